/*
 * Job state (children, cancellation cause, completion flag) is guarded by the job's own monitor.
 * cancel records the first cause and then cancels a copy of the children outside the lock, and
 * attachChild hands an already-cancelled parent's cause on to a new child. Once completed, a job
 * stops being active and later cancels do nothing.
 */
package app.coroutines;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Active until cancelled or completed; cancelling it cancels its children.
 */
public class Job {
    private final List<Job> children = new ArrayList<>();
    /**
     * Null until the first cancel; its cause is kept and not replaced.
     */
    private CancellationException cancellation;
    private boolean completed;

    public synchronized boolean isActive() {
        return !completed && cancellation == null;
    }

    public synchronized CancellationException getCancellationException() {
        return cancellation;
    }

    public void cancel(CancellationException cause) {
        List<Job> toCancel;
        synchronized (this) {
            // A cancelled or completed job ignores the call, so the first cause wins and a second
            // cancel does not reach the children again.
            if (!isActive()) {
                return;
            }
            cancellation = cause;
            // Copying the list lets the children be cancelled without holding this job's lock
            // while each child takes its own.
            toCancel = new ArrayList<>(children);
        }
        for (Job child : toCancel) {
            child.cancel(cause);
        }
    }

    synchronized List<Job> getChildren() {
        // The caller gets a copy, so changes to it do not touch the job's children.
        return new ArrayList<>(children);
    }

    /**
     * A child added to a cancelled job is cancelled at once.
     */
    void attachChild(Job child) {
        CancellationException cause;
        synchronized (this) {
            children.add(child);
            cause = cancellation;
        }
        if (cause != null) {
            child.cancel(cause);
        }
    }

    /**
     * Completing does not affect the children or a cause that was already set.
     */
    synchronized void complete() {
        completed = true;
    }
}
