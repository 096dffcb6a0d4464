/*
 * Rotation ciphers: rot5 turns each digit by 5, rot13 is a Caesar shift of 13, rot18 applies both,
 * and rot47 turns printable ASCII 33..126 by 47, so rot5 and rot47 undo themselves.
 */
package alrinix.gcc.constants;

public class StringTransforms
{
	public static String rot5(String input)
	{
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < input.length(); ++i)
		{
			if (Character.isDigit(input.charAt(i)))
			{
				// '7' gives 12, which wraps to 2.
				int numb = Integer.parseInt(String.valueOf(input.charAt(i))) + 5;
				if (numb >= 10)
					numb -= 10;
				str.append(numb);
			}
			else
				str.append(input.charAt(i));
		}
		return str.toString();
	}

	public static String rot13(String input)
	{
		return Caesar.shift(input, 13);
	}

	public static String rot18(String input)
	{
		input = rot13(input);
		return rot5(input);
	}

	public static String rot47(String input)
	{
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < input.length(); ++i)
		{
			char chr = input.charAt(i);
			// '!' (33) becomes 'P' (80), and 'P' maps back to '!'.
			if (chr >= 33 && chr <= 79) // 33 - 79
				chr += 47;
			else if (chr >= 80 && chr <= 126) // 80 - 126
				chr -= 47;
			str.append(chr);
		}
		return str.toString();
	}
}
