/*
 * Declares a package-private class with no members at all.
 */
package app.collections;

class SetsJvm {
}
