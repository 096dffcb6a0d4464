/*
 * Renders bytes as uppercase hexadecimal text, two characters per byte with the high nibble first,
 * for a whole array or for a slice that starts at an offset.
 */
package alrinix.codec;

public class Hex
{
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
	private static final char[] CRYPT_BASE64_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz./".toCharArray();

	public static String toHex(byte[] data)
	{
		return toHex(data, 0, data.length);
	}

	public static final String toHex(byte[] digest, int offset, int length)
	{
		final char[] out = new char[length * 2];

		int i = 0;
		for (int r = 0; i < length; ++i)
		{
			byte b = digest[(i + offset)];
			// b widens to a sign-extended int, but masking with 0xF keeps only one nibble: byte
			// -89 (0xA7) gives 'A' then '7'.
			out[r++] = HEX_DIGITS[(b >>> 4 & 0xF)];
			out[r++] = HEX_DIGITS[(b & 0xF)];
		}

		return new String(out);
	}
}
