/*
 * A function of one argument, as an interface with invoke.
 */
package app.lambda.functions;

public interface Function1<P, R> {
    R invoke(P p);
}
