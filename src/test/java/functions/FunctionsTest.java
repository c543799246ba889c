/*
 * Checks that Producer, TriFunction and QuadFunction each accept a lambda, pass their arguments to
 * it and return its result, and that each is a BaseFunction. For example, 1, 2 and 3 sum to 6, and
 * the four letters join to abcd.
 */
package functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import functionbase.BaseFunction;

public class FunctionsTest {

    @Test
    public void eachInterfaceTakesALambdaAndIsABaseFunction() {
        Producer<String> greeting = () -> "hello";
        TriFunction<Integer, Integer, Integer, Integer> sum = (a, b, c) -> a + b + c;
        QuadFunction<String, String, String, String, String> join = (a, b, c, d) -> a + b + c + d;

        assertEquals("hello", greeting.invoke());
        assertEquals(Integer.valueOf(6), sum.apply(1, 2, 3));
        assertEquals("abcd", join.invoke("a", "b", "c", "d"));
        assertTrue(greeting instanceof BaseFunction && sum instanceof BaseFunction && join instanceof BaseFunction);
    }
}
