/*
 * Static, independent string hashes that share no state. The simple shift and multiply hashes run
 * in a long that wraps silently and return it as a decimal string. keccakHash goes through the
 * project's Keccak class, digestHex through DigestFactory with lowercase hex output, and the
 * RIPEMD methods through Bouncy Castle with hex output.
 */
package alrinix.gcc.constants;

import alrinix.lib.crypto.Digest;
import alrinix.lib.crypto.DigestFactory;
import alrinix.lib.crypto.Keccak;

import org.bouncycastle.crypto.digests.RIPEMD256Digest;
import org.bouncycastle.crypto.digests.RIPEMD320Digest;
import org.bouncycastle.util.encoders.Hex;

public class Hashes {
	public static String hashRs(final String s) {
		final int a = 63689;
		final int b = 378551;

		long hash = 0;
		// lA is multiplied by b on each character in int arithmetic, so it wraps after a few
		// characters.
		int lA = a;
		for (int i = 0; i < s.length(); ++i) {
			hash = hash * lA + s.charAt(i);
			lA = lA * b;
		}

		return String.valueOf(hash);
	}

	public static String keccakHash(String input, final int length) {
		final Keccak keccak = new Keccak(1600);

		// The input's bytes are turned into a hex string, which keccak.hash takes.
		input = Hex.toHexString(keccak.toBytes(input));

		// In each case the first two arguments sum to the 1600 given to the constructor, and the
		// second is twice the output length in bits. The third is the output length in bytes, for
		// example 224/8 = 28.
		switch (length) {
		case 224:
			return keccak.hash(input, 1152, 448, 28);
		case 256:
			return keccak.hash(input, 1088, 512, 32);
		case 384:
			return keccak.hash(input, 832, 768, 48);
		case 512:
			return keccak.hash(input, 576, 1024, 64);
		}

		// Any length other than 224, 256, 384 or 512 gives an empty string.
		return "";
	}

	public static String digestHex(final String s, final String algo,
			final String charset) {
		final StringBuffer sb = new StringBuffer();
		byte[] digest = null;
		try {
			digest = s.getBytes(charset);
		} catch (final Exception ex1) {
		}
		try {
			final Digest md = DigestFactory.getInstance(algo);
			md.reset();
			md.update(digest, 0, digest.length);
			digest = md.digest();
			for (int i = 0; i < digest.length; i++) {
				// Bytes 0 to 15 would print as one hex digit, so they get a leading zero; negative
				// bytes masked with 0xff already give two digits.
				if (digest[i] <= 0xf && digest[i] >= 0) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(digest[i] & 0xff));
			}
			return sb.toString();
		} catch (final Exception ex) {
			return null;
		}
	}

	public static String hashJs(final String s) {
		long hash = 1315423911;

		for (int i = 0; i < s.length(); ++i) {
			hash ^= ((hash << 5) + s.charAt(i) + (hash >> 2));
		}

		return String.valueOf(hash);
	}

	public static String hashPjw(final String s) {
		// The int literal 0xFFFFFFFF is -1, so allBits is -1L and the mask sets every bit from 28
		// up. Each fold then keeps the hash below 2^28.
		final long allBits = 0xFFFFFFFF;
		final long highBitsMask = allBits << (32 - 4);
		long highbits;
		long hash = 0;

		for (int i = 0; i < s.length(); ++i) {
			hash = (hash << 4) + s.charAt(i);
			if ((highbits = (hash & highBitsMask)) != 0) {
				hash = (hash ^ (highbits >> 24)) & ~highBitsMask;
			}
		}

		return String.valueOf(hash);
	}

	public static String hashElf(final String s) {
		final long highBitsMask = 0xF0000000L;
		long highbits;
		long hash = 0;

		for (int i = 0; i < s.length(); ++i) {
			hash = (hash << 4) + s.charAt(i);
			if ((highbits = (hash & highBitsMask)) != 0) {
				hash ^= highbits >> 24;
			}
			hash &= ~highbits;
		}

		return String.valueOf(hash);
	}

	public static String hashBkdr(final String s) {
		long hash = 0;

		for (int i = 0; i < s.length(); ++i) {
			hash = hash * 131 + s.charAt(i);
		}

		return String.valueOf(hash);
	}

	public static String hashSdbm(final String s) {
		long hash = 0;

		for (int i = 0; i < s.length(); ++i) {
			// Equal to hash * 65599 + c.
			hash = s.charAt(i) + (hash << 6) + (hash << 16) - hash;
		}

		return String.valueOf(hash);
	}

	public static String hashDjb(final String s) {
		long hash = 5381;

		for (int i = 0; i < s.length(); ++i) {
			// Equal to hash * 33 + c, seeded with 5381.
			hash = ((hash << 5) + hash) + s.charAt(i);
		}

		return String.valueOf(hash);
	}

	public static String hashDek(final String s) {
		long hash = s.length();

		for (int i = 0; i < s.length(); ++i) {
			hash = ((hash << 5) ^ (hash >> 27)) ^ s.charAt(i);
		}

		return String.valueOf(hash);
	}

	public static String hashBp(final String s) {
		long hash = 0;

		for (int i = 0; i < s.length(); ++i) {
			hash = (hash << 7) ^ s.charAt(i);
		}

		return String.valueOf(hash);
	}

	public static String hashFnv(final String s) {
		long hash = 0;

		for (int i = 0; i < s.length(); ++i) {
			// The constant is a negative int widened to long. Since hash starts at 0, the first
			// step yields just the first character, e.g. 97 for "a".
			hash = (hash * 0x811C9DC5) ^ s.charAt(i);
		}

		return String.valueOf(hash);
	}

	public static String hashAp(final String s) {
		final int mask = 0xAAAAAAAA;
		long hash = mask;

		for (int i = 0; i < s.length(); ++i) {
			// Even positions XOR (hash << 7) with c * (hash >> 3). Odd positions add c before the
			// XOR, because + binds tighter than ^.
			hash ^= (((i & 1) == 0) ? ((hash << 7) ^ s.charAt(i) * (hash >> 3))
					: (~((hash << 11) + s.charAt(i) ^ (hash >> 5))));
		}

		return String.valueOf(hash);
	}

	public static String ripemd256(final String input) {
		final RIPEMD256Digest digest = new RIPEMD256Digest();
		// getBytes uses the platform default charset, so non-ASCII input can hash differently
		// between platforms.
		final byte[] msg = input.getBytes();
		digest.update(msg, 0, msg.length);
		final byte[] hash = new byte[digest.getDigestSize()];
		digest.doFinal(hash, 0);

		return Hex.toHexString(hash);
	}

	public static String ripemd320(final String input) {
		final RIPEMD320Digest digest = new RIPEMD320Digest();
		final byte[] msg = input.getBytes();
		digest.update(msg, 0, msg.length);
		final byte[] hash = new byte[digest.getDigestSize()];
		digest.doFinal(hash, 0);

		return Hex.toHexString(hash);
	}
}
