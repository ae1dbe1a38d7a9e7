/*
 * A DateTime subclass seen as a calendar quarter, with months counted 0 to 11 as the arithmetic
 * here assumes. The first and last instants of the quarter are derived from the current month, and
 * contains tests a date against that closed range.
 */
package tech.elrator.core.util;

/**
 * Classe representativa de uma data específica. 
 */
public class Quarter extends DateTime {

    protected static final String[] QUARTER_NAMES_PT = {"1º Trimestre", "2º Trimestre", "3º Trimestre", "4º Trimestre"};

    public Quarter() {
    }

    public Quarter(java.util.Date date) {
        super(date);
    }

    public Quarter(int year, int quarter) {
        // Quarter n starts at month 3*(n-1), so quarter 3 starts at month 6.
        super(new DateTime(year, 3 * (quarter - 1), 1));
    }

    /**
     * The quarter must be 1 to 4; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static String getQuarterName(int quarter) {
        return QUARTER_NAMES_PT[quarter - 1];
    }

    public static String getQuarterShortName(int quarter) {
        // The first six characters give "1º Tri".
        return QUARTER_NAMES_PT[quarter - 1].substring(0, 6);
    }

    public DateTime getFirstDate() {
        // Month 4 gives quarter 2, which starts at month 3.
        int quarter = this.getMonth() / 3 + 1;
        int monthini = (quarter * 3) - 3;
        return new DateTime(this.getYear(), monthini, 1, 0, 0, 0, 0);
    }

    public DateTime getLastDate() {
        int quarter = this.getQuarter();
        int monthend = quarter * 3;
        int year = this.getYear();

        // For quarter 4 the end rolls into month 0 of the next year.
        if (monthend == 12) {
            year++;
            monthend = 0;
        }

        // Day 1 of the following month at 23:59:59.999, moved back one day, gives the last
        // millisecond of the quarter.
        return new DateTime(year, monthend, 1, 23, 59, 59, 999).addDays(-1);
    }

    public boolean contains(DateTime dateTime) {
        DateTime infDate = getFirstDate();
        DateTime supDate = getLastDate();
        // Both ends count as inside the quarter.
        return dateTime.equals(infDate) || dateTime.equals(supDate) || (dateTime.after(infDate) && dateTime.before(supDate));
    }

    public int getQuarter() {
        return (this.getMonth() / 3) + 1;
    }
}
