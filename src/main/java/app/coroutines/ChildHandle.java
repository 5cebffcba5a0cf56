package app.coroutines;

/**
 * Stands for a job attached under a parent, or for a parent to attach under.
 */
public class ChildHandle extends JobHandle {
    public ChildHandle(Job job) {
        super(job);
    }
}
