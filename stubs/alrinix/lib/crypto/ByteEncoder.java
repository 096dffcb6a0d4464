// Stand-in for the maker's library class alrinix.lib.crypto.ByteEncoder, which no registry
// serves: lower-case hex, which Hashes.keccakHash feeds back to Keccak.hash as the message.
package alrinix.lib.crypto;

import org.bouncycastle.util.encoders.Hex;

public class ByteEncoder
{
	public static String encode(byte[] bytes)
	{
		return Hex.toHexString(bytes);
	}
}
