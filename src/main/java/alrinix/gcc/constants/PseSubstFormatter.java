package alrinix.gcc.constants;

/**
 * Turns atomic numbers into element symbols, with the symbols PeriodicTable uses. It needs no
 * Context, so it keeps its own table instead of PeriodicTable's element list.
 */
public class PseSubstFormatter {

    private static final String[] SYMBOLS = {
            "H", "He", "Li", "Be", "B", "C", "N", "O", "F", "Ne",
            "Na", "Mg", "Al", "Si", "P", "S", "Cl", "Ar", "K", "Ca",
            "Sc", "Ti", "V", "Cr", "Mn", "Fe", "Co", "Ni", "Cu", "Zn",
            "Ga", "Ge", "As", "Se", "Br", "Kr", "Rb", "Sr", "Y", "Zr",
            "Nb", "Mo", "Tc", "Ru", "Rh", "Pd", "Ag", "Cd", "In", "Sn",
            "Sb", "Te", "I", "Xe", "Cs", "Ba", "La", "Ce", "Pr", "Nd",
            "Pm", "Sm", "Eu", "Gd", "Tb", "Dy", "Ho", "Er", "Tm", "Yb",
            "Lu", "Hf", "Ta", "W", "Re", "Os", "Ir", "Pt", "Au", "Hg",
            "Tl", "Pb", "Bi", "Po", "At", "Rn", "Fr", "Ra", "Ac", "Th",
            "Pa", "U", "Np", "Pu", "Am", "Cm", "Bk", "Cf", "Es", "Fm",
            "Md", "No", "Lr", "Rf", "Db", "Sg", "Bh", "Hs", "Mt", "Ds",
            "Rg", "Cn", "Uut", "Fl", "Uup", "Lv", "Uus", "Uuo" };

    /**
     * One symbol per number, "?" for 0 or a number above 118; separated by spaces, or joined into
     * one word when joined is set. Example: {"1", "2", "3"} gives "H He Li", or "HHeLi".
     */
    public static String format(String[] atomicNumbers, boolean joined) {
        StringBuilder text = new StringBuilder();

        for (String number : atomicNumbers) {
            int n = TextUtils.isInteger(number) ? Integer.parseInt(number) : 0;
            text.append((n >= 1 && n <= SYMBOLS.length) ? SYMBOLS[n - 1] : "?");
            if (!joined)
                text.append(' ');
        }

        return text.toString().trim();
    }
}
