// Stand-in for the maker's library class alrinix.lib.crypto.AlternateDigest, which no registry
// serves: RIPEMD-320 (the catalog's hash_type_ripe320 row), from Bouncy Castle.
package alrinix.lib.crypto;

import org.bouncycastle.crypto.digests.RIPEMD320Digest;

public class AlternateDigest extends RIPEMD320Digest
{
}
