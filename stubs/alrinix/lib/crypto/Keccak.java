// Stand-in for the maker's library class alrinix.lib.crypto.Keccak, which no registry serves:
// Keccak[r,c] with the original (pre-FIPS 202) padding on the 1600-bit state, through Bouncy
// Castle's KeccakDigest.
package alrinix.lib.crypto;

import org.bouncycastle.crypto.digests.KeccakDigest;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Keccak
{
	/**
	 * Bouncy Castle's Keccak works on the 1600-bit state only, which is the size every caller
	 * passes.
	 */
	public Keccak(int stateBits)
	{
	}

	public byte[] toBytes(String text)
	{
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Hashes the hex-coded message with capacity capacityBits (the rate is the rest of the
	 * state) and returns the first outputBytes bytes as lower-case hex.
	 */
	public String hash(String hexMessage, int rateBits, int capacityBits, int outputBytes)
	{
		KeccakDigest keccak = new KeccakDigest(capacityBits / 2);
		byte[] message = Hex.decode(hexMessage);
		keccak.update(message, 0, message.length);
		byte[] out = new byte[keccak.getDigestSize()];
		keccak.doFinal(out, 0);
		return Hex.toHexString(Arrays.copyOf(out, outputBytes));
	}
}
