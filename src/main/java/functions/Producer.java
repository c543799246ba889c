/*
 * Declares a function type whose invoke takes no arguments and returns an R.
 */
package functions;

public interface Producer<R> extends functionbase.BaseFunction<R> {
    R invoke();
}
