/*
 * A DateTime subclass seen as a half year, with months counted 0 to 11. The first and last
 * instants of the semester come from the current month, and contains tests a date against that
 * closed range.
 */
package tech.elrator.core.util;

/**
 * Classe representativa de uma data específica. 
 */
public class Semester extends DateTime {

    protected static final String[] SEMESTER_NAMES_PT = {"1º Semestre", "2º Semestre"};

    public Semester() {
    }

    public Semester(java.util.Date date) {
        super(date);
    }

    public Semester(int year, int semester) {
        // Semester 2 starts at month 6.
        super(new DateTime(year, 6 * (semester - 1), 1));
    }

    public static String getSemesterName(int semester) {
        // The semester must be 1 or 2, otherwise ArrayIndexOutOfBoundsException is thrown.
        return SEMESTER_NAMES_PT[semester - 1];
    }

    public static String getSemesterShortName(int semester) {
        return SEMESTER_NAMES_PT[semester - 1].substring(0, 6);
    }

    public DateTime getFirstDate() {
        // Month 8 gives semester 2, starting at month 6.
        int semester = this.getMonth() / 6 + 1;
        int monthini = (semester * 6) - 6;
        return new DateTime(this.getYear(), monthini, 1, 0, 0, 0, 0);
    }

    public DateTime getLastDate() {
        int semester = this.getSemester();
        int monthend = semester * 6;
        int year = this.getYear();

        // The second semester's end rolls into month 0 of the next year.
        if (monthend == 12) {
            year++;
            monthend = 0;
        }

        // Day 1 of the following month at 23:59:59.999, moved back one day, is the semester's last
        // millisecond.
        return new DateTime(year, monthend, 1, 23, 59, 59, 999).addDays(-1);
    }

    public boolean contains(DateTime dateTime) {
        DateTime infDate = getFirstDate();
        DateTime supDate = getLastDate();
        return dateTime.equals(infDate) || dateTime.equals(supDate) || (dateTime.after(infDate) && dateTime.before(supDate));
    }

    public int getSemester() {
        return (this.getMonth() / 6) + 1;
    }
}
