/*
 * Wraps a reference to a Job, read back through getJob.
 */
package app.coroutines;

/**
 * Stands for a job.
 */
public class JobHandle {
    private final Job job;

    public JobHandle(Job job) {
        this.job = job;
    }

    public Job getJob() {
        return job;
    }
}
