// Stand-in for the maker's library class alrinix.lib.crypto.PrimaryDigest, which no registry
// serves: RIPEMD-256 (the catalog's hash_type_ripe256 row), from Bouncy Castle.
package alrinix.lib.crypto;

import org.bouncycastle.crypto.digests.RIPEMD256Digest;

public class PrimaryDigest extends RIPEMD256Digest
{
}
