/*
 * Checks the Prime helpers and Fraction arithmetic. Results of add, subtract, multiply and divide
 * come back in lowest terms, e.g. 3/4 + 1/6 = 9/12 + 2/12 = 11/12. The second test shows that the
 * sign ends up on the numerator whichever side it was given on.
 */
package tech.elrator.core.math;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class FractionTest {

    @Test
    public void findsPrimesAndComputesWithFractions() {
        assertTrue(Prime.isPrime(2) && Prime.isPrime(97) && Prime.isPrime(7919));
        // 7921 is 89 × 89, so it must be rejected even though it has no small factor. 0 and 1 are
        // not prime either.
        assertFalse(Prime.isPrime(9) || Prime.isPrime(7921) || Prime.isPrime(0));
        assertFalse(Prime.isPrime(1));
        // Factors come in ascending order with repeats: 360 = 2·2·2·3·3·5.
        assertEquals(Arrays.asList(2L, 2L, 2L, 3L, 3L, 5L), Prime.factors(360));
        assertEquals(Arrays.asList(7L, 11L, 13L), Prime.factors(1001));

        Fraction a = new Fraction("3/4");
        Fraction b = new Fraction("1/6");
        assertEquals("11/12", a.add(b).toString());
        assertEquals("7/12", a.subtract(b).toString());
        assertEquals("1/8", a.multiply(b).toString());
        assertEquals("9/2", a.divide(b).toString());
        Fraction reduced = new Fraction(12, 18);
        // reduce() changes this fraction in place, dividing 12/18 by their gcd 6.
        reduced.reduce();
        assertEquals("2/3", reduced.toString());
        // Equal values must hash alike even when one of them is stored unreduced.
        assertEquals(new Fraction(1, 2).hashCode(), new Fraction(2, 4).hashCode());
        // Numerator and denominator are factorised separately, without cancelling the shared
        // 2·2·3.
        assertEquals("(2 * 2 * 3 * 5) / (2 * 2 * 3 * 7)", new Fraction(60, 84).toFactorizedString());
    }

    @Test
    public void keepsTheSignOfNegativeFractions() {
        Fraction half = new Fraction("-1/2");
        assertEquals("-1/4", half.add(new Fraction("1/4")).toString());
        assertEquals("3/4", new Fraction("1/4").subtract(half).toString());
        // -1/2 × 1/-3 = 1/6: the two negative signs cancel.
        assertEquals("1/6", half.multiply(new Fraction(1, -3)).toString());
        // 3/8 ÷ -1/2 = 3/8 × -2/1 = -6/8 = -3/4.
        assertEquals("-3/4", new Fraction("3/8").divide(half).toString());
        assertTrue(half.compareTo(Fraction.ZERO) < 0 && half.equals(new Fraction(2, -4)));
        assertTrue(half.add(new Fraction("1/2")).isZero());
        assertFalse(half.equals(new Fraction("1/2")));
        // -3/3 reduces to -1, which is not one.
        assertFalse(new Fraction(-3, 3).isOne());
    }
}
