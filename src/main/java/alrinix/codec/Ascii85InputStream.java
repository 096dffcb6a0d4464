package alrinix.codec;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads Adobe Ascii85: skips a leading "<~" and all whitespace, expands 'z', stops at "~>" or at
 * the end of the input and pads a last short group with 'u'. Any other character throws
 * IOException.
 */
public class Ascii85InputStream extends FilterInputStream
{
	private final int[] decoded = new int[4];
	private int available;
	private int position;
	private boolean started;
	private boolean ended;

	public Ascii85InputStream(InputStream in)
	{
		super(in);
	}

	/**
	 * The next decoded byte, or -1 at the end.
	 */
	@Override
	public int read() throws IOException
	{
		if (position == available && !fill())
			return -1;
		return decoded[position++];
	}

	/**
	 * Reads decoded bytes into the array; returns the count, or -1 at the end.
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (len == 0)
			return 0;
		int count = 0;
		while (count < len)
		{
			int c = read();
			if (c == -1)
				break;
			b[off + count++] = (byte) c;
		}
		return count == 0 ? -1 : count;
	}

	private boolean fill() throws IOException
	{
		position = 0;
		available = 0;
		long value = 0;
		int n = 0;

		while (n < 5 && !ended)
		{
			int c = in.read();
			if (c == -1)
			{
				ended = true;
			}
			else if (Character.isWhitespace(c))
			{
				continue;
			}
			else if (c == '<' && !started)
			{
				if (in.read() != '~')
					throw new IOException("Ascii85: '<' without '~'");
			}
			else if (c == '~')
			{
				if (in.read() != '>')
					throw new IOException("Ascii85: '~' without '>'");
				ended = true;
			}
			else if (c == 'z' && n == 0)
			{
				started = true;
				java.util.Arrays.fill(decoded, 0);
				available = 4;
				return true;
			}
			else if (c >= '!' && c <= 'u')
			{
				value = value * 85 + (c - '!');
				n++;
			}
			else
			{
				throw new IOException("Ascii85: illegal character " + (char) c);
			}
			started = true;
		}

		if (n == 0)
			return false;
		if (n == 1)
			throw new IOException("Ascii85: a group of one character");

		for (int i = n; i < 5; i++)
			value = value * 85 + 84;
		if (value > 0xFFFFFFFFL)
			throw new IOException("Ascii85: group out of range");

		for (int i = 0; i < 4; i++)
			decoded[i] = (int) (value >>> (24 - 8 * i)) & 0xFF;
		available = n - 1;
		return true;
	}
}
