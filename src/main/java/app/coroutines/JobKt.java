/*
 * Static job helpers that pass every call to the matching method of JobSupport, returning its
 * result where there is one.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

public final class JobKt {
    public static final void cancelJob(Job job) {
        JobSupport.cancelJob(job);
    }

    /**
     * The mask and marker arguments reach JobSupport.cancel unchanged; this method adds nothing of
     * its own.
     */
    public static JobHandle cancel(Job job, int mask, Object marker) {
        return JobSupport.cancel(job, mask, marker);
    }

    public static final void cancelChildren(CoroutineContext context, CancellationException cause) {
        JobSupport.cancelChildren(context, cause);
    }

    public static final ChildHandle attachChild(Job childJob, ChildHandle parent) {
        return JobSupport.attachChild(childJob, parent);
    }

    public static final void ensureActive(CoroutineContext context) {
        JobSupport.ensureActive(context);
    }

    public static final JobHandle getJob(Job job) {
        return JobSupport.getJob(job);
    }
}
