/*
 * Start modes for launch; DEFAULT is its only constant.
 */
package app.coroutines;

public enum CoroutineStart {
    DEFAULT
}
