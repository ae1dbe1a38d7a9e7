package tech.elrator.core.util;

import java.text.SimpleDateFormat;

/**
 * Data e hora.
 */
public class DateTime extends java.util.Date {

    private static final long serialVersionUID = -4118370567314873406L;

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Data e hora actuais.
     */
    public DateTime() {
        super();
    }

    /**
     * Formata a data e hora como "yyyy-MM-dd HH:mm:ss".
     */
    public String formatDateTime() {
        return new SimpleDateFormat(DATE_TIME_FORMAT).format(this);
    }
}
