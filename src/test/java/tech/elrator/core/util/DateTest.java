/*
 * Checks Date, Time and DateTime parsing, formatting and arithmetic. Months are zero-based in the
 * numeric constructors and in getMonth, so 1 is February and 11 is December. Strict instances
 * reject impossible dates, trailing text and out-of-range hours with IllegalArgumentException,
 * while a lenient Date rolls them over.
 */
package tech.elrator.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DateTest {

    @Test
    public void parsesFormatsAndMovesDatesAndTimes() {
        Date date = new Date("2024-02-29");
        assertEquals("2024-02-29", date.toString());
        assertEquals(2024, date.getYear());
        assertEquals(1, date.getMonth());
        assertEquals("2024-02-29", new Date("29/02/2024", "dd/MM/yyyy").formatDate());
        Time time = new Time("13:45:10");
        assertEquals("13:45:10", time.toString());
        Time precise = new Time(13, 45, 10, 1);
        assertEquals("13:45:10", precise.toString());
        // The fourth argument is milliseconds: toString leaves it out, but getTime keeps it, so
        // getTime() % 1000 is 1.
        assertEquals(1, precise.getTime() % 1000);

        DateTime late = new DateTime(2024, 1, 29, 23, 30, 0, 0);
        // 2024-02-29 23:30 plus one hour crosses both the day and the leap-year month end into 1
        // March.
        assertEquals("2024-03-01 00:30:00", late.addHours(1).formatDateTime());
        // addHours changes the object and returns it, so this step starts from 2024-03-01 00:30
        // and undoes the previous one.
        assertEquals("2024-02-29 23:30:00", late.addHours(-1).formatDateTime());
        DateTime newYearsEve = new DateTime(2024, 11, 31);
        assertEquals("2025-01-01", newYearsEve.addDays(1).formatDate());
        // addDays also changes the object itself, so the year and month now read 2025 and 0.
        assertEquals(2025, newYearsEve.getYear());
        assertEquals(0, newYearsEve.getMonth());
        assertEquals(new DateTime(2025, 0, 1).getTime(), newYearsEve.getTime());
        // 308 days back from 2025-01-01 are 306 for March to December plus 2 for 28 February to 1
        // March.
        assertEquals("2024-02-28", newYearsEve.addDays(-308).formatDate());
    }

    @Test
    public void refusesImpossibleDatesUnlessLenient() {
        // Each row holds the text and a pattern slot. A null slot sends the text to the Date
        // constructor; otherwise it goes to Time.
        String[][] bad = {{"2023-02-29", null}, {"2024-04-31", null}, {"2024-13-01", null}, {"2024-02-29x", null}, {"25:00:00", "HH:mm:ss"}};
        for (int i = 0; i < bad.length; i++) {
            try {
                if (bad[i][1] == null) {
                    new Date(bad[i][0]);
                } else {
                    new Time(bad[i][0]);
                }
                fail("aceitou " + bad[i][0]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // The true argument makes parsing lenient: 29 February 2023 rolls to 1 March, and month 13
        // of 2024 rolls to January 2025.
        Date lenient = new Date(true);
        lenient.setDateTime("2023-02-29");
        assertEquals("2023-03-01", lenient.toString());
        lenient.setDateTime("2024-13-01");
        assertEquals("2025-01-01", lenient.toString());
    }
}
