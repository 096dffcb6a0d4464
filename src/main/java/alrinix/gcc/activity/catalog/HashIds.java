/*
 * Maps the catalog positions 0 to 51 of the hash functions to Android string resource ids, once
 * for each function's name and once for its size label. The constructor first stores each
 * function's name id in its own public field. fillNames then copies those fields, in a fixed
 * order, into names and titled. fillLabels fills labels by hand under the same positions. Position
 * i in names and position i in labels refer to the same function only as long as the two orderings
 * match.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

/**
 * The 52 hash functions in catalog order at keys 0 to 51 of names and labels. Each id is the
 * R.string.hash_type_* name of its function.
 */
public class HashIds extends ItemGroup {

    /**
     * Key is the catalog position and value the name resource id. fillNames rebuilds it from the
     * fields.
     */
    public HashMap<Integer, Integer> names = new HashMap<>();

    /**
     * Uses the same keys as names, and each value is one of the hash_type_label_* ids; for
     * example, key 2 (md5) holds hash_type_label_128 and key 14 (ap) holds hash_type_label_string.
     */
    public HashMap<Integer, Integer> labels = new HashMap<>();

    /** Ids whose name is the title of actHash: all of them. */
    public HashMap<Integer, Integer> titled = new HashMap<>();

    /** Ids whose screen offers its own charset choice: none, the Settings charset is used. */
    public HashMap<Integer, Integer> charsetSelectable = new HashMap<>();

    /**
     * Each field is null until loadNames runs. The fields are public, so a caller can reassign
     * one, but the change reaches names and titled only when fillNames runs again.
     */
    public Integer md2;
    public Integer md4;
    public Integer md5;
    public Integer sha0;
    public Integer sha1;
    public Integer sha160;
    public Integer sha224;
    public Integer sha256;
    public Integer sha384;
    public Integer sha512;
    public Integer sha3_224;
    public Integer sha3_256;
    public Integer sha3_384;
    public Integer sha3_512;
    public Integer ap;
    public Integer bkdr;
    public Integer bp;
    public Integer dek;
    public Integer djb;
    public Integer elf;
    public Integer fnv;
    public Integer has160;
    public Integer haval128_3;
    public Integer haval128_4;
    public Integer haval128_5;
    public Integer haval160_3;
    public Integer haval160_4;
    public Integer haval160_5;
    public Integer haval192_3;
    public Integer haval192_4;
    public Integer haval192_5;
    public Integer haval224_3;
    public Integer haval224_4;
    public Integer haval224_5;
    public Integer haval256_3;
    public Integer haval256_4;
    public Integer haval256_5;
    public Integer js;
    public Integer pjw;
    public Integer ripemd128;
    public Integer ripemd160;
    public Integer ripemd256;
    public Integer ripemd320;
    public Integer rs;
    public Integer sdbm;
    public Integer tiger128;
    public Integer tiger160;
    public Integer tiger;
    public Integer tiger2;
    public Integer whirlpool0;
    public Integer whirlpoolT;
    public Integer whirlpool;

    /**
     * loadNames must run first, because the maps copy the fields it sets.
     */
    public HashIds() {
        // fillLabels reads none of the fields, so its place in this sequence does not matter; only
        // loadNames before fillNames does.
        loadNames();
        fillNames();
        fillLabels();
    }

    /**
     * Some field names differ in form from their resources: ripemd128 uses hash_type_ripe128 and
     * haval128_3 uses hash_type_haval1283, so searching for a resource by its field name will miss
     * these.
     */
    public void loadNames() {
        md2 = R.string.hash_type_md2;
        md4 = R.string.hash_type_md4;
        md5 = R.string.hash_type_md5;
        sha0 = R.string.hash_type_sha0;
        sha1 = R.string.hash_type_sha1;
        sha160 = R.string.hash_type_sha160;
        sha224 = R.string.hash_type_sha224;
        sha256 = R.string.hash_type_sha256;
        sha384 = R.string.hash_type_sha384;
        sha512 = R.string.hash_type_sha512;
        sha3_224 = R.string.hash_type_sha3_224;
        sha3_256 = R.string.hash_type_sha3_256;
        sha3_384 = R.string.hash_type_sha3_384;
        sha3_512 = R.string.hash_type_sha3_512;
        ap = R.string.hash_type_ap;
        bkdr = R.string.hash_type_bkdr;
        bp = R.string.hash_type_bp;
        dek = R.string.hash_type_dek;
        djb = R.string.hash_type_djb;
        elf = R.string.hash_type_elf;
        fnv = R.string.hash_type_fnv;
        has160 = R.string.hash_type_has160;
        haval128_3 = R.string.hash_type_haval1283;
        haval128_4 = R.string.hash_type_haval1284;
        haval128_5 = R.string.hash_type_haval1285;
        haval160_3 = R.string.hash_type_haval1603;
        haval160_4 = R.string.hash_type_haval1604;
        haval160_5 = R.string.hash_type_haval1605;
        haval192_3 = R.string.hash_type_haval1923;
        haval192_4 = R.string.hash_type_haval1924;
        haval192_5 = R.string.hash_type_haval1925;
        haval224_3 = R.string.hash_type_haval2243;
        haval224_4 = R.string.hash_type_haval2244;
        haval224_5 = R.string.hash_type_haval2245;
        haval256_3 = R.string.hash_type_haval2563;
        haval256_4 = R.string.hash_type_haval2564;
        haval256_5 = R.string.hash_type_haval2565;
        js = R.string.hash_type_js;
        pjw = R.string.hash_type_pjw;
        ripemd128 = R.string.hash_type_ripe128;
        ripemd160 = R.string.hash_type_ripe160;
        ripemd256 = R.string.hash_type_ripe256;
        ripemd320 = R.string.hash_type_ripe320;
        rs = R.string.hash_type_rs;
        sdbm = R.string.hash_type_sdbm;
        tiger128 = R.string.hash_type_tiger128;
        tiger160 = R.string.hash_type_tiger160;
        tiger = R.string.hash_type_tiger;
        tiger2 = R.string.hash_type_tiger2;
        whirlpool0 = R.string.hash_type_whirlpool0;
        whirlpoolT = R.string.hash_type_whirlpoolt;
        whirlpool = R.string.hash_type_whirlpool;
    }

    public void fillNames() {
        // The order of this array defines the catalog positions, since element i becomes key i:
        // md2 is 0, has160 is 21 and whirlpool is 51. Inserting or moving an entry shifts every
        // later key, and the change must be repeated in fillLabels, whose keys are written out by
        // hand.
        Integer[] all = {
                md2, md4, md5, sha0, sha1, sha160, sha224, sha256, sha384, sha512, sha3_224,
                sha3_256, sha3_384, sha3_512, ap, bkdr, bp, dek, djb, elf, fnv, has160, haval128_3,
                haval128_4, haval128_5, haval160_3, haval160_4, haval160_5, haval192_3, haval192_4,
                haval192_5, haval224_3, haval224_4, haval224_5, haval256_3, haval256_4, haval256_5,
                js, pjw, ripemd128, ripemd160, ripemd256, ripemd320, rs, sdbm, tiger128, tiger160,
                tiger, tiger2, whirlpool0, whirlpoolT, whirlpool
        };
        // Clearing first removes keys left from an earlier, longer fill; without it, a shorter
        // array would leave stale entries after its last index.
        names.clear();
        titled.clear();
        // Both maps receive identical pairs, so after this loop titled equals names.
        for (int i = 0; i < all.length; i++) {
            names.put(i, all[i]);
            titled.put(i, all[i]);
        }
    }

    public void fillLabels() {
        // Each key here must name the same function as in the array in fillNames, and clearing
        // first makes a repeated call start from an empty map.
        labels.clear();
        labels.put(0, R.string.hash_type_label_128);
        labels.put(1, R.string.hash_type_label_128);
        labels.put(2, R.string.hash_type_label_128);
        labels.put(3, R.string.hash_type_label_160);
        labels.put(4, R.string.hash_type_label_160);
        labels.put(5, R.string.hash_type_label_160);
        // Keys 6 to 9 are sha224 to sha512, and keys 10 to 13 repeat the same four sizes for the
        // sha3 fields.
        labels.put(6, R.string.hash_type_label_224);
        labels.put(7, R.string.hash_type_label_256);
        labels.put(8, R.string.hash_type_label_384);
        labels.put(9, R.string.hash_type_label_512);
        labels.put(10, R.string.hash_type_label_224);
        labels.put(11, R.string.hash_type_label_256);
        labels.put(12, R.string.hash_type_label_384);
        labels.put(13, R.string.hash_type_label_512);
        // Keys 14 to 20 cover ap through fnv, which all share the string label.
        labels.put(14, R.string.hash_type_label_string);
        labels.put(15, R.string.hash_type_label_string);
        labels.put(16, R.string.hash_type_label_string);
        labels.put(17, R.string.hash_type_label_string);
        labels.put(18, R.string.hash_type_label_string);
        labels.put(19, R.string.hash_type_label_string);
        labels.put(20, R.string.hash_type_label_string);
        labels.put(21, R.string.hash_type_label_160);
        // Keys 22 to 36 are the fifteen haval fields, taken three per size (passes 3, 4 and 5)
        // from 128 up to 256.
        labels.put(22, R.string.hash_type_label_128);
        labels.put(23, R.string.hash_type_label_128);
        labels.put(24, R.string.hash_type_label_128);
        labels.put(25, R.string.hash_type_label_160);
        labels.put(26, R.string.hash_type_label_160);
        labels.put(27, R.string.hash_type_label_160);
        labels.put(28, R.string.hash_type_label_192);
        labels.put(29, R.string.hash_type_label_192);
        labels.put(30, R.string.hash_type_label_192);
        labels.put(31, R.string.hash_type_label_224);
        labels.put(32, R.string.hash_type_label_224);
        labels.put(33, R.string.hash_type_label_224);
        labels.put(34, R.string.hash_type_label_256);
        labels.put(35, R.string.hash_type_label_256);
        labels.put(36, R.string.hash_type_label_256);
        labels.put(37, R.string.hash_type_label_string);
        labels.put(38, R.string.hash_type_label_string);
        // Keys 39 to 42 are ripemd128, ripemd160, ripemd256 and ripemd320.
        labels.put(39, R.string.hash_type_label_128);
        labels.put(40, R.string.hash_type_label_160);
        labels.put(41, R.string.hash_type_label_256);
        labels.put(42, R.string.hash_type_label_320);
        labels.put(43, R.string.hash_type_label_string);
        labels.put(44, R.string.hash_type_label_string);
        labels.put(45, R.string.hash_type_label_128);
        labels.put(46, R.string.hash_type_label_160);
        // Key 47 (tiger) and key 48 (tiger2) both get the 192 label, while tiger128 and tiger160
        // before them get 128 and 160.
        labels.put(47, R.string.hash_type_label_192);
        labels.put(48, R.string.hash_type_label_192);
        // Keys 49 to 51 are whirlpool0, whirlpoolT and whirlpool, all with the 512 label; 51 is
        // the last key, matching the 52 entries of the names array.
        labels.put(49, R.string.hash_type_label_512);
        labels.put(50, R.string.hash_type_label_512);
        labels.put(51, R.string.hash_type_label_512);
    }

}
