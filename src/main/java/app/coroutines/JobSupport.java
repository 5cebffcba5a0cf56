/*
 * Static job operations: cancelling a job or only its children, attaching a child under a handle's
 * job and checking that a context is still active.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

class JobSupport {
    static void cancelJob(Job job) {
        job.cancel(new CancellationException("Job was cancelled"));
    }

    /**
     * The handle returned is new but wraps the same job that was just cancelled.
     */
    static JobHandle cancel(Job job, int mask, Object marker) {
        cancelJob(job);
        return getJob(job);
    }

    /**
     * Cancels the children of the context's job, not the job itself.
     */
    static void cancelChildren(CoroutineContext context, CancellationException cause) {
        // The context must hold a job, else getJob() is null and this throws NullPointerException.
        for (Job child : context.getJob().getChildren()) {
            // With no cause, each child gets its own CancellationException with the default
            // message.
            if (cause == null) {
                cancelJob(child);
            } else {
                child.cancel(cause);
            }
        }
    }

    static ChildHandle attachChild(Job childJob, ChildHandle parent) {
        // The child is attached under the parent's job before its handle is made, so a cancelled
        // parent has already cancelled it.
        parent.getJob().attachChild(childJob);
        return new ChildHandle(childJob);
    }

    static void ensureActive(CoroutineContext context) {
        Job job = context.getJob();
        // A context with no job, or a job not cancelled, passes without throwing.
        CancellationException cause = job == null ? null : job.getCancellationException();
        if (cause != null) {
            // The stored CancellationException instance itself is thrown.
            throw cause;
        }
    }

    static JobHandle getJob(Job job) {
        return new JobHandle(job);
    }
}
