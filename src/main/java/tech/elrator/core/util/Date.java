/*
 * A DateTime limited to a calendar date: the constructors set DATE_FORMAT and zero the hour,
 * minute, second and millisecond fields.
 */
package tech.elrator.core.util;

public class Date extends DateTime {

    public Date() {
        this(false);
    }

    public Date(boolean lenient) {
        setFormat(DATE_FORMAT);
        setLenient(lenient);
        setHour(0);
        setMinute(0);
        setSecond(0);
        setMillis(0);
    }

    public Date(String date) {
        // Delegating to this() sets the strict date format and the zeroed time before the string
        // is parsed.
        this();
        setDateTime(date);
    }

    public Date(String date, String format) {
        this();
        // The given format replaces DATE_FORMAT before parsing.
        setFormat(format);
        setDateTime(date);
    }

    public Date(java.util.Date date) {
        this(date, false);
    }

    public Date(java.util.Date date, boolean lenient) {
        setFormat(DATE_FORMAT);
        setLenient(lenient);
        setDateTime(date);
        // The time is zeroed after setDateTime, so any time of day in the given java.util.Date is
        // dropped.
        setHour(0);
        setMinute(0);
        setSecond(0);
        setMillis(0);
    }

    public Date(int year, int month, int day) {
        // Leniency and the time fields are left to the DateTime(int, int, int) constructor; this
        // constructor only sets the format.
        super(year, month, day);
        setFormat(DATE_FORMAT);
    }
}
