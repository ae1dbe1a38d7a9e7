package tech.elrator.core.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Data e hora com um formato e uma tolerância (leniency) próprios, usados
 * para ler e escrever o seu texto. Os meses contam de 0 (Janeiro) a 11, como
 * em java.util.Calendar, e o ano é o ano completo.
 */
public class DateTime extends java.util.Date {

    private static final long serialVersionUID = -4118370567314873406L;

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private String format = DATE_TIME_FORMAT;
    private boolean lenient;

    /**
     * Data e hora actuais.
     */
    public DateTime() {
        super();
    }

    public DateTime(java.util.Date date) {
        super(date.getTime());
    }

    /**
     * Meia-noite do dia indicado.
     */
    public DateTime(int year, int month, int day) {
        this(year, month, day, 0, 0, 0, 0);
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millis) {
        super();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        setTime(calendar.getTimeInMillis());
    }

    /**
     * Lê a data do texto com o formato indicado.
     *
     * @throws IllegalArgumentException se o texto não for uma data nesse formato
     */
    public DateTime(String value, String format) {
        super();
        setFormat(format);
        setDateTime(value);
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLenient(boolean lenient) {
        this.lenient = lenient;
    }

    /**
     * Lê a data do texto com o formato e a tolerância actuais.
     *
     * @throws IllegalArgumentException se o texto não for uma data nesse formato
     */
    public void setDateTime(String value) {
        SimpleDateFormat parser = new SimpleDateFormat(format);
        parser.setLenient(lenient);
        ParsePosition position = new ParsePosition(0);
        java.util.Date date = parser.parse(value, position);
        if (date == null || position.getIndex() != value.length()) {
            throw new IllegalArgumentException("Data inválida: \"" + value + "\" (formato " + format + ")");
        }
        setTime(date.getTime());
    }

    public void setDateTime(java.util.Date date) {
        setTime(date.getTime());
    }

    public void setDateTime(long millis) {
        setTime(millis);
    }

    public void setHour(int hour) {
        set(Calendar.HOUR_OF_DAY, hour);
    }

    public void setMinute(int minute) {
        set(Calendar.MINUTE, minute);
    }

    public void setSecond(int second) {
        set(Calendar.SECOND, second);
    }

    public void setMillis(int millis) {
        set(Calendar.MILLISECOND, millis);
    }

    public void setTime(int hour, int minute, int second) {
        setTime(hour, minute, second, 0);
    }

    public void setTime(int hour, int minute, int second, int millis) {
        setHour(hour);
        setMinute(minute);
        setSecond(second);
        setMillis(millis);
    }

    /**
     * O ano completo (e não o ano menos 1900 de java.util.Date).
     */
    public int getYear() {
        return getCalendar().get(Calendar.YEAR);
    }

    /**
     * Dia da semana, de 1 (Domingo) a 7 (Sábado).
     */
    public int getWeekDay() {
        return getCalendar().get(Calendar.DAY_OF_WEEK);
    }

    public DateTime addDays(int days) {
        return add(Calendar.DAY_OF_MONTH, days);
    }

    public DateTime addHours(int hours) {
        return add(Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * Formata a data como "yyyy-MM-dd".
     */
    public String formatDate() {
        return new SimpleDateFormat(DATE_FORMAT).format(this);
    }

    /**
     * Formata a data e hora como "yyyy-MM-dd HH:mm:ss".
     */
    public String formatDateTime() {
        return new SimpleDateFormat(DATE_TIME_FORMAT).format(this);
    }

    /**
     * A data no seu formato.
     */
    public String toString() {
        return new SimpleDateFormat(format).format(this);
    }

    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this);
        return calendar;
    }

    private void set(int field, int value) {
        Calendar calendar = getCalendar();
        calendar.set(field, value);
        setTime(calendar.getTimeInMillis());
    }

    private DateTime add(int field, int amount) {
        Calendar calendar = getCalendar();
        calendar.add(field, amount);
        setTime(calendar.getTimeInMillis());
        return this;
    }
}
