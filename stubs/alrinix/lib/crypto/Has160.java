// Part of the stand-in for the maker's library alrinix.lib.crypto: HAS-160 (the Korean standard
// TTAS.KO-12.0011/R2), which no served package has, on saphir-hash-core's block buffering.
package alrinix.lib.crypto;

import fr.cryptohash.DigestEngine;

class Has160 extends DigestEngine
{
	private static final int[] ROT_A = { 5, 11, 7, 15, 6, 13, 8, 14, 7, 12, 9, 11, 8, 15, 6, 12, 9, 14, 5, 13 };
	private static final int[] ROT_B = { 10, 17, 25, 30 };
	private static final int[] K = { 0, 0x5A827999, 0x6ED9EBA1, 0x8F1BBCDC };
	/** Word order of each round; 16 to 19 are the extra words of that round. */
	private static final int[][] ORDER = {
			{ 18, 0, 1, 2, 3, 19, 4, 5, 6, 7, 16, 8, 9, 10, 11, 17, 12, 13, 14, 15 },
			{ 18, 3, 6, 9, 12, 19, 15, 2, 5, 8, 16, 11, 14, 1, 4, 17, 7, 10, 13, 0 },
			{ 18, 12, 5, 14, 7, 19, 0, 9, 2, 11, 16, 4, 13, 6, 15, 17, 8, 1, 10, 3 },
			{ 18, 7, 2, 13, 8, 19, 3, 14, 9, 4, 16, 15, 10, 5, 0, 17, 11, 6, 1, 12 } };
	/** Each extra word 16 to 19 is the XOR of these four message words, per round. */
	private static final int[][][] EXTRA = {
			{ { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, { 8, 9, 10, 11 }, { 12, 13, 14, 15 } },
			{ { 3, 6, 9, 12 }, { 15, 2, 5, 8 }, { 11, 14, 1, 4 }, { 7, 10, 13, 0 } },
			{ { 12, 5, 14, 7 }, { 0, 9, 2, 11 }, { 4, 13, 6, 15 }, { 8, 1, 10, 3 } },
			{ { 7, 2, 13, 8 }, { 3, 14, 9, 4 }, { 15, 10, 5, 0 }, { 11, 6, 1, 12 } } };

	// Set in doInit, which the DigestEngine constructor calls before field initializers would run.
	private int[] h;
	private int[] x;

	public int getDigestLength()
	{
		return 20;
	}

	public int getBlockLength()
	{
		return 64;
	}

	protected void doInit()
	{
		h = new int[5];
		x = new int[20];
		engineReset();
	}

	protected void engineReset()
	{
		h[0] = 0x67452301;
		h[1] = 0xEFCDAB89;
		h[2] = 0x98BADCFE;
		h[3] = 0x10325476;
		h[4] = 0xC3D2E1F0;
	}

	protected void processBlock(byte[] data)
	{
		for (int i = 0; i < 16; i++)
			x[i] = (data[4 * i] & 0xFF) | (data[4 * i + 1] & 0xFF) << 8 | (data[4 * i + 2] & 0xFF) << 16 | (data[4 * i + 3] & 0xFF) << 24;

		int a = h[0], b = h[1], c = h[2], d = h[3], e = h[4];
		for (int round = 0; round < 4; round++)
		{
			for (int k = 0; k < 4; k++)
			{
				int[] w = EXTRA[round][k];
				x[16 + k] = x[w[0]] ^ x[w[1]] ^ x[w[2]] ^ x[w[3]];
			}
			for (int j = 0; j < 20; j++)
			{
				int f;
				if (round == 0)
					f = (b & c) | (~b & d);
				else if (round == 2)
					f = c ^ (b | ~d);
				else
					f = b ^ c ^ d;
				int t = Integer.rotateLeft(a, ROT_A[j]) + f + e + x[ORDER[round][j]] + K[round];
				e = d;
				d = c;
				c = Integer.rotateLeft(b, ROT_B[round]);
				b = a;
				a = t;
			}
		}
		h[0] += a;
		h[1] += b;
		h[2] += c;
		h[3] += d;
		h[4] += e;
	}

	/**
	 * MD padding as in SHA-1, but with the bit length and the result little-endian.
	 */
	protected void doPadding(byte[] output, int outputOffset)
	{
		long bits = (getBlockCount() * 64 + flush()) * 8;
		update((byte) 0x80);
		while (flush() != 56)
			update((byte) 0);
		for (int i = 0; i < 8; i++)
			update((byte) (bits >>> (8 * i)));
		for (int i = 0; i < 20; i++)
			output[outputOffset + i] = (byte) (h[i / 4] >>> (8 * (i % 4)));
	}

	public fr.cryptohash.Digest copy()
	{
		Has160 copy = new Has160();
		System.arraycopy(h, 0, copy.h, 0, 5);
		return copyState(copy);
	}

	public String toString()
	{
		return "HAS-160";
	}
}
