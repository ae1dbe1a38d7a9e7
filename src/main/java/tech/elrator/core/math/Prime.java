/*
 * Trial-division helpers for primality and prime factorization; Fraction builds its factor lists
 * with factors.
 */
package tech.elrator.core.math;

import java.util.ArrayList;
import java.util.List;

/** Methods for prime numbers */
public class Prime {

    private Prime() { }

    public static boolean isPrime(long number) {
        if (number < 0)  { throw new IllegalArgumentException("illegal negative number: "+number); }
        if (number == 0)  { return false; }
        if (number == 1)  { return false; }
        if (number == 2)  { return true; }
        if (number % 2 == 0)  { return false; }
        if (number == 3)  { return true; }
        // Only odd divisors up to the rounded-up square root are tried, so 25 stops at 5.
        long max = (long)Math.ceil(Math.sqrt(number));
        for (long i = 3; i <= max; i += 2) {
            if (number % i == 0)  { return false; }
        }
        return true;
    }

    public static List<Long> factors(long number) {
        List<Long> factors = new ArrayList<Long>();
        long max = (long)Math.ceil(Math.sqrt(number));
        // i runs 2, 3, 5, 7 and so on, because the decrement after 2 makes the next step 3.
        // Example 12: [2, 2] is collected, number drops to 3, the loop ends, and 3 is added as the
        // leftover.
        for (long i = 2; (number > 3) && (i <= max); i += 2) {
        for ( ; number % i == 0; number /= i) { factors.add(Long.valueOf(i)); }
            if (i == 2)  { i--; }
        }
        if (number > 1)  { factors.add(number); }
        // Input 1 yields [1] and input 0 yields [0].
        if ((number == 1) && factors.size() == 0)  { factors.add(number); }
        if (number == 0)  { factors.add(number); }
        return factors;
    }
}
