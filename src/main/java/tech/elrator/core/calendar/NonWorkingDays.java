package tech.elrator.core.calendar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tech.elrator.core.util.Date;
import tech.elrator.core.util.DateTime;

/**
 * Calendario de Dias não uteis
 * 
 *
 */
public class NonWorkingDays {
	
	/**
	 * Shared by every caller; add appends without checking for duplicates, which is harmless
	 * because only the presence of a match is tested.
	 */
	private static final List nonWorkingDays = new ArrayList(10);
	
	private NonWorkingDays() {
	}
	
	static {
		nonWorkingDays.add(new Date(2003, 11, 24));		
	}
	
	public static void add(Date day) {
		nonWorkingDays.add(day);
	}
	
	public static boolean isNonWorkingDay(DateTime date) {
		return isNonWorkingDay(new Date(date));
	}
	
	/**
	 * Returns true if date is a weekend day (week day 7 or 1) or a registered non working day
	 */
	public static boolean isNonWorkingDay(Date date) {
		int weekDay = date.getWeekDay();

		// Week days 7 and 1 count as non-working before the registered list is consulted.
		if ((weekDay == 7) || (weekDay == 1))
			return true;

		for (Iterator i = nonWorkingDays.iterator(); i.hasNext();) {
			Date day = (Date) i.next();
			// A registered day matches only when both getTime values are equal.
			if (day.getTime() == date.getTime())
				return true;
		}

		return false;
	}
}
