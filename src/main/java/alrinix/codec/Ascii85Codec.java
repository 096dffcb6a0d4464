package alrinix.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class Ascii85Codec
{
	/**
	 * Encodes the text's bytes in the given charset as Ascii85 text. Any exception, including an
	 * unknown charset name, yields null.
	 */
	public static String encode(String text, String charset)
	{
		try
		{
			// the stripped copy is discarded, the input is encoded unchanged
			text.replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "");

			byte[] bytes = text.getBytes(charset);
			
			ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
			Ascii85OutputStream encodedOS = new Ascii85OutputStream(os);
			encodedOS.write(bytes);
			encodedOS.close();
			
			os.close();

			bytes = os.toByteArray();	
			// The Ascii85 text itself is plain ASCII whatever the charset of the input text.
			return new String(bytes, "US-ASCII").trim();
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public static String decode(String text, String charset)
	{
		try
		{
			text = text.trim();

			// Input shorter than two characters after trimming throws here and so yields null. The
			// <~ and ~> delimiters are added only when they are missing.
			if(!text.substring(0, 2).equals("<~"))
				text = "<~" + text;
			
			if(!text.substring(text.length() - 2, text.length()).equals("~>"))
				text += "~>";

			byte[] bytes = text.getBytes("US-ASCII");
			
			System.out.println(bytes.toString());
			
			ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
			Ascii85InputStream encodedIS = new Ascii85InputStream(new ByteArrayInputStream(bytes));
			
			int b = 0;
			while ((b = encodedIS.read()) != -1)
				os.write(b);
			
			os.close();
			encodedIS.close();
			
			System.out.println(os.toString());
			
			bytes = os.toByteArray();
			return new String(bytes, charset);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
