package alrinix.gcc.constants;

public class EasterDates {
	
	/**
	 * classic algorithm to calulate easter dates
	 * @param year the year from which the easter date is wanted
	 * @return the calculated date in the following form: [0] = sunday day, [1] = sunday month, [2] = day of the easter full moon, [3] = month of the easter full moon
	 */
	public static String[] easterSunday(int year)
	{
		// Years before 1583 are raised to 1583, not rejected.
		if (year < 1583) {
			year = 1583;
		}
		
		// day_a is the Easter Sunday and day_b the full moon, both counted as days of March.
		double  a = Math.floor(year/100), 
				b = Math.floor(((a * 3) + 3) / 4), 
				c = Math.floor(((a * 8) + 13) / 25), 
				d = b + 15 - c, 
				e = 2 - b, 
				f = year % 19, 
				g = ((f * 19) + d) % 30, 
				l = Math.floor(year/4), 
				h = Math.floor(g/29), 
				i = Math.floor(g / 28) - Math.floor(g/29), 
				j = Math.floor(f / 11), 
				k = 7 - (year + l + e) % 7, 
				m = g + 21 - (h + (i * j)), 
				day_a = 7 - (m - k) % 7 + m, 
				day_b = m;
		
		String[] sundays = new String[4];
		// Values above 31 go into April, so 32 becomes April 1. Month is "3" for March and "4" for
		// April.
		if (day_a <= 31) {
			sundays[0] = (int)day_a+"";
			sundays[1] = 3+"";
		}
		else {
			sundays[0] = (int)(day_a - 31)+"";
			sundays[1] = 4+"";
		}
		if (day_b <= 31) {
			sundays[2] = (int)day_b+"";
			sundays[3] = 3+"";
		}
		else {
			sundays[2] = (int)(day_b - 31)+"";
			sundays[3] = 4+"";
		}
		return sundays;
	}
	
	/**
	 * find years when a *special date* is the easter sunday
	 * @param startYear where to start from
	 * @param endYear where to end
	 * @param month wanted month of easter sunday
	 * @param day wanted day of easter sunday
	 * @return string array of years that fit
	 * @throws Exception when month is neither 3 nor 4
	 */
	public static String[] findEasterYears(int startYear, int endYear, int month, int day) throws Exception
	{
		// years before 1583 are not calculated
		
		if (startYear < 1583) {
			// Any year below 1583 is raised to 1583. An end before the start becomes a single-year
			// search.
			startYear = 1583;
		}
		if (endYear < startYear) {
			endYear = startYear;
		}
		if (month != 3 && month != 4) {
			throw new Exception("Month has to be 3 (March) or 4 (April)");
		}
                
		String[] years = new String[0];
		
		// This loop uses its own formula, separate from easterSunday. month_x always comes out as
		// 3 or 4, and day_x is the day in that month.
		for (int currYear = startYear; currYear <= endYear; ++currYear) {
			double  a = currYear % 19, 
					b = Math.floor(currYear/100), 
					c = currYear % 100,
					d = Math.floor(b / 4), 
					e = Math.floor((b - Math.floor((b + 8) / 25) + 1) / 3), 
					f = ((19 * a + b - d - e + 15) % 30), 
					g = Math.floor(c / 4), 
					h = c % 4, 
					i = Math.floor(b % 4), 
					k = (32 + (2 * i) + (2 * g) - f - h) % 7, 
					m = Math.floor((a + (11 * f) + (22 * k)) / 451), 
					month_x = Math.floor((f + k - (m * 7) + 114) / 31), 
					day_x = Math.round(((f + k - (m * 7) + 114) % 31) + 1);

			if (month == month_x && day == day_x) {
				// Matches are added in ascending year order. If nothing matches, the result is an
				// empty array.
				years = appendElement(years, Integer.toString(currYear));
			}
		}

		return years;
	}
	
	/**
	 * Returns a new array one element longer. The passed array is left unchanged.
	 */
	protected static String[] appendElement(String[] elements, String newElement)
	{
		String[] oldArray = elements;
		elements = new String[oldArray.length+1];
		for (int i = 0; i < oldArray.length; ++i) {
			elements[i] = oldArray[i];
		}
		elements[elements.length - 1] = newElement;
		return elements;
	}
}
