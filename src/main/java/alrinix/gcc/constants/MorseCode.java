package alrinix.gcc.constants;

import java.util.HashMap;

/**
 * Morse code as the Morse screen types it: "." short, "-" long, a space between letters and "/"
 * between words.
 */
public class MorseCode
{
	public enum ConversionType
	{
		MorseToChar,
		CharToMorse
	}

	// Pairs of character and code; the static Morse table layout shows the same signs.
	private static final String[] TABLE = {
		"A", ".-", "B", "-...", "C", "-.-.", "D", "-..", "E", ".", "F", "..-.", "G", "--.",
		"H", "....", "I", "..", "J", ".---", "K", "-.-", "L", ".-..", "M", "--", "N", "-.",
		"O", "---", "P", ".--.", "Q", "--.-", "R", ".-.", "S", "...", "T", "-", "U", "..-",
		"V", "...-", "W", ".--", "X", "-..-", "Y", "-.--", "Z", "--..",
		"Ä", ".-.-", "Ö", "---.", "Ü", "..--", "ß", "...--..",
		"0", "-----", "1", ".----", "2", "..---", "3", "...--", "4", "....-",
		"5", ".....", "6", "-....", "7", "--...", "8", "---..", "9", "----.",
		".", ".-.-.-", ",", "--..--", "?", "..--..", "'", ".----.", "!", "-.-.--", "/", "-..-.",
		"(", "-.--.", ")", "-.--.-", "&", ".-...", ":", "---...", ";", "-.-.-.", "=", "-...-",
		"+", ".-.-.", "-", "-....-", "_", "..--.-", "\"", ".-..-.", "@", ".--.-."
	};

	private static final HashMap<String, String> toMorse = new HashMap<String, String>();
	private static final HashMap<String, String> toChar = new HashMap<String, String>();

	static
	{
		for (int i = 0; i < TABLE.length; i += 2)
		{
			toMorse.put(TABLE[i], TABLE[i + 1]);
			toChar.put(TABLE[i + 1], TABLE[i]);
		}
	}

	/**
	 * MorseToChar writes unknown groups as "?" and a word break as one space. CharToMorse drops
	 * characters that have no code and writes a word break as " / ". Letters are upper-cased one
	 * by one, so "ß" keeps its own code.
	 */
	public static String convert(String input, ConversionType type)
	{
		StringBuilder str = new StringBuilder();

		if (type == ConversionType.MorseToChar)
		{
			String[] words = input.split("/");
			for (String word : words)
			{
				String trimmed = word.trim();
				if (trimmed.length() == 0)
					continue;
				if (str.length() > 0)
					str.append(' ');
				for (String group : trimmed.split("\\s+"))
				{
					String chr = toChar.get(group);
					str.append(chr == null ? "?" : chr);
				}
			}
		}
		else
		{
			String[] words = input.trim().split("\\s+");
			for (String word : words)
			{
				StringBuilder codes = new StringBuilder();
				for (int i = 0; i < word.length(); i++)
				{
					String code = toMorse.get(String.valueOf(Character.toUpperCase(word.charAt(i))));
					if (code == null)
						continue;
					if (codes.length() > 0)
						codes.append(' ');
					codes.append(code);
				}
				if (codes.length() == 0)
					continue;
				if (str.length() > 0)
					str.append(" / ");
				str.append(codes);
			}
		}
		return str.toString();
	}
}
