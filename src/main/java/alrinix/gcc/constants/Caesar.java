package alrinix.gcc.constants;

public class Caesar
{
	public enum Direction
	{
		forward,
		backward
	}

	public enum Operation
	{
		encrypt,
		decrypt
	}

	public enum Mode
	{
		encrypt,
		decrypt
	}

	private static String alphabet          = "abcdefghijklmnopqrstuvwxyz";
	private static String alphabetWithSpace = " abcdefghijklmnopqrstuvwxyz";

	public static String shift(String input, int steps)
	{
		return shiftWithDirection(input, steps, Direction.forward);
	}

	public static String shiftWithDirection(String input, int steps, Direction direction)
	{
		// Zero steps returns the input untouched.
		if (steps == 0)
			return input;

		// inisialisations
		String lower = input.toLowerCase();
		char[] chars = lower.toCharArray();
		StringBuilder str = new StringBuilder();

		// go trough every letter
		for (int i = 0; i < input.length(); i++)
		{
			// The lookup uses the lowercased char, and the case is taken back from the original
			// input below. Characters outside a..z give -1 and pass through.
			int indx = alphabet.indexOf(lower.charAt(i)); // get index in the alphabet list
			char chr;

			if (direction == Direction.backward)
			{
				if (indx < 0 || chars[i] == ' ')
					chr = chars[i]; // skip letters which not in the alphabet (space)
				else
				{
					// A single wrap of 26 keeps the index in range only for steps 0..26, e.g. 'c'
					// (2) back 5 gives -3, plus 26 gives 23 ('x').
					indx -= steps; // shift the steps backwards
					if (indx<0)
						indx += 26;

					// set the letter in proper upper case
					if (!Character.isUpperCase(input.charAt(i)))
						chr = alphabet.charAt(indx);
					else
						chr = Character.toUpperCase(alphabet.charAt(indx));
				}
			}

			else // ^ backwards ------------------- forwards v
			{
				if (indx < 0 || chars[i] == ' ')
					chr = chars[i]; // skip letters which not in the alphabet (space)
				else
				{
					// For example, 'y' (24) forward 13 gives 37, minus 26 gives 11 ('l').
					indx += steps; // shift the steps forward
					if (indx > 25)
						indx -= 26;

					// set the letter in proper upper case
					if (!Character.isUpperCase(input.charAt(i)))
						chr = alphabet.charAt(indx);
					else
						chr = Character.toUpperCase(alphabet.charAt(indx));
				}
			}
			str.append(chr);
		}
		return str.toString();
	}

	public static String combineLetters(String keyword, String text, Operation action)
	{
		keyword = keyword.toLowerCase();
		text = text.toLowerCase();

		String result = "";
		// A keyword longer than the text yields an empty string. Otherwise only the first
		// keyword.length() characters of the text are combined.
		if (keyword.length() <= text.length())
		{
			for (int i = 0; i < keyword.length(); i++)
			{
				// Index 0 is the space and letters are 1..26. A space in keyword (the pad's text) stays
				// a space, and a space in text (the pad's key) leaves the letter unchanged.
				int indxKey  = alphabetWithSpace.indexOf(keyword.charAt(i));
				int indxText = alphabetWithSpace.indexOf(text.charAt(i));

				if (indxKey == 0)
					result += " ";
				else
				{
					// encrypt the letter
					if (action == Operation.encrypt)
					{
						// The sum wraps into 1..26, e.g. 'z' (26) plus 'b' (2) gives 28, minus 26
						// gives 2 ('b').
						indxKey += indxText;
						if (indxKey > 26)
							indxKey -= 26;
					}
					// decrypt the letter
					else
					{
						indxKey -= indxText;
						if (indxKey < 1)
							indxKey += 26;
					}
					result += alphabetWithSpace.charAt(indxKey);
				}
			}
		}
		return result.toUpperCase();
	}

	public static String vigenere(String text, String keyword, Mode action, boolean encryptKey, boolean skipSigns)
	{
		// An empty text or keyword returns null.
		if (text.length() > 0 && keyword.length() > 0)
		{
			String result  = "";
			String expKey  = "";
			int spaceCount = 0;

			// check the provided key lenght and expand it
			if (action == Mode.encrypt && encryptKey)
				expKey = keyword + text; // add orignal message as key
			else
			{
				while (expKey.length() < text.length())
					expKey += keyword; // add keyword until it's long enough
			}
			expKey = expKey.toLowerCase();

			// go trough the whole text
			for (int i = 0; i < text.length(); i++)
			{
				// skip all non letters in the text and add the char to the result
				if (skipSigns && !Character.isLetter(text.charAt(i)))
				{
					// Counting skipped characters lets the key advance only on letters.
					spaceCount++;
					result += text.charAt(i);
					continue;
				}

				// get the index of the letter in the alphabet
				int index;
				// The autokey plaintext is unknown when decrypting, so the key is rebuilt from the
				// keyword plus what has been recovered so far.
				if (action == Mode.decrypt && encryptKey)
				{
					String code = keyword.toLowerCase() + result.toLowerCase();
					index = alphabet.indexOf(code.charAt(i - spaceCount));
				}
				else
					index = alphabet.indexOf(expKey.charAt(i - spaceCount));

				// skip non letters (even after the expansion)
				if (index < 0)
				{
					result += text.charAt(i);
					continue;
				}

				// shift the code forwards or backwards
				if (action == Mode.encrypt)
					result += shift(Character.toString(text.charAt(i)), index);
				else
					result += shiftWithDirection(Character.toString(text.charAt(i)), index, Direction.backward);
			}
			return result;
		}
		return null;
	}
}
