/*
 * Builds a fixed table of 63 rows, each pairing a layout resource id, a name string id and an icon
 * drawable id with the activity class to open, and hands the columns out by index. The constructor
 * only fills the table in its hard-coded order. Every getter first calls sortOnce, so the first
 * access of any kind sorts all rows but the final two by their localized name text, and callers
 * only ever see that sorted order. The table, the sorted flag and the stored Context are shared by
 * all getters, and the Context must be able to resolve string resources when that first getter
 * runs.
 */
package alrinix.gcc.activity.catalog;

import android.content.Context;

import alrinix.gcc.R;
import alrinix.gcc.activity.actAbout;
import alrinix.gcc.activity.actAdfgvx;
import alrinix.gcc.activity.actAffine;
import alrinix.gcc.activity.actAlphaNum;
import alrinix.gcc.activity.actAtbash;
import alrinix.gcc.activity.actBacon;
import alrinix.gcc.activity.actBrainFuck;
import alrinix.gcc.activity.actCCIT2;
import alrinix.gcc.activity.actCaesar;
import alrinix.gcc.activity.actChao;
import alrinix.gcc.activity.actColors;
import alrinix.gcc.activity.actDNA;
import alrinix.gcc.activity.actDeadfish;
import alrinix.gcc.activity.actEnigma;
import alrinix.gcc.activity.actFormulaSolver;
import alrinix.gcc.activity.actGade;
import alrinix.gcc.activity.actGcBase;
import alrinix.gcc.activity.actGray;
import alrinix.gcc.activity.actHeatIndex;
import alrinix.gcc.activity.actHint;
import alrinix.gcc.activity.actHomophone;
import alrinix.gcc.activity.actKamasutra;
import alrinix.gcc.activity.actKenny;
import alrinix.gcc.activity.actOneTimePad;
import alrinix.gcc.activity.actPermutation;
import alrinix.gcc.activity.actPigLatin;
import alrinix.gcc.activity.actPlayfair;
import alrinix.gcc.activity.actPolybios;
import alrinix.gcc.activity.actProjectile;
import alrinix.gcc.activity.actRC4;
import alrinix.gcc.activity.actRailFence;
import alrinix.gcc.activity.actReverse;
import alrinix.gcc.activity.actRotation;
import alrinix.gcc.activity.actScrabble;
import alrinix.gcc.activity.actScytale;
import alrinix.gcc.activity.actSettings;
import alrinix.gcc.activity.actSolitaire;
import alrinix.gcc.activity.actSubstitution;
import alrinix.gcc.activity.actTapcode;
import alrinix.gcc.activity.actTapir;
import alrinix.gcc.activity.actVigenere;
import alrinix.gcc.activity.actWindchill;
import alrinix.gcc.activity.select.selectAscii;
import alrinix.gcc.activity.select.selectAstronomy;
import alrinix.gcc.activity.select.selectBCD;
import alrinix.gcc.activity.select.selectBase;
import alrinix.gcc.activity.select.selectCoordinates;
import alrinix.gcc.activity.select.selectCrosstotal;
import alrinix.gcc.activity.select.selectE;
import alrinix.gcc.activity.select.selectHash;
import alrinix.gcc.activity.select.selectMorse;
import alrinix.gcc.activity.select.selectMyGeoTools;
import alrinix.gcc.activity.select.selectNumeral;
import alrinix.gcc.activity.select.selectPSE;
import alrinix.gcc.activity.select.selectPhi;
import alrinix.gcc.activity.select.selectPhone;
import alrinix.gcc.activity.select.selectPi;
import alrinix.gcc.activity.select.selectPrime;
import alrinix.gcc.activity.select.selectResistor;
import alrinix.gcc.activity.select.selectRoman;
import alrinix.gcc.activity.select.selectRotX;
import alrinix.gcc.activity.select.selectRsa;
import alrinix.gcc.activity.select.selectTable;

public class ActivityRegistry {

    /**
     * Rows of four in fixed column order: 0 layout id, 1 name string id, 2 drawable id, 3 activity
     * class. The getters cast by these positions, so a row built in another order fails with
     * ClassCastException on read, and sortByName casts column 1 to int.
     */
    private Object entries[][];

    /**
     * Set after the first sort, so the sort and its resource lookups for every row run at most
     * once per instance.
     */
    private boolean sorted = false;

    /**
     * Kept for resolving name ids to text while sorting, which happens on the first getter call,
     * later than construction.
     */
    private Context context;

    /**
     * Fills the table but does not sort it; the sort is deferred until a getter is called.
     */
    public ActivityRegistry(Context c) {
        context = c;
        fillEntries();
    }

    /**
     * Bubble sort on the text behind column 1: passes repeat until one makes no swap, and adjacent
     * rows trade places when the first name compares greater ignoring case. Rows whose names are
     * equal ignoring case are never swapped, so they keep their relative order. The rows are
     * changed in place and the same array is returned.
     */
    private Object[][] sortByName(Object array[][]) {
        // Scratch buffer for swaps, of which only row i is used per swap; reading array[0].length
        // means the input must hold at least one row.
        Object tmpArray[][] = new Object[array.length][array[0].length];

        boolean run = false;

        // run starts false to force the first pass; each pass sets it true and any swap clears it,
        // so the loop ends after a full pass with no swap.
        while (!run) {
            run = true;
            for (int i = 0; i < array.length - 1; i++) {
                // Both names are resolved on every comparison, so the final order follows the
                // texts of the current locale, not the resource ids or the order in fillEntries.
                String item1 = context.getResources().getString((int) array[i][1]);
                String item2 = context.getResources().getString((int) array[i + 1][1]);
                // For texts "Caesar" then "atbash", compareToIgnoreCase compares 'c' with 'a',
                // returns a positive value and the two rows trade places; a zero or negative
                // result leaves them as they are.
                if (item1.compareToIgnoreCase(item2) > 0) {
                    // Every column is swapped together, so a row's layout, icon and activity class
                    // stay with its name.
                    for (int j = 0; j < array[i].length; j++) {
                        tmpArray[i][j] = array[i][j];
                        array[i][j] = array[i + 1][j];
                        array[i + 1][j] = tmpArray[i][j];
                    }
                    run = false;
                }
            }
        }

        return array;
    }

    // sorts all entries but the last two (settings and about) by their name
    private void sortOnce() {
        // Guard so getter calls after the first skip the sort.
        if (!sorted) {
            // Holds the first 61 of the 63 rows; the two excluded rows stay at indexes 61 and 62.
            Object sortArray[][] = new Object[entries.length - 2][entries[0].length];

            // Copies row references, not row contents, so the element swaps in sortByName act on
            // the same row objects that entries holds.
            for (int i = 0; i < sortArray.length; i++) {
                sortArray[i] = entries[i];
            }

            sortArray = sortByName(sortArray);

            // Writes the sorted rows back over the first 61 positions and leaves the trailing two
            // untouched; this keeps entries ordered by whatever row objects sortByName returns.
            for (int i = 0; i < sortArray.length; i++) {
                entries[i] = sortArray[i];
            }

            sorted = true;
        }
    }

    /**
     * The array size must equal the number of rows assigned. The listed order matters only for the
     * last two rows, because every row before them is reordered by name on first access.
     */
    private void fillEntries() {
        entries = new Object[63][4];
        entries[0] = new Object[]{R.layout.adfgvx, R.string.adfgvx_name, R.drawable.icon_adfgvx, actAdfgvx.class};
        entries[1] = new Object[]{R.layout.affine, R.string.affine_name, R.drawable.icon_affine, actAffine.class};
        entries[2] = new Object[]{R.layout.alphanum, R.string.alpha_name, R.drawable.icon_alphanumeric, actAlphaNum.class};
        entries[3] = new Object[]{R.layout.ascii_table, R.string.ascii_name, R.drawable.icon_ascii, selectAscii.class};
        entries[4] = new Object[]{R.layout.astronomy_sunmoon, R.string.astronomy_name, R.drawable.icon_astronomy, selectAstronomy.class};
        entries[5] = new Object[]{R.layout.atbash, R.string.atbash_name, R.drawable.icon_atbash, actAtbash.class};
        entries[6] = new Object[]{R.layout.bacon, R.string.bacon_name, R.drawable.icon_bacon, actBacon.class};
        entries[7] = new Object[]{R.layout.base, R.string.base_name, R.drawable.icon_base, selectBase.class};
        entries[8] = new Object[]{R.layout.bcd, R.string.bcd_name, R.drawable.icon_bcd, selectBCD.class};
        entries[9] = new Object[]{R.layout.brainfuck, R.string.brainfuck_name, R.drawable.icon_brainfuck, actBrainFuck.class};
        entries[10] = new Object[]{R.layout.caesar, R.string.caesar_name, R.drawable.icon_caesar, actCaesar.class};
        entries[11] = new Object[]{R.layout.ccit2, R.string.ccit2_name, R.drawable.icon_zuse, actCCIT2.class};
        entries[12] = new Object[]{R.layout.chao, R.string.chao_name, R.drawable.icon_chao, actChao.class};
        entries[13] = new Object[]{R.layout.colors, R.string.colors_name, R.drawable.icon_color, actColors.class};
        entries[14] = new Object[]{R.layout.coordinates_format, R.string.coordinates_name, R.drawable.icon_coordinates, selectCoordinates.class};
        entries[15] = new Object[]{R.layout.crosstotal, R.string.crosstotal_name, R.drawable.icon_crosstotal, selectCrosstotal.class};
        entries[16] = new Object[]{R.layout.deadfish, R.string.deadfish_name, R.drawable.icon_deadfish, actDeadfish.class};
        entries[17] = new Object[]{R.layout.dna, R.string.dna_name, R.drawable.icon_dna, actDNA.class};
        entries[18] = new Object[]{R.layout.e_position, R.string.e_name, R.drawable.icon_e, selectE.class};
        entries[19] = new Object[]{R.layout.enigma, R.string.enigma_name, R.drawable.icon_enigma, actEnigma.class};
        entries[20] = new Object[]{R.layout.formulasolver, R.string.formulasolver_name, R.drawable.icon_formula, actFormulaSolver.class};
        entries[21] = new Object[]{R.layout.gade, R.string.gade_name, R.drawable.icon_gade, actGade.class};
        entries[22] = new Object[]{R.layout.gcbase, R.string.gcbase_name, R.drawable.icon_gcbase, actGcBase.class};
        entries[23] = new Object[]{R.layout.gray, R.string.gray_name, R.drawable.icon_gray, actGray.class};
        entries[24] = new Object[]{R.layout.hash, R.string.hash_name, R.drawable.icon_hash, selectHash.class};
        entries[25] = new Object[]{R.layout.heatindex, R.string.heatindex_name, R.drawable.icon_heat, actHeatIndex.class};
        entries[26] = new Object[]{R.layout.hint, R.string.hint_name, R.drawable.icon_hint, actHint.class};
        entries[27] = new Object[]{R.layout.homophone, R.string.homophone_name, R.drawable.icon_homophon, actHomophone.class};
        entries[28] = new Object[]{R.layout.kamasutra, R.string.kamasutra_name, R.drawable.icon_kamasutra, actKamasutra.class};
        entries[29] = new Object[]{R.layout.kenny, R.string.kenny_name, R.drawable.icon_kenny, actKenny.class};
        entries[30] = new Object[]{R.layout.morse, R.string.morse_name, R.drawable.icon_morse, selectMorse.class};
        entries[31] = new Object[]{R.layout.mgt_table, R.string.mgt_name, R.drawable.icon_mgt, selectMyGeoTools.class};
        entries[32] = new Object[]{R.layout.numeral_convert, R.string.numeral_name, R.drawable.icon_numeral, selectNumeral.class};
        entries[33] = new Object[]{R.layout.onetimepad, R.string.otp_name, R.drawable.icon_otp, actOneTimePad.class};
        entries[34] = new Object[]{R.layout.permutation, R.string.permutation_name, R.drawable.icon_permutation, actPermutation.class};
        entries[35] = new Object[]{R.layout.pse, R.string.pse_name, R.drawable.icon_pse, selectPSE.class};
        entries[36] = new Object[]{R.layout.phi_position, R.string.phi_name, R.drawable.icon_phi, selectPhi.class};
        entries[37] = new Object[]{R.layout.phone_text2numbers, R.string.phone_name, R.drawable.icon_phone, selectPhone.class};
        entries[38] = new Object[]{R.layout.pi_position, R.string.pi_name, R.drawable.icon_pi, selectPi.class};
        entries[39] = new Object[]{R.layout.piglatin, R.string.piglatin_name, R.drawable.icon_piglatin, actPigLatin.class};
        entries[40] = new Object[]{R.layout.playfair, R.string.playfair_name, R.drawable.icon_playfair, actPlayfair.class};
        entries[41] = new Object[]{R.layout.polybios, R.string.polybios_name, R.drawable.icon_polybios, actPolybios.class};
        entries[42] = new Object[]{R.layout.prime_number, R.string.prime_name, R.drawable.icon_prime, selectPrime.class};
        entries[43] = new Object[]{R.layout.projectile, R.string.projectile_name, R.drawable.icon_projectile, actProjectile.class};
        entries[44] = new Object[]{R.layout.railfence, R.string.railfence_name, R.drawable.icon_railfence, actRailFence.class};
        entries[45] = new Object[]{R.layout.rc4, R.string.rc4_name, R.drawable.icon_rc4, actRC4.class};
        entries[46] = new Object[]{R.layout.resistor, R.string.resistor_name, R.drawable.icon_resistor, selectResistor.class};
        entries[47] = new Object[]{R.layout.reverse, R.string.reverse_name, R.drawable.icon_reverse, actReverse.class};
        entries[48] = new Object[]{R.layout.roman, R.string.roman_name, R.drawable.icon_roman, selectRoman.class};
        entries[49] = new Object[]{R.layout.rotx, R.string.rotx_name, R.drawable.icon_rotx, selectRotX.class};
        entries[50] = new Object[]{R.layout.rotation, R.string.rotation_name, R.drawable.icon_rotation, actRotation.class};
        entries[51] = new Object[]{R.layout.rsa, R.string.rsa_name, R.drawable.icon_rsa, selectRsa.class};
        entries[52] = new Object[]{R.layout.scrabble, R.string.scrabble_name, R.drawable.icon_scrabble, actScrabble.class};
        entries[53] = new Object[]{R.layout.scytale, R.string.scytale_name, R.drawable.icon_scytale, actScytale.class};
        entries[54] = new Object[]{R.layout.solitaire, R.string.solitaire_name, R.drawable.icon_solitaire, actSolitaire.class};
        entries[55] = new Object[]{R.layout.substitution, R.string.substitution_name, R.drawable.icon_substitution, actSubstitution.class};
        entries[56] = new Object[]{R.layout.select, R.string.tables_name, R.drawable.icon_tables, selectTable.class};
        entries[57] = new Object[]{R.layout.tapcode, R.string.tapcode_name, R.drawable.icon_tapcode, actTapcode.class};
        entries[58] = new Object[]{R.layout.tapir, R.string.tapir_name, R.drawable.icon_tapir, actTapir.class};
        entries[59] = new Object[]{R.layout.vigenere, R.string.vigenere_name, R.drawable.icon_vigenere, actVigenere.class};
        entries[60] = new Object[]{R.layout.windchill, R.string.windchill_name, R.drawable.icon_windchill, actWindchill.class};
        // These two rows must remain the final two, as sortOnce sorts everything except exactly
        // the last two rows; a new tool row belongs before them and needs the array size raised by
        // one.
        entries[61] = new Object[]{R.layout.settings, R.string.settings_name, R.drawable.icon_settings, actSettings.class};
        entries[62] = new Object[]{R.layout.about, R.string.about_name, R.drawable.icon_about, actAbout.class};
    }

    /**
     * Returns 63, the full table including the unsorted trailing rows; it also triggers the sort,
     * so even a count request needs a usable Context.
     */
    public Integer getCount() {
        sortOnce();
        return entries.length;
    }

    /**
     * Valid indexes run from 0 to getCount() minus one, and any other index throws
     * ArrayIndexOutOfBoundsException. The same index given to getName, getIcon and
     * getActivityClass refers to the same row, since all of them read the sorted table.
     */
    public Integer getLayout(int i) {
        sortOnce();
        return (Integer) entries[i][0];
    }

    /**
     * Returns the string resource id, not the text; the text is what the sort ordered by.
     */
    public Integer getName(int i) {
        sortOnce();
        return (Integer) entries[i][1];
    }

    public Integer getIcon(int i) {
        sortOnce();
        return (Integer) entries[i][2];
    }

    /**
     * Returns the class stored in column 3 for the row at index i, with the same index rules as
     * getLayout.
     */
    public Class<?> getActivityClass(int i) {
        sortOnce();
        return (Class<?>) entries[i][3];
    }

}
