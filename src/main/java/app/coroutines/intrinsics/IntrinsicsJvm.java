package app.coroutines.intrinsics;

class IntrinsicsJvm {
    /**
     * A private plain object, so no real result can be identical to it.
     */
    private static final Object COROUTINE_SUSPENDED = new Object();

    /**
     * What a suspending call gives when it will resume its continuation later.
     */
    static Object getCOROUTINE_SUSPENDED() {
        return COROUTINE_SUSPENDED;
    }
}
