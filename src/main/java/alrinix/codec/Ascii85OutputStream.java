package alrinix.codec;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes Adobe Ascii85: "<~", every 4 bytes as 5 characters from '!' to 'u' ('z' for 4 zero
 * bytes), and on close the last n bytes as n + 1 characters and "~>". No line breaks.
 */
public class Ascii85OutputStream extends FilterOutputStream
{
	private final int[] group = new int[4];
	private int count;

	public Ascii85OutputStream(OutputStream out) throws IOException
	{
		super(out);
		out.write('<');
		out.write('~');
	}

	@Override
	public void write(int b) throws IOException
	{
		group[count++] = b & 0xFF;
		if (count == 4)
		{
			writeGroup(4);
			count = 0;
		}
	}

	private void writeGroup(int n) throws IOException
	{
		long value = 0;
		for (int i = 0; i < 4; i++)
			value = value << 8 | (i < n ? group[i] : 0);

		if (n == 4 && value == 0)
		{
			out.write('z');
			return;
		}

		char[] digits = new char[5];
		for (int i = 4; i >= 0; i--)
		{
			digits[i] = (char) ('!' + value % 85);
			value /= 85;
		}
		for (int i = 0; i <= n; i++)
			out.write(digits[i]);
	}

	@Override
	public void close() throws IOException
	{
		if (count > 0)
			writeGroup(count);
		count = 0;
		out.write('~');
		out.write('>');
		super.close();
	}
}
