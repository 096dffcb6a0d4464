package alrinix.gcc.constants;

public class BaconCipher {
	
	public static String baconEncode(String text)
	{
            text = text
                .toUpperCase()
                .replaceAll("Ä", "AE")
                .replaceAll("Ö", "OE")
                .replaceAll("Ü", "UE")
                .replaceAll("ß", "SS");
            
            String baconText = "";
            for (int i = 0; i < text.length(); ++i) {
                // Only letters are encoded; spaces, digits and punctuation are dropped. Letters
                // outside A–Z, such as accented ones, pass isLetter but match no case, so they
                // vanish too.
                if (Character.isLetter(text.charAt(i))) {
                    switch (text.charAt(i)) {
		        case 'A':  baconText += "AAAAA"; break;
		        case 'B':  baconText += "AAAAB"; break;
		        case 'C':  baconText += "AAABA"; break;
		        case 'D':  baconText += "AAABB"; break;
		        case 'E':  baconText += "AABAA"; break;
		        case 'F':  baconText += "AABAB"; break;
		        case 'G':  baconText += "AABBA"; break;
                        case 'H':  baconText += "AABBB"; break;
                        case 'I':  baconText += "ABAAA"; break;
                        case 'J':  baconText += "ABAAA"; break;
                        case 'K':  baconText += "ABAAB"; break;
                        case 'L':  baconText += "ABABA"; break;
                        case 'M':  baconText += "ABABB"; break;
                        case 'N':  baconText += "ABBAA"; break;
                        case 'O':  baconText += "ABBAB"; break;
                        case 'P':  baconText += "ABBBA"; break;
                        case 'Q':  baconText += "ABBBB"; break;
		        case 'R':  baconText += "BAAAA"; break;
                        case 'S':  baconText += "BAAAB"; break;
                        case 'T':  baconText += "BAABA"; break;
                        case 'U':  baconText += "BAABB"; break;
                        case 'V':  baconText += "BAABB"; break;
                        case 'W':  baconText += "BABAA"; break;
                        case 'X':  baconText += "BABAB"; break;
                        case 'Y':  baconText += "BABBA"; break;
                        case 'Z':  baconText += "BABBB"; break;
                    }
                }
            }

            return baconText;
	}
	
	public static String baconDecode(String text)
	{
            // Everything other than A and B is stripped. Then A becomes 0 and B becomes 1, so each
            // group can be read as a five-bit binary number.
            text = text
                .toUpperCase()
                .replaceAll("[^AB]", "")
                .replaceAll("A", "0")
                .replaceAll("B", "1");
            
            String baconText = "";
            // Consumes the string five characters per step. The cleaned input must hold whole
            // groups of five, since a shorter tail reaching substring(0, 5) throws
            // StringIndexOutOfBoundsException.
            for (; text.length() > 0; text = text.substring(5)) {
                // Example: BAABA becomes 10010, which is 18 and decodes to T. Values from 24 to 31
                // match no case and add nothing.
                switch (Integer.parseInt(text.substring(0, 5), 2)) {
                    case  0:  baconText += "A"; break;
                    case  1:  baconText += "B"; break;
                    case  2:  baconText += "C"; break;
                    case  3:  baconText += "D"; break;
                    case  4:  baconText += "E"; break;
                    case  5:  baconText += "F"; break;
                    case  6:  baconText += "G"; break;
                    case  7:  baconText += "H"; break;
                    case  8:  baconText += "I"; break;
                    case  9:  baconText += "K"; break;
                    case 10:  baconText += "L"; break;
                    case 11:  baconText += "M"; break;
                    case 12:  baconText += "N"; break;
                    case 13:  baconText += "O"; break;
                    case 14:  baconText += "P"; break;
                    case 15:  baconText += "Q"; break;
                    case 16:  baconText += "R"; break;
                    case 17:  baconText += "S"; break;
                    case 18:  baconText += "T"; break;
                    case 19:  baconText += "U"; break;
                    case 20:  baconText += "W"; break;
                    case 21:  baconText += "X"; break;
                    case 22:  baconText += "Y"; break;
                    case 23:  baconText += "Z"; break;
                }
                // Stops once the last group has been read instead of shortening the string again.
                if (text.length() <= 5) {
                    break;
                }
            }

            return baconText;
	}

}
