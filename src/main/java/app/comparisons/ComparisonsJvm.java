/*
 * Declares a package-private class with no members at all.
 */
package app.comparisons;

class ComparisonsJvm {
}
