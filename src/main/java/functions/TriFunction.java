/*
 * Declares a function type whose apply takes three typed arguments and returns an R.
 */
package functions;

public interface TriFunction<P1, P2, P3, R> extends functionbase.BaseFunction<R> {
    R apply(P1 t1, P2 t2, P3 t3);
}
