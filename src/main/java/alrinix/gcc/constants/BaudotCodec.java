/*
 * Converts between text and a five-bit teleprinter code written as decimal numbers 0 to 31
 * separated by spaces. Both static methods track a shift state that starts in letters: 27 switches
 * to figures and 31 switches back, so a number's meaning depends on the last shift seen. Text
 * passed through encode and then decode comes back upper-cased, with umlauts spelled out,
 * unsupported characters dropped and outer spaces trimmed.
 */
package alrinix.gcc.constants;

public class BaudotCodec
{
	public static String decode(String string)
	{
		// unlike standard baudot we simply use decimals separated by spaces instead of bits
		String regex = "[^0-9 ]";
		// Every character other than a digit or a space is removed before splitting, so "3,5"
		// becomes the single token "35". A minus sign is lost the same way, so no negative value
		// reaches the switches.
		String array[] = string.replaceAll(regex, "").split(" ");
		string = "";
		int current;
		boolean     lcase = true;
		for (int i = 0; i < array.length; i++)
		{
			// Runs of spaces leave empty tokens after the split, and they are skipped here.
			if (array[i].trim().isEmpty()) continue;
			
			try
			{
				current = Integer.parseInt(array[i].trim());
			}
			catch (NumberFormatException e)
			{
				// Tokens hold only digits at this point, so only runs too long for an int fail to
				// parse, and they are skipped.
				continue;
			}
			// Values above 31 are outside the five-bit range and are ignored without changing the
			// shift state.
			if (current > 31) continue;
			
			// 31 switches to letters, 27 to figures
			if (current == 31) lcase = true;
			if (current == 27) lcase = false;
			
			if (lcase)
			{
				switch (current)
				{
					// Codes 0, 2, 4 and 8 have no letter of their own, so each is written as a
					// space.
					case 0:
					case 2:
					case 4:
					case 8:
						string += " ";
						break;
					case 1:
						string += "E";
						break;
					case 3:
						string += "A";
						break;
					case 5:
						string += "S";
						break;
					case 6:
						string += "I";
						break;
					case 7:
						string += "U";
						break;
					case 9:
						string += "D";
						break;
					case 10:
						string += "R";
						break;
					case 11:
						string += "J";
						break;
					case 12:
						string += "N";
						break;
					case 13:
						string += "F";
						break;
					case 14:
						string += "C";
						break;
					case 15:
						string += "K";
						break;
					case 16:
						string += "T";
						break;
					case 17:
						string += "Z";
						break;
					case 18:
						string += "L";
						break;
					case 19:
						string += "W";
						break;
					case 20:
						string += "H";
						break;
					case 21:
						string += "Y";
						break;
					case 22:
						string += "P";
						break;
					case 23:
						string += "Q";
						break;
					case 24:
						string += "O";
						break;
					case 25:
						string += "B";
						break;
					case 26:
						string += "G";
						break;
					case 28:
						string += "M";
						break;
					case 29:
						string += "X";
						break;
					case 30:
						string += "V";
						break;
				}
			}
			else
			{
				switch (current)
				{
					// In figures mode the codes of D, F, H and G (9, 13, 20 and 26) also become
					// spaces, along with 0, 2, 4 and 8.
					case 0:
					case 2:
					case 4:
					case 8:
					case 9:
					case 13:
					case 20:
					case 26:
						string += " ";
						break;
					case 1:
						string += "3";
						break;
					case 3:
						string += "-";
						break;
					case 5:
						string += "'";
						break;
					case 6:
						string += "8";
						break;
					case 7:
						string += "7";
						break;
					case 10:
						string += "4";
						break;
					case 11:
						string += "@";
						break;
					case 12:
						string += ",";
						break;
					case 14:
						string += ":";
						break;
					case 15:
						string += "(";
						break;
					case 16:
						string += "5";
						break;
					case 17:
						string += "+";
						break;
					case 18:
						string += ")";
						break;
					case 19:
						string += "2";
						break;
					case 21:
						string += "6";
						break;
					case 22:
						string += "0";
						break;
					case 23:
						string += "1";
						break;
					case 24:
						string += "9";
						break;
					case 25:
						string += "?";
						break;
					case 28:
						string += ".";
						break;
					case 29:
						string += "/";
						break;
					case 30:
						string += "=";
						break;
				}
			}
		}
		
		// Trimming also drops spaces that encode wrote on purpose at either end.
		return string.trim();
	}
	
	public static String encode(String string)
	{
		// Upper-casing runs first so that lower-case umlauts are also caught by the replacements.
		string = string.toUpperCase() // no lower case implemented
		               .replaceAll("Ä", "AE")   // replace
		               .replaceAll("Ö", "OE")   // umlauts
		               .replaceAll("Ü", "UE")
		               .replaceAll("ß", "SS");  // and ß
		int       i = 0, l = string.length();
		// Characters outside this set, such as accented letters other than the umlauts, are
		// skipped without any output.
		String    result = "", valid =
		               "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
		               "0123456789 -?:@().,'=/+";
		char      current;
		boolean   lettersMode = true;
		
		while (i < l)
		{
			current = string.charAt(i);
			if (valid.contains(current + ""))
			{
				// Any non-letter, including a space, forces a shift to figures, and the next
				// letter shifts back. So "A B" encodes as "3 27 4 31 25".
				if (lettersMode && !Character.isLetter(current))
				{
					lettersMode = false;
					result += 27 + " ";
				}
				else if (!lettersMode && Character.isLetter(current))
				{
					lettersMode = true;
					result += 31 + " ";
				}
				
				// Each letter shares its number with one figure, and the shift written above tells
				// decode which is meant. Codes 0, 2 and 8 are never produced.
				switch (current)
				{
					case ' ':
						result += 4;
						break;
					case 'E':
					case '3':
						result += 1;
						break;
					case 'A':
						result += 3;
						break;
					case 'S':
						result += 5;
						break;
					case 'I':
					case '8':
						result += 6;
						break;
					case 'U':
					case '7':
						result += 7;
						break;
					case 'D':
						result += 9;
						break;
					case 'R':
					case '4':
						result += 10;
						break;
					case 'J':
					case '@':
						result += 11;
						break;
					case 'F':
						result += 13;
						break;
					case 'C':
					case ':':
						result += 14;
						break;
					case 'K':
					case '(':
						result += 15;
						break;
					case 'T':
					case '5':
						result += 16;
						break;
					case 'Z':
					case '+':
						result += 17;
						break;
					case 'L':
					case ')':
						result += 18;
						break;
					case 'W':
					case '2':
						result += 19;
						break;
					case 'H':
						result += 20;
						break;
					case 'Y':
					case '6':
						result += 21;
						break;
					case 'P':
					case '0':
						result += 22;
						break;
					case 'Q':
					case '1':
						result += 23;
						break;
					case 'O':
					case '9':
						result += 24;
						break;
					case 'M':
					case '.':
						result += 28;
						break;
					case 'X':
					case '/':
						result += 29;
						break;
					case 'V':
					case '=':
						result += 30;
						break;
					case 'N':
					case ',':
						result += 12;
						break;
					case '-':
						result += 3;
						break;
					case '\'':
						result += 5;
						break;
					case 'B':
					case '?':
						result += 25;
						break;
					case 'G':
						result += 26;
						break;
				}
				
				// A separator follows every code, and the last one is removed by the trim on
				// return.
				result += " ";
			}
			i++;
		}
		return result.trim();
	}
}
