// Stand-in for the maker's library class alrinix.common.codec.Base64Codec, which no registry
// serves: RFC 4648 base64 of the text's bytes in the given charset, through java.util.Base64.
package alrinix.common.codec;

import java.util.Base64;

public class Base64Codec
{
	/**
	 * Standard alphabet with padding and no line breaks, or null on any error.
	 */
	public static String encode(String text, String charset)
	{
		try
		{
			return Base64.getEncoder().encodeToString(text.getBytes(charset));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Whitespace is dropped and padding may be missing; an illegal character gives null.
	 */
	public static String decode(String text, String charset)
	{
		try
		{
			return new String(Base64.getDecoder().decode(text.replaceAll("\\s", "")), charset);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
