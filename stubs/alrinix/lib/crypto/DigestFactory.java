// Stand-in for the maker's library class alrinix.lib.crypto.DigestFactory, which no registry
// serves: the digests Hashes asks for by name, from saphir-hash-core (fr.cryptohash), and HAS-160,
// which no served package has (Has160).
package alrinix.lib.crypto;

import fr.cryptohash.*;

import java.util.Arrays;

public class DigestFactory
{
	/**
	 * An unknown name throws IllegalArgumentException. tiger128 and tiger160 are Tiger cut to its
	 * first 16 and 20 bytes.
	 */
	public static Digest getInstance(String name)
	{
		final fr.cryptohash.Digest digest = create(name);
		final int size = name.equals("tiger128") ? 16 : name.equals("tiger160") ? 20 : digest.getDigestLength();

		return new Digest()
		{
			public void reset()
			{
				digest.reset();
			}

			public void update(byte[] in, int off, int len)
			{
				digest.update(in, off, len);
			}

			public byte[] digest()
			{
				return Arrays.copyOf(digest.digest(), size);
			}
		};
	}

	private static fr.cryptohash.Digest create(String name)
	{
		switch (name)
		{
			case "md2": return new MD2();
			case "md4": return new MD4();
			case "md5": return new MD5();
			case "sha-0": return new SHA0();
			case "sha1":
			case "sha-160": return new SHA1();
			case "sha-224": return new SHA224();
			case "sha-256": return new SHA256();
			case "sha-384": return new SHA384();
			case "sha-512": return new SHA512();
			case "ripemd128": return new RIPEMD128();
			case "ripemd160": return new RIPEMD160();
			case "tiger":
			case "tiger128":
			case "tiger160": return new Tiger();
			case "tiger2": return new Tiger2();
			case "whirlpool": return new Whirlpool();
			case "whirlpool0": return new Whirlpool0();
			case "whirlpoolt": return new Whirlpool1();
			case "has160": return new Has160();
			case "haval1283": return new HAVAL128_3();
			case "haval1284": return new HAVAL128_4();
			case "haval1285": return new HAVAL128_5();
			case "haval1603": return new HAVAL160_3();
			case "haval1604": return new HAVAL160_4();
			case "haval1605": return new HAVAL160_5();
			case "haval1923": return new HAVAL192_3();
			case "haval1924": return new HAVAL192_4();
			case "haval1925": return new HAVAL192_5();
			case "haval2243": return new HAVAL224_3();
			case "haval2244": return new HAVAL224_4();
			case "haval2245": return new HAVAL224_5();
			case "haval2563": return new HAVAL256_3();
			case "haval2564": return new HAVAL256_4();
			case "haval2565": return new HAVAL256_5();
			default: throw new IllegalArgumentException("unknown digest " + name);
		}
	}
}
