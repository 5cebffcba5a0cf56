package app.coroutines;

import java.util.concurrent.Executor;

/**
 * What a coroutine runs with: its job and its dispatcher, each possibly null (with no dispatcher
 * it goes on in the thread that resumes it).
 */
public final class CoroutineContext {
    /**
     * No job and no dispatcher, so plus(EMPTY) changes nothing.
     */
    public static final CoroutineContext EMPTY = new CoroutineContext(null, null);

    private final Job job;
    private final Executor dispatcher;

    public CoroutineContext(Job job, Executor dispatcher) {
        this.job = job;
        this.dispatcher = dispatcher;
    }

    public Job getJob() {
        return job;
    }

    public Executor getDispatcher() {
        return dispatcher;
    }

    /**
     * Both combined, other's parts winning.
     */
    public CoroutineContext plus(CoroutineContext other) {
        // Builds a new context, so neither input changes. a.plus(EMPTY) has a's parts, and
        // EMPTY.plus(a) does too.
        return new CoroutineContext(other.job != null ? other.job : job, other.dispatcher != null ? other.dispatcher : dispatcher);
    }
}
