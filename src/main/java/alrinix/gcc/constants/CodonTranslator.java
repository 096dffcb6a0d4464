/*
 * Translates nucleotide strings to one-letter amino acid codes and back, using one table of regex
 * patterns over RNA bases. translate reads whole triplets and emits the code of the first row that
 * matches. reverseTranslate picks one codon per amino acid letter from the same table and can add
 * a start codon and a stop codon.
 */
package alrinix.gcc.constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodonTranslator {


	public static String translate(String nucleicAcid_string, boolean dna) {
		nucleicAcid_string = nucleicAcid_string.toUpperCase();
		if (dna) {
			// U is removed before T is turned into U, so DNA input keeps only the bases that were
			// T, A, G or C. For example, "ATGTTT" becomes "AUGUUU" and translates to
			// "<Start>(M)F".
			nucleicAcid_string = nucleicAcid_string.replaceAll("U", "").replaceAll("T", "U");
		}
		nucleicAcid_string = nucleicAcid_string.toUpperCase().replaceAll("[^AUGC]", "");
		
		String[][] codonList = codonTable();
		String protein_string = "";
		
		// Only complete triplets are read, and one or two leftover bases at the end are ignored.
		for(int i = 0; i <= nucleicAcid_string.length()-3; i+=3) {
			String triplet = nucleicAcid_string.substring(i, i+3);
			for (int j = 0; j < codonList.length; j++) {
				Pattern codonPattern = Pattern.compile(codonList[j][0]);
				Matcher codonMatcher = codonPattern.matcher(triplet);
				
				if (codonMatcher.matches()) {
					protein_string += codonList[j][2];
					// Only a Met produced by the very first codon is marked as the start; a Met
					// later in the chain stays "M".
					if (i == 0 && protein_string.equals("M")) {
						protein_string = "<Start>(M)";
					}
					break;
				}
			}
		}

		
		return protein_string;
	}


    public static String reverseTranslate(String nucleicAcid_string, boolean dna, boolean start, boolean stop) {
        nucleicAcid_string = nucleicAcid_string.toUpperCase();
        // Keeps only the letters that serve as one-letter codes in the table and drops everything
        // else.
        nucleicAcid_string = nucleicAcid_string.replaceAll("[^FLSYCWPHQRIMTNKVADEG]", "");

        String[][] codonList = codonTable();
        String rna_string;

        if (start) {
            rna_string = "AUG";
        } else {
            rna_string = "";
        }

        for(int i = 0; i < nucleicAcid_string.length(); i++) {
            for(int j = 0; j < codonList.length; j++) {
                if (codonList[j][2].charAt(0) == nucleicAcid_string.charAt(i)) {
                    // Stripping the regex syntax and taking the first three bases yields the first
                    // codon the pattern allows, so "(UU[AG])|(CU[UCAG])" gives "UUA" for L. The
                    // "<Stop>" row never matches, because its code starts with '<'.
                    rna_string += codonList[j][0].replaceAll("[^AUGC]", "").substring(0,3);
                    break;
                }
            }
        }

        if (stop) {
            rna_string += "UAA";
        }

        if (dna) {
            return rna_string.replaceAll("U", "T");
        } else {
            return rna_string;
        }
    }

	
	/**
	 * Each row holds a pattern matching codons, the three-letter name, and either the one-letter
	 * code or "<Stop>". Together the patterns cover all 64 codons with no overlap, and row order
	 * decides which codon reverseTranslate emits.
	 */
	private static String[][] codonTable() {

        return  new String[][] {
                {"UU[UC]",              "Phe", "F"},
                {"(UU[AG])|(CU[UCAG])", "Leu", "L"},
                {"(UC[UCAG])|(AG[UC])", "Ser", "S"},
                {"UA[UC]",              "Tyr", "Y"},
                {"U((A[AG])|(GA))",     "<Stop>", "<Stop>"},
                {"UG[UC]",              "Cys", "C"},
                {"UGG",                 "Trp", "W"},
                {"CC[UCAG]",            "Pro", "P"},
                {"CA[UC]",              "His", "H"},
                {"CA[AG]",              "Gln", "Q"},
                {"(CG[UCAG])|(AG[AG])", "Arg", "R"},
                {"AU[UCA]",             "Ile", "I"},
                {"AUG",                 "Met", "M"},  // Also start signal
                {"AC[UCAG]",            "Thr", "T"},
                {"AA[UC]",              "Asn", "N"},
                {"AA[AG]",              "Lys", "K"},
                {"GU[UCAG]",            "Val", "V"},
                {"GC[UCAG]",            "Ala", "A"},
                {"GA[UC]",              "Asp", "D"},
                {"GA[AG]",              "Glu", "E"},
                {"GG[UCAG]",            "Gly", "G"}
        };
	}
}
