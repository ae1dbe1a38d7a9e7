/*
 * Represents an exact rational number as a sign kept apart in _signal, non-negative numerator and
 * nominator values, and lazily built lists of their prime factors from Prime.factors. Arithmetic
 * works on copies: add and subtract bring both operands onto a common nominator by appending
 * factor lists, while multiply and divide concatenate the lists. Each then calls reduce, which
 * cancels shared primes and rebuilds the long values with recalc. The setters drop a cached list
 * whenever its value changes, so the lists stay consistent with the values. equals, hashCode and
 * compareTo work by value, so 2/4 and 1/2 are equal.
 */
package tech.elrator.core.math;

import java.util.ArrayList;
import java.util.List;

/**
 * Comparable is raw, so compareTo casts its argument and throws ClassCastException for anything
 * that is not a Fraction.
 */
public class Fraction extends Number implements Comparable {

    public static final Fraction ZERO = new Fraction(0, 1);
    public static final Fraction ONE = new Fraction(1, 1);

    /**
     * appends the elements of source to target, skipping '1'
     */
    protected static List append(List target, List source) {
        // A null source returns target untouched, even when target is null; a null target is
        // replaced by a new list sized for the source.
        if (source == null)  { return target; }
        if (target == null)  { target = new ArrayList(source.size()); }
        for (int i = 0; i < source.size(); i++) {
            Long prime = (Long)source.get(i);
            if (prime.longValue() == 1)  { continue; }
            target.add(prime);
        }
        return target;
    }

    /**
     * returns a copy of the containing list
     */
    protected static List copy(List list) {
        // The new list holds the same Long elements, so appending to the copy leaves the original
        // list unchanged.
        if (list == null)  { return null; }
        if (list.size() == 0)  { return new ArrayList(); }
        List copy = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++)  copy.add(list.get(i));
        return copy;
    }

    /**
     * method to reduce a fraction: '1' and equal values will be removed
     */
    protected static void reduce(List numerators, List nominators) {
        // The first pass drops every 1 and cancels each numerator prime against one equal entry in
        // nominators. The index steps back after each removal so the next element is not skipped.
        // Example 6/4: [2, 3] over [2, 2] loses one 2 on each side, leaving [3] over [2].
        for (int i = 0; i < numerators.size(); i++) {
            Long prime = (Long)numerators.get(i);
            if (prime.longValue() == 1)  { numerators.remove(i--); }
            else if (nominators.contains(prime))  {
                numerators.remove(i--);
                nominators.remove(prime);
            }
        }
        for (int i = 0; i < numerators.size(); i++) {
            Long prime = (Long)numerators.get(i);
            if (prime.longValue() == 1)  {
                if (nominators.size() > 1)  { numerators.remove(i--); }
            }
        }
        // A 1 is dropped from nominators only while other entries remain.
        for (int i = 0; i < nominators.size(); i++) {
            Long prime = (Long)nominators.get(i);
            if (prime.longValue() == 1)  {
                if (nominators.size() > 1)  { nominators.remove(i--); }
            }
        }
        // Empty lists mean everything cancelled, e.g. 3/3 gives [] over []; a 1 is put back so
        // recalc yields 1/1.
        if (numerators.size() == 0)  numerators.add(new Long(1));
        if (nominators.size() == 0)  nominators.add(new Long(1));
    }
	
    /**
     * Always 1 or -1; the two long fields hold absolute values.
     */
    protected int _signal = 1;
    protected long _numerator = 0;
    protected long _nominator = 0;
    /**
     * Prime factor lists for _numerator and _nominator, built on first use and nulled when the
     * matching value changes. While a list is set, its product equals the value.
     */
    protected List _numerators = null;
    protected List _nominators = null;

    /**
     * Accepts "a/b" or a plain "a", which becomes a/1. Any other text, such as spaces around the
     * slash, makes Long.parseLong throw NumberFormatException.
     */
    public Fraction(String fraction) {
        int pos = fraction.indexOf("/");
        if (pos == -1)  { init(Long.parseLong(fraction), 1, false); }
        else  init(Long.parseLong(fraction.substring(0, pos)), Long.parseLong(fraction.substring(pos + 1)), false);
    }

    /**
     * The value is stored as given and not reduced, so new Fraction(2, 4) prints as 2/4.
     */
    public Fraction(long numerator, long nominator) {
        init(numerator, nominator, false);
    }

    protected void init(long numerator, long nominator, boolean reduce) {
        // A zero nominator is rejected before any field changes. Each setter flips _signal for a
        // negative argument, so -1/-2 ends with _signal 1.
        if (nominator == 0)  { throw new ArithmeticException("division by 0: "+numerator+"/"+nominator); }
        setNumerator(numerator);
        setNominator(nominator);
        if (reduce)  reduce();
    }

    protected void appendNumerators(List numerators)  { append(getNumerators(), numerators); }

    protected void appendNominators(List nominators)  { append(getNominators(), nominators); }

    /**
     * Copying the lists keeps later appends and reductions on the copy from reaching this
     * instance. The constructor receives absolute values, so the sign is copied separately.
     */
    public Fraction copy() {
        Fraction copy = new Fraction(_numerator, _nominator);
        copy._numerators = Fraction.copy(_numerators);
        copy._nominators = Fraction.copy(_nominators);
        copy._signal = _signal;
        return copy;
    }

    protected void setNumerator(long numerator) {
        // The sign multiplies into _signal rather than replacing it, so a caller that needs a
        // fresh sign must set _signal to 1 first, as add does.
        if (_numerator != numerator)  _numerators = null;
        if (numerator < 0)  _signal *= -1;
        _numerator = Math.abs(numerator);
    }

    protected void setNominator(long nominator) {
        if (_nominator != nominator)  _nominators = null;
        if (nominator < 0)  _signal *= -1;
        _nominator = Math.abs(nominator);
    }

    public long getNumerator()  { return _numerator; }

    public long getNominator()  { return _nominator; }

    protected int getSignal()  { return _signal; }

    protected List<Long> getNumerators() {
        // The same list instance is returned each time and is changed in place by append and
        // reduce.
        if (_numerators == null)  _numerators = Prime.factors(_numerator);
        return _numerators;
    }

    protected List<Long> getNominators() {
        if (_nominators == null)  _nominators = Prime.factors(_nominator);
        return _nominators;
    }

    /**
     * toFactorizedString relies on this call before it reads the list fields directly.
     */
    public void factorize()  { getNumerators(); getNominators(); }

    public void reduce() {
        reduce(getNumerators(), getNominators());
        recalc();
    }

    protected void recalc() {
        // The values are rebuilt from the factor lists. Products beyond the long range wrap
        // around.
        _numerator = 1;
        for (Object numerator : getNumerators())  _numerator *= (Long)numerator;
        _nominator = 1;
        for (Object nominator : getNominators())  _nominator *= (Long)nominator;
    }

    /**
     * A side with more than one factor is put in parentheses, so -12/5 gives "-(2 * 2 * 3) / 5".
     */
    public String toFactorizedString() {
        factorize();
        StringBuilder buffer = new StringBuilder(32);
        if (_signal < 0)  { buffer.append("-"); }

        if (_numerators.size() > 1)  buffer.append("(");
        for (int i = 0; i < _numerators.size(); i++) {
            if (i > 0)  { buffer.append(" * "); }
            Long prime = (Long) _numerators.get(i);
            buffer.append(prime.longValue());
        }
        if (_numerators.size() > 1)  { buffer.append(")"); }

        buffer.append(" / ");

        if (_nominators.size() > 1)  buffer.append("(");
        for (int i = 0; i < _nominators.size(); i++) {
            if (i > 0)  { buffer.append(" * "); }
            Long prime = (Long) _nominators.get(i);
            buffer.append(prime.longValue());
        }
        if (_nominators.size() > 1)  { buffer.append(")"); }
        return buffer.toString();
    }

    public Fraction add(Fraction fraction) { return add(fraction, 1); }

    /**
     * signal is 1 for add and -1 for subtract, and it flips only the second operand's part.
     * Example 1/2 + 1/3: f1 becomes 3/6, f2's numerator becomes 2, the sum is 5, and reduce leaves
     * 5/6.
     */
    protected Fraction add(Fraction fraction, int signal) {
        Fraction f1 = copy();
        Fraction f2 = fraction.copy();
        if (getNominator() != fraction.getNominator()) {
            f1.appendNumerators(fraction.getNominators());
            f1.appendNominators(fraction.getNominators());
            f1.recalc();
            f2.appendNumerators(getNominators());
            f2.recalc();
        }
        long numerator = f1.getSignal() * f1.getNumerator() + signal * f2.getSignal() * f2.getNumerator();
        // Reset so that the sign of the sum replaces the old sign instead of combining with it.
        f1._signal = 1;
        f1.setNumerator(numerator);
        f1.reduce();
        return f1;
    }
	
    public Fraction subtract(Fraction fraction)  { return add(fraction, -1); }

    /**
     * Example 2/3 * 3/4: the lists become [2, 3] over [3, 2, 2], and reduce leaves 1/2.
     */
    public Fraction multiply(Fraction fraction) {
        Fraction result = copy();
        result.appendNumerators(fraction.getNumerators());
        result.appendNominators(fraction.getNominators());
        result._signal *= fraction.getSignal();
        result.reduce();
        return result;
    }

    /**
     * The operand's lists are swapped: 1/2 divided by 3/4 gives [1, 2, 2] over [2, 3], which
     * reduces to 2/3.
     */
    public Fraction divide(Fraction fraction) {
        Fraction result = copy();
        result.appendNumerators(fraction.getNominators());
        result.appendNominators(fraction.getNumerators());
        result._signal *= fraction.getSignal();
        result.reduce();
        return result;
    }

    /**
     * Raw values are compared, so an unreduced 3/3 also counts as one.
     */
    public boolean isOne()  { return (getNumerator() == getNominator()) && isPositive(); }

    public boolean isZero()  { return getNumerator() == 0; }

    public boolean isPositive()  { return getSignal() >= 0; }

    public boolean isNegative()  { return getSignal() < 0; }

    public byte byteValue()  { return (byte) longValue(); }

    public double doubleValue()  { return (double) _signal * getNumerator() / getNominator(); }

    public float floatValue()  { return (float) _signal * getNumerator() / getNominator(); }

    public int intValue()  { return (int) longValue(); }

    /**
     * Rounds through doubleValue, so 1/2 gives 1 and -1/2 gives 0. The byte, short and int values
     * are casts of this result.
     */
    public long longValue()  { return Math.round(doubleValue()); }

    public short shortValue()  { return (short) longValue(); }

    public boolean equals(Object obj) {
        if (!(obj instanceof Fraction))  { return false; }
        Fraction f1;
        Fraction f2;
        Fraction fraction = (Fraction)obj;
        // Any zero equals any other zero, whatever its sign or nominator.
        if (getNumerator() == 0)  { return fraction.getNumerator() == 0; }
        if (getNominator() == fraction.getNominator())  {
            return getNumerator() == fraction.getNumerator() && getSignal() == fraction.getSignal();
        } else {
            // Different nominators are compared after reducing copies, so 1/2 equals 2/4 but not
            // -2/4.
            if (getSignal() != fraction.getSignal())  { return false; }
            f1 = copy();
            f1.reduce();
            f2 = fraction.copy();
            f2.reduce();
            return f1.getNominator() == f2.getNominator() &&
            f1.getNumerator() == f2.getNumerator() && f1.getSignal() == f2.getSignal();
        }
    }

    public int compareTo(Object obj) {
        // The order comes from the sign of this minus the argument, taken as a double.
        Fraction fraction = subtract((Fraction)obj);
        double dif = fraction.doubleValue();
        if (dif > 0)  { return 1; }
        if (dif < 0)  { return -1; }
        return 0;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(32);
        if (_signal < 0)  { buffer.append("-"); }
        buffer.append(_numerator);
        buffer.append("/");
        buffer.append(_nominator);
        return buffer.toString();
    }

    public int hashCode()  {
        // Hashing the reduced form keeps the hash in line with equals: 1/2 and 2/4 hash alike, and
        // every zero hashes to 0.
        if (isZero())  { return 0; }
        Fraction reduced = copy();
        reduced.reduce();
        int result = reduced._signal;
        result = 29 * result + (int)(reduced._numerator ^ (reduced._numerator >>> 32));
        result = 29 * result + (int)(reduced._nominator ^ (reduced._nominator >>> 32));
        return result;
    }

    public static void main (String[] args)  throws Throwable  {
        // args[0] is the operator (+, -, * or /), applied left to right to the fractions that
        // follow. For example, "+ 1/2 1/3" prints "1/2 + 1/3 = 5/6". Any other operator leaves the
        // result unchanged.
        Fraction result = new Fraction(args[1]);
        for (int i = 2; i < args.length; i++) {
            Fraction fraction = new Fraction(args[i]);
            System.out.print(result + " " + args[0] + " " + fraction + " = ");
            if (args[0].equals("+"))  { result = result.add(fraction); }
            else if (args[0].equals("-"))  { result = result.subtract(fraction); }
            else if (args[0].equals("*"))  { result = result.multiply(fraction); }
            else if (args[0].equals("/"))  { result = result.divide(fraction); }

            System.out.println(result);
        }
        System.out.println();
        System.out.println(result + " = " + result.toFactorizedString());
    }
}
