// Stand-in for the maker's library class alrinix.common.codec.Base32Codec, which no registry
// serves: RFC 4648 base32 (A-Z2-7, "=" padding) of the text's bytes in the given charset, through
// Bouncy Castle.
package alrinix.common.codec;

import org.bouncycastle.util.encoders.Base32;

public class Base32Codec
{
	/**
	 * Base32 with padding of the text's bytes, or null on any error.
	 */
	public static String encode(String text, String charset)
	{
		try
		{
			return Base32.toBase32String(text.getBytes(charset));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Whitespace is dropped, case is ignored and missing padding is added; an illegal character
	 * gives null.
	 */
	public static String decode(String text, String charset)
	{
		try
		{
			String digits = text.replaceAll("\\s", "").toUpperCase();
			if (!digits.matches("[A-Z2-7]*=*"))
				return null;
			while (digits.length() % 8 != 0)
				digits += "=";
			return new String(Base32.decode(digits), charset);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
