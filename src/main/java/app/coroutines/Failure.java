package app.coroutines;

/**
 * A failed result, as it travels through resumeWith.
 */
public final class Failure {
    private final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    /**
     * Gives the result's value, or throws its exception (wrapped when it is checked).
     */
    public static Object getOrThrow(Object result) {
        // Any non-Failure, null included, is a plain value.
        if (!(result instanceof Failure)) {
            return result;
        }
        Throwable exception = ((Failure) result).exception;
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        }
        if (exception instanceof Error) {
            throw (Error) exception;
        }
        // A checked exception travels as the cause of a RuntimeException.
        throw new RuntimeException(exception);
    }
}
