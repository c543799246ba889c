/*
 * Declares a function type whose invoke takes four typed arguments and returns an R.
 */
package functions;

public interface QuadFunction<P1, P2, P3, P4, R> extends functionbase.BaseFunction<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
