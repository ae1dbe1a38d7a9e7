/*
 * Checks that weekend days and days given to NonWorkingDays.add are non-working, that a weekday in
 * 2003 is non-working with no add in this test, and that a DateTime is judged by its day, not its
 * time. add is static, so the added day stays non-working for later tests in the same JVM.
 */
package tech.elrator.core.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import tech.elrator.core.util.Date;
import tech.elrator.core.util.DateTime;

public class NonWorkingDaysTest {

    @Test
    public void weekendsAndAddedDaysAreNonWorking() {
        assertTrue(NonWorkingDays.isNonWorkingDay(new Date("2024-03-09")));
        assertTrue(NonWorkingDays.isNonWorkingDay(new Date("2024-03-10")));
        assertFalse(NonWorkingDays.isNonWorkingDay(new Date("2024-03-12")));
        assertTrue(NonWorkingDays.isNonWorkingDay(new Date("2003-12-24")));

        assertFalse(NonWorkingDays.isNonWorkingDay(new Date("2024-04-25")));
        NonWorkingDays.add(new Date("2024-04-25"));
        assertTrue(NonWorkingDays.isNonWorkingDay(new Date("2024-04-25")));
        assertTrue(NonWorkingDays.isNonWorkingDay(new DateTime(2024, 3, 25, 15, 20, 0, 0)));
        assertFalse(NonWorkingDays.isNonWorkingDay(new DateTime(2024, 3, 26, 15, 20, 0, 0)));
    }
}
