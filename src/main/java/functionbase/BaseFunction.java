package functionbase;

/**
 * Marker for the functional interfaces in the functions package; R is the result type.
 */
public interface BaseFunction<R> {
}
