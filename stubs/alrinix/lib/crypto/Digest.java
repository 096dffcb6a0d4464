// Stand-in for the maker's library interface alrinix.lib.crypto.Digest, which no registry serves:
// the message digest calls that Hashes makes.
package alrinix.lib.crypto;

public interface Digest
{
	void reset();

	void update(byte[] in, int off, int len);

	byte[] digest();
}
