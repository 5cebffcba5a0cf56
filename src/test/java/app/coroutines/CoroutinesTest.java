/*
 * Tests a small coroutine library: blocking runs, launched jobs, context switches, dispatch
 * through an executor, job cancellation and sequence builders. Each suspending block is a lambda
 * of a scope and a continuation. It returns its value directly, or returns SUSPENDED and later
 * calls resumeWith on the continuation. A CoroutineContext pairs a Job with an executor-like
 * dispatcher, and either may be null.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.Unit;
import app.coroutines.intrinsics.IntrinsicsKt;
import app.sequences.Sequence;
import app.sequences.SequenceScope;
import app.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.junit.Test;

public class CoroutinesTest {
    /**
     * The marker a block returns to say its result will arrive later through resumeWith.
     */
    private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    /**
     * Builds a Continuation that reports the given context and hands every resumed result to the
     * callback.
     */
    private static <T> Continuation<T> continuation(CoroutineContext context, Consumer<Object> resume) {
        return new Continuation<T>() {
            public CoroutineContext getContext() {
                return context;
            }

            public void resumeWith(Object result) {
                resume.accept(result);
            }
        };
    }

    @Test
    public void runBlockingWaitsForAResumeFromAnotherThread() throws InterruptedException {
        // The block suspends and another thread resumes it, so runBlocking must wait for that
        // resume and return "done".
        String result = BuildersKt.runBlocking(CoroutineContext.EMPTY, (scope, continuation) -> {
            new Thread(() -> continuation.resumeWith("done")).start();
            return SUSPENDED;
        });
        assertEquals("done", result);
        // A Failure passed to resumeWith makes runBlocking throw the wrapped exception. Mask 1
        // fills in the default for the null context.
        assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking$default(null, (scope, continuation) -> {
            new Thread(() -> ((Continuation) continuation).resumeWith(new Failure(new IllegalStateException()))).start();
            return SUSPENDED;
        }, 1, null));
    }

    @Test
    public void launchedJobsAreChildrenOfTheScope() {
        Job parent = new Job();
        CoroutineScope scope = () -> new CoroutineContext(parent, null);
        // Mask 3 supplies defaults for the null context and start. This block suspends and is
        // never resumed, so its job stays active.
        Job waiting = BuildersKt.launch(scope, null, null, (s, c) -> SUSPENDED, 3, null);
        // A block that returns Unit at once leaves its job finished, so not active.
        Job finished = BuildersKt.launch(scope, CoroutineContext.EMPTY, CoroutineStart.DEFAULT, (s, c) -> Unit.INSTANCE);
        assertTrue(waiting.isActive());
        assertFalse(finished.isActive());
        // Cancelling the scope's Job reaches the still-suspended child.
        JobKt.cancelJob(parent);
        assertTrue(waiting.getCancellationException() != null);
    }

    @Test
    public void withContextRunsOnAnotherExecutor() throws InterruptedException {
        ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "worker"));
        // withContext runs the block on the worker executor and passes its thread name back to the
        // waiting runBlocking.
        Object name = BuildersKt.runBlocking(CoroutineContext.EMPTY, (scope, continuation) -> BuildersKt.withContext(
                new CoroutineContext(null, worker), (s, c) -> Thread.currentThread().getName(), continuation));
        assertEquals("worker", name);
        // With the empty context the value comes back directly. The continuation's null callback
        // would fail if withContext resumed it, so it is not resumed.
        assertEquals("now", BuildersKt.withContext(CoroutineContext.EMPTY, (s, c) -> "now", continuation(CoroutineContext.EMPTY, null)));
        worker.shutdown();
    }

    @Test
    public void startAndInterceptGoThroughTheDispatcher() {
        List<Runnable> queued = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        // This dispatcher only queues runnables, so nothing runs until the test drains the list.
        Continuation<Object> completion = continuation(new CoroutineContext(null, queued::add), results::add);
        IntrinsicsKt.startCoroutine((String receiver, Continuation<? super Object> c) -> receiver + "!", "hi", completion);
        IntrinsicsKt.intercepted(completion).resumeWith("again");
        // Both the start and the intercepted resume went through the dispatcher, so no result
        // exists yet.
        assertTrue(results.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(Arrays.asList("hi!", "again"), results);
        Continuation<Object> direct = continuation(CoroutineContext.EMPTY, results::add);
        // With no dispatcher in the context, intercepted hands back the same continuation.
        assertSame(direct, IntrinsicsKt.intercepted(direct));
    }

    @Test
    public void jobsCancelTheirChildren() {
        Job parent = new Job();
        CoroutineContext context = new CoroutineContext(parent, null);
        // attachChild links a new Job to parent and returns a handle whose getJob is the child.
        Job child = JobKt.attachChild(new Job(), new ChildHandle(parent)).getJob();
        JobKt.ensureActive(context);
        // cancelChildren stops the child but leaves the parent active.
        JobKt.cancelChildren(context, null);
        assertFalse(child.isActive());
        assertTrue(parent.isActive());

        Job late = JobKt.attachChild(new Job(), new ChildHandle(parent)).getJob();
        // cancel returns a handle for the parent itself, and cancelling the parent also cancels
        // the child attached after the earlier cancelChildren.
        assertSame(parent, JobKt.cancel(parent, 0, null).getJob());
        assertFalse(late.isActive());
        // Once the context's Job is cancelled, ensureActive throws CancellationException.
        assertThrows(CancellationException.class, () -> JobKt.ensureActive(context));
    }

    /**
     * Yields 1, 2, 3 one at a time. Each yield carries a continuation that computes the next step
     * when the sequence resumes it, and after 3 it returns Unit.
     */
    private static Object countFrom(int i, SequenceScope<? super Integer> scope, Continuation<? super Unit> done) {
        if (i > 3) {
            return Unit.INSTANCE;
        }
        // yield gives the value to the iterator and returns what the block should return for now.
        return scope.yield(i, continuation(CoroutineContext.EMPTY, unit -> {
            Object result = countFrom(i + 1, scope, done);
            // If the next step suspended again, a later resume finishes the job, so done is
            // resumed only once, with Unit.
            if (result != SUSPENDED) {
                done.resumeWith(result);
            }
        }));
    }

    @Test
    public void sequenceYieldsAndRunsItsBlockForEachIterator() {
        // A one-element array so the lambda can count runs.
        int[] runs = {0};
        Sequence<Integer> counting = SequencesKt.sequence((scope, done) -> {
            runs[0]++;
            return countFrom(1, scope, done);
        });
        assertEquals(Arrays.asList(1, 2, 3), SequencesKt.toList(counting));
        assertEquals(Arrays.asList(1, 2, 3), SequencesKt.toList(counting));
        // Each toList starts the block again, so two walks mean two runs.
        assertEquals(2, runs[0]);
    }
}
