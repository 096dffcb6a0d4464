// Stand-in for the maker's library class alrinix.common.codec.Base16Codec, which no registry
// serves: RFC 4648 base16 of the text's bytes in the given charset, decoding through Bouncy Castle.
package alrinix.common.codec;

import alrinix.codec.Hex;

public class Base16Codec
{
	/**
	 * Upper-case hex of the text's bytes, or null on any error (such as an unknown charset).
	 */
	public static String encode(String text, String charset)
	{
		try
		{
			return Hex.toHex(text.getBytes(charset));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Whitespace is dropped and case is ignored; an odd digit count or any other character gives
	 * null.
	 */
	public static String decode(String text, String charset)
	{
		try
		{
			String digits = text.replaceAll("\\s", "");
			if (!digits.matches("([0-9A-Fa-f]{2})*"))
				return null;
			return new String(org.bouncycastle.util.encoders.Hex.decode(digits), charset);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
