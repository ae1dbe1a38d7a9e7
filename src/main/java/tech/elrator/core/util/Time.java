/*
 * A DateTime subclass for times of day in "HH:mm:ss" format. Every constructor calls the
 * no-argument one first so that format is set before the value is stored.
 */
package tech.elrator.core.util;

/**
 * Classe representativa de uma data específica.
 */
public class Time extends DateTime {

    public static final DateTime ZERO_TIME = new Time("00:00:00");

    public Time() {
        super();
        this.setFormat("HH:mm:ss");
    }

    public Time(String date) {
        this();
        this.setDateTime(date);
    }

    public Time(java.util.Date date) {
        this();
        this.setDateTime(date);
    }

    /**
     * Cria uma data usando os milisegundos passados, subtraindo-lhe uma hora.
     */
    public Time(long millis) {
        this();
        this.setDateTime(millis);
        // The millisecond value is stored and then moved back by one hour.
        this.addHours(-1);
    }

    public Time(int hour, int minute, int seconds) {
        this();
        this.setTime(hour, minute, seconds);
    }

    public Time(int hour, int minute, int seconds, int millis) {
        this();
        this.setTime(hour, minute, seconds, millis);
    }
}
