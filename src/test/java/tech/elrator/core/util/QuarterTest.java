/*
 * Checks Quarter and Semester, each built from a date or from a year and number, with first and
 * last dates and a contains test. The first date is midnight of the period's first day and the
 * last is its final millisecond, so contains includes both ends. For example, 23:59:59.999 on 31
 * December is in the fourth quarter, but midnight on 1 January is not. Months in the Date and
 * DateTime constructors are zero-based.
 */
package tech.elrator.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuarterTest {

    @Test
    public void quarterOfADateAndOfAYearAndNumber() {
        Quarter fourth = new Quarter(new Date("2024-11-15"));
        assertEquals(4, fourth.getQuarter());
        assertEquals("2024-10-01 00:00:00", fourth.getFirstDate().formatDateTime());
        // Comparing getTime shows the end includes milliseconds, beyond the seconds the formatter
        // prints.
        assertEquals(new DateTime(2024, 11, 31, 23, 59, 59, 999).getTime(), fourth.getLastDate().getTime());
        assertTrue(fourth.contains(new DateTime(2024, 11, 31, 23, 59, 59, 999)));
        assertFalse(fourth.contains(new Date(2025, 0, 1)));

        Quarter second = new Quarter(2024, 2);
        assertEquals(2, second.getQuarter());
        assertEquals("2024-04-01", second.getFirstDate().formatDate());
        assertEquals("2024-06-30", second.getLastDate().formatDate());
        assertTrue(second.contains(new Date(2024, 3, 1)));
        // 30 June at 23:00 is still inside, because the last date runs to the end of that day.
        assertTrue(second.contains(new DateTime(2024, 5, 30, 23, 0, 0, 0)));
        // Month 2 day 31 is 31 March, the day before the quarter starts. Month 6 day 1 is 1 July,
        // the day after it ends.
        assertFalse(second.contains(new Date(2024, 2, 31)));
        assertFalse(second.contains(new Date(2024, 6, 1)));
        // Names are built from the number with an ordinal mark, and the short form abbreviates the
        // word.
        assertEquals("3º Trimestre", Quarter.getQuarterName(3));
        assertEquals("3º Tri", Quarter.getQuarterShortName(3));
    }

    @Test
    public void semesterOfADateAndOfAYearAndNumber() {
        // 31 December falls in the second semester, which runs from July to December.
        Semester second = new Semester(new Date("2023-12-31"));
        assertEquals(2, second.getSemester());
        assertEquals("2023-07-01", second.getFirstDate().formatDate());
        assertEquals("2023-12-31 23:59:59", second.getLastDate().formatDateTime());
        assertTrue(second.contains(new Date(2023, 11, 31)));
        assertFalse(second.contains(new Date(2024, 0, 1)));

        Semester first = new Semester(2024, 1);
        assertEquals("2024-01-01", first.getFirstDate().formatDate());
        assertEquals("2024-06-30", first.getLastDate().formatDate());
        // Month 1 day 29 is 29 February 2024, inside the first semester.
        assertTrue(first.contains(new Date(2024, 1, 29)));
        assertFalse(first.contains(new Date(2023, 11, 31)));
        assertEquals("2º Semestre", Semester.getSemesterName(2));
        assertEquals("2º Sem", Semester.getSemesterShortName(2));
    }
}
