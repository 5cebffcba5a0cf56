package app;

/**
 * The one value of a call that gives nothing.
 */
public final class Unit {
    /**
     * The constructor is private, so this is the only instance and identity comparison is enough.
     */
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
