/*
 * Holds a fixed table of 118 chemical elements and turns it into string arrays for display: plain
 * lists, sorted property tables, filtered search results and an 18-field detail sheet for a single
 * element. Callers must call setActivity before loadElements, because loadElements and every text
 * lookup read localized strings through the activity. loadElements must also run before any table
 * or search method, since the constructor leaves all 118 slots null. The table methods sort a copy
 * of the array with one of the inner comparators. The search methods collect matching array
 * positions as text, then fill rows in atomic-number order through fillRow.
 */
package alrinix.gcc.constants;

import android.app.Activity;

import alrinix.gcc.R;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

@SuppressWarnings("unused")
public class PeriodicTable
{
    /**
     * Indexed by atomic number minus one once loadElements has run; elementDetails and the
     * single-array fillRow rely on that mapping, so entries must stay in atomic order.
     */
    protected Element[] elements;
    
    /**
     * Source of every localized string used by getText; null until setActivity is called, so any
     * method that produces text needs it set first.
     */
    protected Activity activity;
    
    /**
     * Only allocates the 118 slots; they stay null until loadElements fills them, and every search
     * loop dereferences each slot.
     */
    public PeriodicTable()
    {
        elements = new Element[118];
    }
    
    /**
     * Converts with F = C × 9/5 + 32 and formats to two decimals in the US locale, so the decimal
     * separator is always a dot; 100.0 gives "212.00" and -40.0 gives "-40.00".
     */
    private String toFahrenheit(double celsius)
    {
        double fahrenheit = celsius * (9.0 / 5.0) + 32.0;
        return String.format(Locale.US, "%.2f", fahrenheit);
    }
    
    // ABKÜRZUNG FÜR ACTIVITY
    private String getText(int id)
    {
        // Dereferences activity directly, so calling this before setActivity ends in a
        // NullPointerException.
        return activity.getString(id);
    }
    
    /**
     * Multiplies by 1000 because one litre is 1000 cm³, turning g/cm³ into g/l; oxygen's 0.001429
     * becomes "1.43". The result has two decimals in the US locale.
     */
    public String toGramsPerLiter(double tetMassPerCm3)
    {
        double result = tetMassPerCm3 * 1000.0;
        return String.format(Locale.US, "%.2f", result);
    }
    
    /**
     * Maps the numeric series codes stored in Element.series to localized names, from -1 for
     * unknown through 9. Any code outside -1 to 9 yields an empty string instead of an error.
     */
    public String seriesName(int seriesid)
    {
        switch (seriesid) {
            case -1:
                return getText(R.string.pse_series_unknown);
            case 0:
                return getText(R.string.pse_series_alkali);
            case 1:
                return getText(R.string.pse_series_earth);
            case 2:
                return getText(R.string.pse_series_transition);
            case 3:
                return getText(R.string.pse_series_lanthan);
            case 4:
                return getText(R.string.pse_series_actin);
            case 5:
                return getText(R.string.pse_series_metal);
            case 6:
                return getText(R.string.pse_series_metalloid);
            case 7:
                return getText(R.string.pse_series_nonmetal);
            case 8:
                return getText(R.string.pse_series_halogen);
            case 9:
                return getText(R.string.pse_series_noble);
            default:
                return "";
        }
    }
    
    /**
     * Derives the state at about 20 °C from the two stored temperatures. A melting point above 20,
     * or an unknown one (-300 or below), counts as solid; otherwise a boiling point of at least 20
     * means liquid, and anything else is gas. Mercury (-38.83, 356.73) comes out liquid, hydrogen
     * (-259.14, -252.87) gas, and gallium (29.76) solid. An element with an unknown melting point
     * is reported as solid whatever its boiling point.
     */
    public String describeState(Element element)
    {
        // Starts from gas so that only the two checks below can change the result.
        int stateText = R.string.pse_gas;
        
        // The <= -300 test sends unknown melting points to solid before the boiling point is
        // consulted.
        if (element.getMeltingPoint() > 20.0 || element.getMeltingPoint() <= -300.0)
        {
            stateText = R.string.pse_solid;
        }
        else if (element.getBoilingPoint() >= 20.0)
        {
            stateText = R.string.pse_liquid;
        }
        
        // Returns localized text, so callers that compare the result (findByState, densityTable,
        // elementDetails) must compare against strings from the same activity.
        return getText(stateText);
    }
    
    /**
     * Must be called before loadElements and before any method that produces text. Names and
     * comments are resolved once during loading, so a later activity only affects strings fetched
     * afterwards.
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Writes the name, symbol and atomic number of elements[i] into details at offset, offset+1
     * and offset+2, and returns the same array it was given. details therefore needs at least
     * offset+3 slots, and i is a position in the unsorted array, that is, atomic number minus one.
     */
    public String[] fillRow(int i, String[] details, int offset)
    {
        details[offset + 0] = elements[i].getName();
        details[offset + 1] = elements[i].getSymbol();
        details[offset + 2] = elements[i].getAtomicNumber() + "";
        
        return details;
    }
    
    /**
     * Uses the same layout as the other overload but reads from the supplied array. The
     * sorted-table methods pass their sorted copy here, so i refers to a position in that copy
     * rather than in elements.
     */
    public String[] fillRow(int i, Element[] el, String[] details, int offset)
    {
        details[offset + 0] = el[i].getName();
        details[offset + 1] = el[i].getSymbol();
        details[offset + 2] = el[i].getAtomicNumber() + "";
        
        return details;
    }
    
    /**
     * Builds one row per element, sorted by ascending boiling point with ties broken by name. Each
     * row is [temperature text, name, symbol, atomic number]. Unknown values stored as -300 sort
     * to the top and print the localized unknown text instead of numbers.
     */
    public String[][] boilingPointTable()
    {
        String[][] table;
        
        // Sorting a clone keeps elements in atomic order for the index-based methods; array clone
        // is shallow, so the Element objects themselves are shared.
        Element[] el = elements.clone();
        Comparator<Element> cmp = new BoilingPointComparator();
        Arrays.sort(el, cmp);
        
        table = new String[el.length][4];
        
        for (int i = 0; i < el.length; i++)
        {
            // A fresh four-slot row for each element: slot 0 holds the temperature text and slots
            // 1 to 3 are filled by fillRow.
            String details[] = new String[4];
            
            // -300.0 is the unknown marker, so only values strictly above it are printed; a stored
            // 100.0 would print as "100.0°C / 212.00°F".
            if (el[i].getBoilingPoint() > -300.0)
            {
                details[0] = el[i].getBoilingPoint() + "°C / " + toFahrenheit(el[i].getBoilingPoint()) + "°F";
            }
            else
            {
                details[0] = getText(R.string.pse_unknown);
            }
            
            // Fills slots 1 to 3 from the sorted copy, using index i into el rather than into
            // elements.
            details = fillRow(i, el, details, 1);
            
            table[i] = details;
        }
        
        return table;
    }
    
    /**
     * Normalizes the input to one capital letter followed by lower case, so "fE" and "FE" both
     * become "Fe" and "uut" becomes "Uut". It then returns the detail sheet of the element with
     * exactly that symbol. symbol needs at least one character, because substring(0, 1) requires
     * it. With no match the result is the preallocated 1×18 table, whose entries are all null.
     */
    public String[][] findBySymbol(String symbol)
    {
        String[][] table = new String[1][18];
        symbol = symbol.substring(0, 1).toUpperCase() + symbol.substring(1).toLowerCase();
        
        for (int i = 0; i < elements.length; i++)
        {
            // Symbols are unique in loadElements, so at most one element can match and the break
            // only saves work.
            if (elements[i].getSymbol().equals(symbol))
            {
                // elementDetails expects an atomic number, not an array index; it subtracts one
                // itself.
                table = elementDetails(elements[i].getAtomicNumber());
                break;
            }
        }
        
        return table;
    }
    
    /**
     * Works like findBySymbol but compares against the localized names stored at load time, after
     * forcing the first character to upper case and the rest to lower case. A stored name with
     * capitals after its first letter can therefore never match. Input needs at least one
     * character for substring, and a failed search leaves the all-null 1×18 table.
     */
    public String[][] findByName(String name)
    {
        String[][] table = new String[1][18];
        name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
        
        for (int i = 0; i < elements.length; i++)
        {
            if (elements[i].getName().equals(name))
            {
                table = elementDetails(elements[i].getAtomicNumber());
                break;
            }
        }
        
        return table;
    }
    
    /**
     * Lists the name, symbol and atomic number of every element whose describeState text,
     * lowercased, equals state exactly. state must therefore be the lowercased localized word for
     * solid, liquid or gas. Matching positions are first gathered in a space-separated string,
     * then split and parsed back, which keeps atomic order.
     */
    public String[][] findByState(String state)
    {
        String[][] table;
        
        String helper = "";
        for (int i = 0; i < elements.length; i++)
        {
            if (describeState(elements[i]).toLowerCase().equals(state))
            {
                // Each position is followed by a space; String.split drops the trailing empty
                // piece, so "0 1 " yields ["0", "1"].
                helper += i + " ";
            }
        }
        
        // When nothing matched, helper is empty and split returns one empty string, so temp has
        // length 1.
        String temp[] = helper.split(" ");
        table = new String[temp.length][3];
        
        for (int i = 0; i < temp.length; i++)
        {
            // Skips that lone empty piece from the no-match case, leaving the single row of the
            // table null instead of parsing an empty string.
            if (temp[i].length() != 0)
            {
                // The parsed value is a position in elements, which the one-array fillRow overload
                // reads.
                table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
            }
        }
        
        return table;
    }
    
    /**
     * Returns rows [name, symbol, atomic number] for all elements whose stored period equals the
     * argument, in atomic order. loadElements assigns periods 1 to 7, and period 1 yields hydrogen
     * and helium.
     */
    public String[][] findByPeriod(int period)
    {
        String[][] table;
        
        String helper = "";
        for (int i = 0; i < elements.length; i++)
        {
            if (elements[i].getPeriod() == period)
            {
                helper += i + " ";
            }
        }
        
        // For period 1, helper is "0 1 " and temp becomes ["0", "1"], one table row per entry.
        String temp[] = helper.split(" ");
        table = new String[temp.length][3];
        
        for (int i = 0; i < temp.length; i++)
        {
            table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
        }
        
        return table;
    }
    
    /**
     * Uses the same collection scheme as findByPeriod, matching the stored group number. Every
     * lanthanide and actinide in loadElements is stored with group 3, so findByGroup(3) returns
     * them along with scandium, yttrium, lanthanum and actinium.
     */
    public String[][] findByGroup(int group)
    {
        String[][] table;
        
        String helper = "";
        for (int i = 0; i < elements.length; i++)
        {
            if (elements[i].getGroup() == group)
            {
                helper += i + " ";
            }
        }
        
        String temp[] = helper.split(" ");
        table = new String[temp.length][3];
        
        for (int i = 0; i < temp.length; i++)
        {
            table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
        }
        
        return table;
    }
    
    /**
     * Returns rows for one series code as understood by seriesName. Code 5 is widened to also
     * include every element with code 2. The list then holds all code-5 elements in atomic order,
     * followed by all code-2 elements in atomic order, rather than one merged order.
     */
    public String[][] findBySeries(int series)
    {
        String[][] table;
        
        // Metalle?
        if (series == 5)
        {
            // Dann müssen auch Übergangsmetalle dazugepackt werden...
            String helper = "";
            for (int i = 0; i < elements.length; i++)
            {
                if (elements[i].getSeries() == series)
                {
                    helper += i + " ";
                }
            }
            
            // This second pass appends the code-2 entries after the code-5 ones, so gallium (31)
            // is listed before scandium (21).
            for (int i = 0; i < elements.length; i++)
            {
                if (elements[i].getSeries() == 2)
                {
                    helper += i + " ";
                }
            }
            
            String[] temp = helper.split(" ");
            table = new String[temp.length][3];
            
            for (int i = 0; i < temp.length; i++)
            {
                table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
            }
        }
        else
        {
            // Every other code, including -1, matches only elements stored with exactly that code.
            String helper = "";
            for (int i = 0; i < elements.length; i++)
            {
                if (elements[i].getSeries() == series)
                {
                    helper += i + " ";
                }
            }
            
            String[] temp = helper.split(" ");
            table = new String[temp.length][3];
            
            for (int i = 0; i < temp.length; i++)
            {
                table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
            }
        }
        
        return table;
    }
    
    /**
     * Returns rows for elements whose natural flag equals the argument. Passing false lists the
     * entries loadElements marks as synthetic, such as technetium (43) and promethium (61).
     */
    public String[][] findByNatural(boolean natural)
    {
        String[][] table;
        
        String helper = "";
        for (int i = 0; i < elements.length; i++)
        {
            if (elements[i].isNatural() == natural)
            {
                helper += i + " ";
            }
        }
        
        String[] temp = helper.split(" ");
        table = new String[temp.length][3];
        
        for (int i = 0; i < temp.length; i++)
        {
            table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
        }
        
        return table;
    }
    
    /**
     * Returns rows for elements whose radioactive flag equals the argument. Passing true includes
     * rhenium (75) and bismuth (83) as well as the heavy elements, because loadElements flags them
     * too.
     */
    public String[][] findByRadioactive(boolean radioactive)
    {
        String[][] table;
        
        String helper = "";
        for (int i = 0; i < elements.length; i++)
        {
            if (elements[i].isRadioactive() == radioactive)
            {
                helper += i + " ";
            }
        }
        
        String temp[] = helper.split(" ");
        table = new String[temp.length][3];
        
        for (int i = 0; i < temp.length; i++)
        {
            table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
        }
        
        return table;
    }
    
    /**
     * Matches the value computed by outerShell rather than a stored field. outerShell returns 0
     * for every group outside 3 to 12, so an argument of 0 lists all main-group elements.
     */
    public String[][] findByOuterShell(int shell)
    {
        String[][] table;
        
        String helper = "";
        for (int i = 0; i < elements.length; i++)
        {
            if (outerShell(elements[i]) == shell)
            {
                helper += i + " ";
            }
        }
        
        // Returns an empty 0×3 table when nothing matches, so an empty helper never reaches split
        // and parseInt.
        if (helper.equals(""))
        {
            return new String[0][3];
        }
        
        String temp[] = helper.split(" ");
        table = new String[temp.length][3];
        
        for (int i = 0; i < temp.length; i++)
        {
            table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
        }
        
        return table;
    }
    
    /**
     * Matches the count derived by valenceElectrons: 7 selects the group-17 elements and 1 the
     * group-1 elements. Groups 3 to 12 yield 0, so an argument of 0 lists exactly those elements.
     */
    public String[][] findByValenceElectrons(int valence)
    {
        String[][] table;
        
        String helper = "";
        for (int i = 0; i < elements.length; i++)
        {
            if (valenceElectrons(elements[i]) == valence)
            {
                helper += i + " ";
            }
        }
        
        String temp[] = helper.split(" ");
        table = new String[temp.length][3];
        
        for (int i = 0; i < temp.length; i++)
        {
            table[i] = fillRow(Integer.parseInt(temp[i]), table[i], 0);
        }
        
        return table;
    }
    
    /**
     * Picks a unit from the size of a half-life given in days. At least 1 and under 365 prints
     * days, 365 and up prints years (a, dividing by 365), and anything below one day prints hours,
     * minutes or seconds. Years switch to scientific notation from 365000 days, and seconds do so
     * below one second. Examples: 3.82 gives "3.8d", 0.015277… gives "22.0min", 584.73 gives
     * "1.60a" and 1.533E09 gives "4.20e+06a".
     */
    public String formatHalfLife(double days)
    {
        String result = "";
        
        // 1.0E100 is the stable marker set in loadElements; a value of exactly 1.0E100 fails this
        // test and gets the stable text.
        if (days < 1.0E100)
        {
            // The ranges of the checks below do not overlap and together cover every value under
            // the marker, so exactly one of them assigns result.
            if (days < 1.0 && days >= 1.0 / 24.0)
            {
                result = String.format(Locale.US, "%.1fh", days * 24.0);
            }
            
            if (days < 1.0 / 24.0 && days >= 1.0 / 1440.0)
            {
                result = String.format(Locale.US, "%.1fmin", days * 24.0 * 60.0);
            }
            
            if (days < 1.0 / 1440.0 && days >= 1.0 / 86400.0)
            {
                result = String.format(Locale.US, "%.1fs", days * 24.0 * 60.0 * 60.0);
            }
            
            if (days < 1.0 / 86400.0)
            {
                // Uses %e because these values are tiny: 6.134e-07 days is about 0.053 s and
                // prints as "5.3e-02s".
                result = String.format(Locale.US, "%.1es", days * 24.0 * 60.0 * 60.0);
            }
            
            if (days >= 365.0 && days < 365000.0)
            {
                result = String.format(Locale.US, "%.2fa", days / 365.0);
            }
            
            if (days >= 365000.0)
            {
                // Scientific notation keeps large year counts short; 6.935E21 days divided by 365
                // prints as "1.90e+19a".
                result = String.format(Locale.US, "%.2ea", days / 365.0);
            }
            
            if (days < 365.0 && days >= 1.0)
            {
                result = String.format(Locale.US, "%.1fd", days);
            }
        }
        else
        {
            // The localized stable text replaces any number for the stable marker.
            result = getText(R.string.pse_stable);
        }
        
        return result;
    }
    
    /**
     * Counts outer electrons from the group number alone. Groups 1 and 2 give 1 and 2, and groups
     * 13 to 18 give the group minus 10, so chlorine (17) gives 7 and neon (18) gives 8. Every
     * other group gives 0, which elementDetails takes as the cue to show outerShell instead.
     */
    public int valenceElectrons(Element element)
    {
        switch (element.getGroup()) {
            case 1:
            case 2:
                return element.getGroup();
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return (element.getGroup() - 10);
            default:
                return 0;
        }
    }
    
    /**
     * Derives a figure only for groups 3 to 12. Groups 3 to 7 return the group, 8 to 10 all return
     * 8, and 11 and 12 return 1 and 2 (group minus 10). Iron (8) and nickel (10) both give 8 and
     * copper (11) gives 1, while main groups return 0.
     */
    public int outerShell(Element element)
    {
        switch (element.getGroup()) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return element.getGroup();
            case 8:
            case 9:
            case 10:
                return 8;
            case 11:
            case 12:
                return element.getGroup() - 10;
            default:
                return 0;
        }
    }
    
    /**
     * Builds rows [mass with a "u" suffix, name, symbol, atomic number] sorted by ascending atomic
     * mass, with name as tie-break. Mass order differs from atomic order in places: nickel
     * (58.693) comes before cobalt (58.933), and iodine (126.9) before tellurium (127.6).
     */
    public String[][] atomicMassTable()
    {
        String[][] table;
        
        Element[] el = elements.clone();
        Comparator<Element> cmp = new AtomicMassComparator();
        Arrays.sort(el, cmp);
        
        table = new String[el.length][4];
        
        for (int i = 0; i < el.length; i++)
        {
            // Writes slot 0 first; fillRow then fills slots 1 to 3 of the same array and hands it
            // back.
            table[i][0] = el[i].getAtomicMass() + "u";
            table[i] = fillRow(i, el, table[i], 1);
        }
        
        return table;
    }
    
    /**
     * Uses the same layout and unknown handling as boilingPointTable but orders by melting point;
     * the superheavy entries stored with -300 head the list and show the unknown text.
     */
    public String[][] meltingPointTable()
    {
        String[][] table;
        
        Element[] el = elements.clone();
        Comparator<Element> cmp = new MeltingPointComparator();
        Arrays.sort(el, cmp);
        
        table = new String[el.length][4];
        
        for (int i = 0; i < el.length; i++)
        {
            String[] details = new String[4];
            
            if (el[i].getMeltingPoint() > -300.0)
            {
                details[0] = el[i].getMeltingPoint() + "°C / " + toFahrenheit(el[i].getMeltingPoint()) + "°F";
            }
            else
            {
                details[0] = getText(R.string.pse_unknown);
            }
            
            details = fillRow(i, el, details, 1);
            
            table[i] = details;
        }
        
        return table;
    }
    
    /**
     * Sorts by ascending electronegativity, where missing values are stored as -1.0 or 0.0 and
     * therefore come first. A value above 0 is printed as is. A non-positive value prints the
     * localized none text for group 18 and unknown otherwise, so helium (-1.0) and element 118
     * (0.0) show none while element 104 (0.0) shows unknown.
     */
    public String[][] electronegativityTable()
    {
        String[][] table;
        
        Element[] el = elements.clone();
        Comparator<Element> cmp = new ElectronegativityComparator();
        Arrays.sort(el, cmp);
        
        table = new String[el.length][4];
        
        for (int i = 0; i < el.length; i++)
        {
            String[] details = new String[4];
            
            if (el[i].getElectronegativity() > 0.0)
            {
                details[0] = "" + el[i].getElectronegativity();
            }
            else if (el[i].getGroup() == 18)
            {
                details[0] = getText(R.string.pse_none);
            }
            else
            {
                details[0] = getText(R.string.pse_unknown);
            }
            
            table[i] = fillRow(i, el, details, 1);
        }
        
        return table;
    }
    
    /**
     * Sorts by ascending density and prints positive values in g/cm³; elements that describeState
     * calls gas also get g/l first. Helium's 0.0001785 prints as "0.18 g/l = 1.785E-4 g/cm³",
     * because Double.toString switches to scientific notation below 0.001. A zero density, used
     * for unknown values, prints the unknown text.
     */
    public String[][] densityTable()
    {
        String[][] table;
        
        Element[] el = elements.clone();
        Comparator<Element> cmp = new DensityComparator();
        Arrays.sort(el, cmp);
        
        table = new String[el.length][4];
        
        for (int i = 0; i < el.length; i++)
        {
            String[] details = new String[4];
            
            if (el[i].getDensity() > 0.0)
            {
                // Compares against the localized gas string, so both sides must come from the same
                // activity.
                if (describeState(el[i]).equals(getText(R.string.pse_gas)))
                {
                    details[0] = toGramsPerLiter(el[i].getDensity()) + " g/l = " + el[i].getDensity() + " g/cm³";
                }
                else
                {
                    details[0] = el[i].getDensity() + " g/cm³";
                }
            }
            else
            {
                details[0] = getText(R.string.pse_unknown);
            }
            
            table[i] = fillRow(i, el, details, 1);
        }
        
        return table;
    }
    
    /**
     * Builds rows [mass number, name, symbol, atomic number] sorted by the stored integer mass
     * number. Names break ties, as for the two elements stored with 247.
     */
    public String[][] massNumberTable()
    {
        String[][] table;
        
        Element[] el = elements.clone();
        Comparator<Element> cmp = new MassNumberComparator();
        Arrays.sort(el, cmp);
        
        table = new String[el.length][4];
        
        for (int i = 0; i < el.length; i++)
        {
            table[i][0] = "" + el[i].getMassNumber();
            table[i] = fillRow(i, el, table[i], 1);
        }
        
        return table;
    }
    
    /**
     * Lists only elements whose half-life is below the 1.0E100 stable marker, shortest first. Each
     * row is [formatted half-life, mass number, name, symbol, atomic number]. It sorts the copy
     * before collecting positions, so row order follows the sort.
     */
    public String[][] halfLifeTable()
    {
        String[][] table;
        
        Element[] el = elements.clone();
        Comparator<Element> cmp = new HalfLifeComparator();
        Arrays.sort(el, cmp);
        
        // only elements that are not stable
        String helper = "";
        for (int i = 0; i < el.length; i++)
        {
            if (el[i].getHalfLife() < 1.0E100)
            {
                // Positions refer to el, not elements, which is why el[index] and the two-array
                // fillRow are used below.
                helper += i + " ";
            }
        }
        
        String[] temp = helper.split(" ");
        // Five columns, because half-life and mass number both come before the three identity
        // columns.
        table = new String[temp.length][5];
        
        for (int i = 0; i < temp.length; i++)
        {
            int index = Integer.parseInt(temp[i]);
            table[i][0] = formatHalfLife(el[index].getHalfLife());
            table[i][1] = "" + el[index].getMassNumber();
            // Offset 2 leaves slots 0 and 1 for the half-life and mass number written just above.
            table[i] = fillRow(index, el, table[i], 2);
        }
        
        return table;
    }
    
    /**
     * Builds the 18-field sheet for one element and wraps it in a 1×18 array, so it has the same
     * String[][] shape as the list methods. atomicNumber must be 1 to 118, since subtracting one
     * turns it into an index. Slots: 0 name, 1 symbol, 2 atomic number, 3 period, 4 group, 5
     * electron count, 6 series, 7 state, 8 melting, 9 boiling, 10 density, 11 atomic mass, 12
     * electronegativity, 13 radioactive, 14 mass number, 15 half-life, 16 natural or synthetic, 17
     * comment.
     */
    public String[][] elementDetails(int atomicNumber)
    {
        String[] details = new String[18];
        int index = atomicNumber - 1;
        
        details[0] = elements[index].getName();
        details[1] = elements[index].getSymbol();
        details[2] = "" + elements[index].getAtomicNumber();
        details[3] = "" + elements[index].getPeriod();
        details[4] = "" + elements[index].getGroup();
        
        // Main-group elements get their valence count. For the rest valenceElectrons returns 0 and
        // the outerShell figure is shown instead, so iron shows 8 and a lanthanide, stored with
        // group 3, shows 3.
        if (valenceElectrons(elements[index]) > 0)
        {
            details[5] = "" + valenceElectrons(elements[index]);
        }
        else
        {
            details[5] = "" + outerShell(elements[index]);
        }
        
        details[6] = seriesName(elements[index].getSeries());
        details[7] = describeState(elements[index]);
        
        // Uses the same -300 unknown test as the sorted tables; hydrogen prints as "-259.14°C /
        // -434.45°F".
        if (elements[index].getMeltingPoint() > -300.0)
        {
            details[8] = elements[index].getMeltingPoint() + "°C / " + toFahrenheit(elements[index].getMeltingPoint()) + "°F";
        }
        else
        {
            details[8] = getText(R.string.pse_unknown);
        }
        
        if (elements[index].getBoilingPoint() > -300.0)
        {
            details[9] = elements[index].getBoilingPoint() + "°C / " + toFahrenheit(elements[index].getBoilingPoint()) + "°F";
        }
        else
        {
            details[9] = getText(R.string.pse_unknown);
        }
        
        // This tests for non-zero, while densityTable tests for positive; loadElements stores no
        // negative densities, so both give the same split.
        if (elements[index].getDensity() != 0.0)
        {
            if (describeState(elements[index]).equals(getText(R.string.pse_gas)))
            {
                details[10] = toGramsPerLiter(elements[index].getDensity()) + " g/l = " + elements[index].getDensity() + " g/cm³";
            }
            else
            {
                details[10] = elements[index].getDensity() + " g/cm³";
            }
        }
        else
        {
            details[10] = getText(R.string.pse_unknown);
        }
        
        // The mass is printed through Double.toString without rounding, so 1.0079 becomes
        // "1.0079u".
        details[11] = elements[index].getAtomicMass() + "u";
        
        if (elements[index].getElectronegativity() > 0.0)
        {
            // Appends the localized Pauling scale label in parentheses after the raw value, such
            // as 4.0 for fluorine.
            details[12] = elements[index].getElectronegativity() + " (" + getText(R.string.pse_pauling) + ")";
        }
        else if (elements[index].getGroup() == 18)
        {
            details[12] = getText(R.string.pse_none);
        }
        else
        {
            details[12] = getText(R.string.pse_unknown);
        }
        
        if (elements[index].isRadioactive())
        {
            details[13] = getText(R.string.pse_yes);
        }
        else
        {
            details[13] = getText(R.string.pse_no);
        }
        
        details[14] = "" + elements[index].getMassNumber();
        // Stable elements receive the localized stable text from formatHalfLife.
        details[15] = formatHalfLife(elements[index].getHalfLife());
        
        if (elements[index].isNatural())
        {
            details[16] = getText(R.string.pse_natural);
        }
        else
        {
            details[16] = getText(R.string.pse_synthetic);
        }
        
        // Comments may be null in loadElements; the empty string keeps slot 17 non-null for the
        // caller. Several comments are multiple localized texts joined with "|".
        if (elements[index].getComment() != null)
        {
            details[17] = elements[index].getComment();
        }
        else
        {
            details[17] = "";
        }
        
        String[][] table = new String[1][18];
        table[0] = details;
        
        return table;
    }
    
    /**
     * Creates all 118 elements in atomic order and resolves each name and comment through the
     * activity right here, so setActivity must come first. Constructor arguments are: name,
     * symbol, atomic number, atomic mass, electronegativity, melting point, boiling point, series
     * code, radioactive, natural, period, group, density, mass number, half-life in days, comment.
     * Markers: -300 for an unknown temperature, 0.0 for unknown density, 1E100 for stable, and
     * -1.0 or 0.0 for no electronegativity.
     */
    public void loadElements()
    {
        elements[0] = new Element(getText(R.string.pse_hydrogen), "H", 1, 1.0079, 2.2, -259.14, -252.87, 7, false, true, 1, 1, 8.988e-05,
                1, 1E100, null);
        // Electronegativity -1.0 marks no value; combined with group 18 it is displayed as none.
        elements[1] = new Element(getText(R.string.pse_helium), "He", 2, 4.0026, -1.0, -272.2, -268.93, 9, false, true, 1, 18, 0.0001785,
                4, 1E100, getText(R.string.pse_comment_edelgase));
        elements[2] = new Element(getText(R.string.pse_lithium), "Li", 3, 6.941, 0.98, 180.54, 1342.0, 0, false, true, 2, 1, 0.534, 7,
                1E100, null);
        elements[3] = new Element(getText(R.string.pse_beryllium), "Be", 4, 9.0122, 1.57, 1287.0, 2469.0, 1, false, true, 2, 2, 1.848, 9,
                1E100, null);
        elements[4] = new Element(getText(R.string.pse_boron), "B", 5, 10.811, 2.04, 2076.0, 3927.0, 6, false, true, 2, 13, 2.46, 11,
                1E100, null);
        elements[5] = new Element(getText(R.string.pse_carbon), "C", 6, 12.011, 2.55, 3547.0, 4827.0, 7, false, true, 2, 14, 3.51, 12,
                1E100, getText(R.string.pse_comment_c));
        elements[6] = new Element(getText(R.string.pse_nitrogen), "N", 7, 14.007, 3.04, -210.1, -195.79, 7, false, true, 2, 15, 0.00112506,
                14, 1E100, null);
        elements[7] = new Element(getText(R.string.pse_oxygen), "O", 8, 15.999, 3.44, -218.3, -182.9, 7, false, true, 2, 16, 0.001429, 16,
                1E100, null);
        elements[8] = new Element(getText(R.string.pse_fluorine), "F", 9, 18.998, 4.0, -219.62, -188.12, 8, false, true, 2, 17, 0.001695,
                19, 1E100, null);
        elements[9] = new Element(getText(R.string.pse_neon), "Ne", 10, 20.18, -1.0, -248.59, -246.08, 9, false, true, 2, 18, 0.0008999,
                20, 1E100, getText(R.string.pse_comment_edelgase));
        elements[10] = new Element(getText(R.string.pse_sodium), "Na", 11, 22.99, 0.93, 97.72, 883.0, 0, false, true, 3, 1, 0.968, 23,
                1E100, null);
        elements[11] = new Element(getText(R.string.pse_magnesium), "Mg", 12, 24.305, 1.31, 650.0, 1090.0, 1, false, true, 3, 2, 1.738, 24,
                1E100, null);
        elements[12] = new Element(getText(R.string.pse_aluminium), "Al", 13, 26.982, 1.61, 660.32, 2467.0, 5, false, true, 3, 13, 2.698,
                27, 1E100, null);
        elements[13] = new Element(getText(R.string.pse_silicon), "Si", 14, 28.086, 1.9, 1410.0, 2355.0, 6, false, true, 3, 14, 2.336, 28,
                1E100, null);
        elements[14] = new Element(getText(R.string.pse_phosphorus), "P", 15, 30.974, 2.19, 44.2, 277.0, 7, false, true, 3, 15, 1.83, 31,
                1E100, getText(R.string.pse_comment_p));
        elements[15] = new Element(getText(R.string.pse_sulfur), "S", 16, 32.065, 2.58, 115.21, 444.72, 7, false, true, 3, 16, 2.067, 32,
                1E100, null);
        elements[16] = new Element(getText(R.string.pse_chlorine), "Cl", 17, 35.453, 3.16, -101.5, -34.04, 8, false, true, 3, 17, 0.003215,
                35, 1E100, null);
        elements[17] = new Element(getText(R.string.pse_argon), "Ar", 18, 39.948, -1.0, -189.3, -185.8, 9, false, true, 3, 18, 0.0017837,
                40, 1E100, getText(R.string.pse_comment_edelgase));
        elements[18] = new Element(getText(R.string.pse_potassium), "K", 19, 39.098, 0.82, 63.38, 759.0, 0, false, true, 4, 1, 0.862, 39,
                1E100, null);
        elements[19] = new Element(getText(R.string.pse_calcium), "Ca", 20, 40.078, 1.0, 842.0, 1484.0, 1, false, true, 4, 2, 1.55, 40,
                1E100, null);
        elements[20] = new Element(getText(R.string.pse_scandium), "Sc", 21, 44.956, 1.36, 1541.0, 2830.0, 2, false, true, 4, 3, 2.985, 45,
                1E100, null);
        elements[21] = new Element(getText(R.string.pse_titanium), "Ti", 22, 47.867, 1.54, 1668.0, 3287.0, 2, false, true, 4, 4, 4.5, 48,
                1E100, null);
        elements[22] = new Element(getText(R.string.pse_vanadium), "V", 23, 50.942, 1.63, 1910.0, 3407.0, 2, false, true, 4, 5, 6.11, 51,
                1E100, null);
        elements[23] = new Element(getText(R.string.pse_chromium), "Cr", 24, 51.996, 1.66, 1907.0, 2671.0, 2, false, true, 4, 6, 7.14, 52,
                1E100, null);
        elements[24] = new Element(getText(R.string.pse_manganese), "Mn", 25, 54.938, 1.55, 1246.0, 2061.0, 2, false, true, 4, 7, 7.44, 55,
                1E100, null);
        elements[25] = new Element(getText(R.string.pse_iron), "Fe", 26, 55.845, 1.83, 1538.0, 2861.0, 2, false, true, 4, 8, 7.874, 56,
                1E100, null);
        elements[26] = new Element(getText(R.string.pse_cobalt), "Co", 27, 58.933, 1.88, 1495.0, 2927.0, 2, false, true, 4, 9, 8.9, 59,
                1E100, null);
        elements[27] = new Element(getText(R.string.pse_nickel), "Ni", 28, 58.693, 1.91, 1455.0, 2730.0, 2, false, true, 4, 10, 8.908, 58,
                1E100, null);
        elements[28] = new Element(getText(R.string.pse_copper), "Cu", 29, 63.546, 1.9, 1084.62, 2927.0, 2, false, true, 4, 11, 8.92, 63,
                1E100, null);
        elements[29] = new Element(getText(R.string.pse_zinc), "Zn", 30, 65.38, 1.65, 419.53, 907.0, 2, false, true, 4, 12, 7.14, 64,
                1E100, null);
        elements[30] = new Element(getText(R.string.pse_gallium), "Ga", 31, 69.723, 1.81, 29.76, 2204.0, 5, false, true, 4, 13, 5.904, 68,
                1E100, null);
        elements[31] = new Element(getText(R.string.pse_germanium), "Ge", 32, 72.64, 2.01, 938.3, 2820.0, 6, false, true, 4, 14, 5.323, 74,
                1E100, null);
        // Multiple comment texts are joined with "|" into one string, which Element stores
        // unchanged.
        elements[32] = new Element(getText(R.string.pse_arsenic), "As", 33, 74.922, 2.18, 817.0, 615.0, 6, false, true, 4, 15, 5.72, 75,
                1E100, getText(R.string.pse_comment_as_1) + "|" + getText(R.string.pse_comment_as_2));
        elements[33] = new Element(getText(R.string.pse_selenium), "Se", 34, 78.96, 2.55, 221.0, 685.0, 6, false, true, 4, 16, 4.819, 80,
                1E100, null);
        elements[34] = new Element(getText(R.string.pse_bromine), "Br", 35, 79.904, 2.96, -7.3, 59.0, 8, false, true, 4, 17, 3.122, 79,
                1E100, null);
        elements[35] = new Element(getText(R.string.pse_krypton), "Kr", 36, 83.798, 3.0, -157.36, -153.22, 9, false, true, 4, 18, 0.00374,
                84, 1E100, getText(R.string.pse_comment_egreak) + "|" + getText(R.string.pse_comment_kr));
        elements[36] = new Element(getText(R.string.pse_rubidium), "Rb", 37, 85.468, 0.82, 39.31, 688.0, 0, false, true, 5, 1, 1.532, 85,
                1E100, null);
        elements[37] = new Element(getText(R.string.pse_strontium), "Sr", 38, 87.62, 0.95, 777.0, 1382.0, 1, false, true, 5, 2, 2.63, 88,
                1E100, null);
        elements[38] = new Element(getText(R.string.pse_yttrium), "Y", 39, 88.906, 1.22, 1526.0, 3336.0, 2, false, true, 5, 3, 4.472, 89,
                1E100, null);
        elements[39] = new Element(getText(R.string.pse_zirconium), "Zr", 40, 91.224, 1.33, 1857.0, 4409.0, 2, false, true, 5, 4, 6.501,
                90, 1E100, null);
        elements[40] = new Element(getText(R.string.pse_niobium), "Nb", 41, 92.906, 1.6, 2477.0, 4744.0, 2, false, true, 5, 5, 8.57, 93,
                1E100, null);
        elements[41] = new Element(getText(R.string.pse_molybdenum), "Mo", 42, 95.96, 2.16, 2623.0, 4639.0, 2, false, true, 5, 6, 10.28,
                98, 1E100, null);
        // Technetium is the first entry with a finite half-life: 1.533E09 days, which
        // formatHalfLife prints as years in scientific notation. natural is false, so its sheet
        // shows synthetic.
        elements[42] = new Element(getText(R.string.pse_technetium), "Tc", 43, 97.91, 1.9, 2157.0, 4265.0, 2, true, false, 5, 7, 11.5, 98,
                1.533E09, getText(R.string.pse_comment_tc) + "|" + getText(R.string.pse_comment_atommasse));
        elements[43] = new Element(getText(R.string.pse_ruthenium), "Ru", 44, 101.07, 2.2, 2334.0, 4150.0, 2, false, true, 5, 8, 12.37,
                102, 1E100, null);
        elements[44] = new Element(getText(R.string.pse_rhodium), "Rh", 45, 102.91, 2.28, 1964.0, 3699.0, 2, false, true, 5, 9, 12.38, 103,
                1E100, null);
        elements[45] = new Element(getText(R.string.pse_palladium), "Pd", 46, 106.42, 2.2, 1554.9, 2963.0, 2, false, true, 5, 10, 11.99,
                106, 1E100, null);
        elements[46] = new Element(getText(R.string.pse_silver), "Ag", 47, 107.87, 1.93, 961.78, 2162.0, 2, false, true, 5, 11, 10.49, 107,
                1E100, null);
        elements[47] = new Element(getText(R.string.pse_cadmium), "Cd", 48, 112.41, 1.69, 321.07, 767.0, 2, false, true, 5, 12, 8.65, 114,
                1E100, null);
        elements[48] = new Element(getText(R.string.pse_indium), "In", 49, 114.82, 1.78, 156.6, 2072.0, 5, false, true, 5, 13, 7.31, 115,
                1E100, null);
        elements[49] = new Element(getText(R.string.pse_tin), "Sn", 50, 118.72, 1.96, 231.93, 2602.0, 5, false, true, 5, 14, 7.265, 118,
                1E100, getText(R.string.pse_comment_sn));
        elements[50] = new Element(getText(R.string.pse_antimony), "Sb", 51, 121.76, 2.05, 630.63, 1587.0, 6, false, true, 5, 15, 6.697,
                121, 1E100, null);
        elements[51] = new Element(getText(R.string.pse_tellurium), "Te", 52, 127.6, 2.1, 449.51, 988.0, 6, false, true, 5, 16, 6.24, 130,
                1E100, null);
        elements[52] = new Element(getText(R.string.pse_iodine), "I", 53, 126.9, 2.66, 113.7, 184.3, 8, false, true, 5, 17, 4.94, 127,
                1E100, null);
        elements[53] = new Element(getText(R.string.pse_xenon), "Xe", 54, 131.29, 2.6, -111.7, -108.0, 9, false, true, 5, 18, 0.005898,
                132, 1E100, getText(R.string.pse_comment_egreak) + getText(R.string.pse_comment_xe));
        elements[54] = new Element(getText(R.string.pse_caesium), "Cs", 55, 132.91, 0.79, 28.44, 671.0, 0, false, true, 6, 1, 1.9, 133,
                1E100, null);
        elements[55] = new Element(getText(R.string.pse_barium), "Ba", 56, 137.33, 0.89, 727.0, 1870.0, 1, false, true, 6, 2, 3.62, 138,
                1E100, null);
        elements[56] = new Element(getText(R.string.pse_lanthanum), "La", 57, 138.91, 1.1, 920.0, 3470.0, 2, false, true, 6, 3, 6.17, 139,
                1E100, getText(R.string.pse_comment_la));
        elements[57] = new Element(getText(R.string.pse_cerium), "Ce", 58, 140.12, 1.12, 795.0, 3360.0, 3, false, true, 6, 3, 6.773, 140,
                1E100, null);
        elements[58] = new Element(getText(R.string.pse_praseodymium), "Pr", 59, 140.91, 1.13, 935.0, 3290.0, 3, false, true, 6, 3, 6.475,
                141, 1E100, null);
        elements[59] = new Element(getText(R.string.pse_neodymium), "Nd", 60, 144.24, 1.14, 1024.0, 3100.0, 3, false, true, 6, 3, 7.003,
                142, 1E100, null);
        elements[60] = new Element(getText(R.string.pse_promethium), "Pm", 61, 144.9, 1.13, 1100.0, 3000.0, 3, true, false, 6, 3, 7.2, 145,
                6460.5, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[61] = new Element(getText(R.string.pse_samarium), "Sm", 62, 150.36, 1.17, 1072.0, 1803.0, 3, false, true, 6, 3, 7.536,
                152, 1E100, null);
        elements[62] = new Element(getText(R.string.pse_europium), "Eu", 63, 151.96, 1.2, 826.0, 1527.0, 3, false, true, 6, 3, 5.245, 153,
                1E100, null);
        elements[63] = new Element(getText(R.string.pse_gadolinium), "Gd", 64, 157.25, 1.2, 1312.0, 3250.0, 3, false, true, 6, 3, 7.886,
                158, 1E100, null);
        elements[64] = new Element(getText(R.string.pse_terbium), "Tb", 65, 158.93, 1.1, 1356.0, 3230.0, 3, false, true, 6, 3, 8.253, 159,
                1E100, null);
        elements[65] = new Element(getText(R.string.pse_dysprosium), "Dy", 66, 162.5, 1.22, 1407.0, 2567.0, 3, false, true, 6, 3, 8.559,
                164, 1E100, null);
        elements[66] = new Element(getText(R.string.pse_holmium), "Ho", 67, 164.93, 1.23, 1461.0, 2720.0, 3, false, true, 6, 3, 8.78, 165,
                1E100, null);
        elements[67] = new Element(getText(R.string.pse_erbium), "Er", 68, 167.26, 1.24, 1529.0, 2868.0, 3, false, true, 6, 3, 9.045, 168,
                1E100, null);
        elements[68] = new Element(getText(R.string.pse_thulium), "Tm", 69, 168.93, 1.25, 1545.0, 1950.0, 3, false, true, 6, 3, 9.318, 169,
                1E100, null);
        elements[69] = new Element(getText(R.string.pse_ytterbium), "Yb", 70, 173.05, 1.1, 824.0, 1196.0, 3, false, true, 6, 3, 6.973, 174,
                1E100, null);
        elements[70] = new Element(getText(R.string.pse_lutetium), "Lu", 71, 174.97, 1.27, 1652.0, 3402.0, 3, false, true, 6, 3, 9.84, 175,
                1E100, null);
        elements[71] = new Element(getText(R.string.pse_hafnium), "Hf", 72, 178.49, 1.3, 2233.0, 4603.0, 2, false, true, 6, 4, 13.28, 180,
                1E100, null);
        elements[72] = new Element(getText(R.string.pse_tantalum), "Ta", 73, 180.95, 1.5, 3017.0, 5458.0, 2, false, true, 6, 5, 16.65, 181,
                1E100, null);
        elements[73] = new Element(getText(R.string.pse_tungsten), "W", 74, 183.84, 2.36, 3422.0, 5555.0, 2, false, true, 6, 6, 19.3, 184,
                1E100, null);
        // Rhenium is both radioactive and natural and has a finite half-life, so it appears in
        // halfLifeTable and in the results of findByRadioactive(true) and findByNatural(true).
        elements[74] = new Element(getText(R.string.pse_rhenium), "Re", 75, 186.21, 1.9, 3186.0, 5596.0, 2, true, true, 6, 7, 21.0, 187,
                1.58775E13, getText(R.string.pse_comment_re));
        elements[75] = new Element(getText(R.string.pse_osmium), "Os", 76, 190.23, 2.2, 3130.0, 5000.0, 2, false, true, 6, 8, 22.59, 192,
                1E100, getText(R.string.pse_comment_os));
        elements[76] = new Element(getText(R.string.pse_iridium), "Ir", 77, 192.22, 2.2, 2466.0, 4428.0, 2, false, true, 6, 9, 22.56, 193,
                1E100, null);
        elements[77] = new Element(getText(R.string.pse_platinum), "Pt", 78, 195.08, 2.28, 1768.3, 3825.0, 2, false, true, 6, 10, 21.45,
                195, 1E100, null);
        elements[78] = new Element(getText(R.string.pse_gold), "Au", 79, 196.97, 2.54, 1064.18, 2856.0, 2, false, true, 6, 11, 19.32, 197,
                1E100, null);
        elements[79] = new Element(getText(R.string.pse_mercury), "Hg", 80, 200.59, 2.0, -38.83, 356.73, 2, false, true, 6, 12, 13.5459,
                202, 1E100, null);
        elements[80] = new Element(getText(R.string.pse_thallium), "Tl", 81, 204.38, 1.62, 304.0, 1473.0, 5, false, true, 6, 13, 11.85,
                205, 1E100, null);
        elements[81] = new Element(getText(R.string.pse_lead), "Pb", 82, 207.2, 2.33, 327.43, 1749.0, 5, false, true, 6, 14, 11.342, 208,
                1E100, null);
        elements[82] = new Element(getText(R.string.pse_bismuth), "Bi", 83, 208.98, 2.02, 271.3, 1564.0, 5, true, true, 6, 15, 9.78, 209,
                6.935E21, getText(R.string.pse_comment_bi));
        elements[83] = new Element(getText(R.string.pse_polonium), "Po", 84, 209.0, 2.0, 254.0, 962.0, 5, true, true, 6, 16, 9.196, 209,
                37595.0, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        // 0.3375 days is under one day but at least 1/24, so it prints as "8.1h".
        elements[84] = new Element(getText(R.string.pse_astatine), "At", 85, 210.0, 2.2, 302.0, 337.0, 5, true, true, 6, 17, 8.75, 210,
                0.33749999999999997,
                getText(R.string.pse_comment_at) + "|" + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[85] = new Element(getText(R.string.pse_radon), "Rn", 86, 222.0, -1.0, -71.0, -61.8, 9, true, true, 6, 18, 0.00973, 222,
                3.82,
                getText(R.string.pse_comment_edelgase) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        // 0.015277… days times 1440 is 22 minutes, inside the minute range, so it prints as
        // "22.0min".
        elements[86] = new Element(getText(R.string.pse_francium), "Fr", 87, 223.0, 0.7, 27.0, 677.0, 0, true, true, 7, 1, 1.87, 223,
                0.015277777777777777, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[87] = new Element(getText(R.string.pse_radium), "Ra", 88, 226.0, 0.9, 700.0, 1737.0, 1, true, true, 7, 2, 5.5, 226,
                584.73, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[88] = new Element(getText(R.string.pse_actinium), "Ac", 89, 227.0, 1.1, 1050.0, 3300.0, 2, true, true, 7, 3, 10.07, 227,
                7946.05,
                getText(R.string.pse_comment_ac) + "|" + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[89] = new Element(getText(R.string.pse_thorium), "Th", 90, 232.04, 1.3, 1755.0, 4788.0, 4, true, true, 7, 3, 11.724, 232,
                5.12825E12, null);
        elements[90] = new Element(getText(R.string.pse_protactinium), "Pa", 91, 231.04, 1.5, 1568.0, 4027.0, 4, true, true, 7, 3, 15.37,
                231, 11957.4, getText(R.string.pse_comment_pa) + "|" + getText(R.string.pse_comment_mci));
        elements[91] = new Element(getText(R.string.pse_uranium), "U", 92, 238.03, 1.38, 1133.0, 3930.0, 4, true, true, 7, 3, 19.16, 238,
                1.63082E12, null);
        elements[92] = new Element(getText(R.string.pse_neptunium), "Np", 93, 237.05, 1.36, 639.0, 3902.0, 4, true, true, 7, 3, 20.45, 237,
                7.8256E08, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[93] = new Element(getText(R.string.pse_plutonium), "Pu", 94, 244.05, 1.28, 639.4, 3230.0, 4, true, true, 7, 3, 19.816,
                244, 2.92E10, getText(R.string.pse_comment_atommasse));
        elements[94] = new Element(getText(R.string.pse_americum), "Am", 95, 243.05, 1.3, 1176.0, 2607.0, 4, true, false, 7, 3, 13.67, 243,
                2690.05, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[95] = new Element(getText(R.string.pse_curium), "Cm", 96, 247.05, 1.3, 1340.0, 3110.0, 4, true, false, 7, 3, 13.51, 247,
                5.694E09, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        // The boiling point -300 is the unknown marker; the melting point 986 is above 20, so
        // describeState still reports solid.
        elements[96] = new Element(getText(R.string.pse_berkelium), "Bk", 97, 247.05, 1.3, 986.0, -300.0, 4, true, false, 7, 3, 14.78, 247,
                503.7,
                getText(R.string.pse_comment_bk) + "|" + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[97] = new Element(getText(R.string.pse_californium), "Cf", 98, 251.05, 1.3, 900.0, 1470.0, 4, true, false, 7, 3, 15.1,
                251, 327770.0, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[98] = new Element(getText(R.string.pse_einsteinium), "Es", 99, 253.0, 1.3, 860.0, 996.0, 4, true, false, 7, 3, 8.84, 252,
                470.85, getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        // A density of 0.0 makes every density column show the unknown text for this element.
        elements[99] = new Element(getText(R.string.pse_fermium), "Fm", 100, 257.0, 1.3, 1527.0, -300.0, 4, true, false, 7, 3, 0.0, 257,
                100.5,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[100] = new Element(getText(R.string.pse_mendelevium), "Md", 101, 258.0, 1.3, 827.0, -300.0, 4, true, false, 7, 3, 0.0,
                258, 51.5,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[101] = new Element(getText(R.string.pse_nobelium), "No", 102, 259.0, 1.3, 1521.0, -300.0, 4, true, false, 7, 3, 0.0, 259,
                0.04027777777777778,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[102] = new Element(getText(R.string.pse_lawrencium), "Lr", 103, 262.0, 1.3, 1627.0, -300.0, 4, true, false, 7, 3, 9.84,
                264, 0.4166666666666667,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        // Both temperatures are -300, so describeState reports solid through the
        // unknown-melting-point rule. Electronegativity 0.0 in group 4 shows as unknown.
        elements[103] = new Element(getText(R.string.pse_rutherfordium), "Rf", 104, 261.1, 0.0, -300.0, -300.0, 2, true, false, 7, 4, 18.1,
                265, 0.05416666666666667, getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse));
        elements[104] = new Element(getText(R.string.pse_dubnium), "Db", 105, 262.1, 0.0, -300.0, -300.0, 2, true, false, 7, 5, 39.0, 268,
                1.3,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[105] = new Element(getText(R.string.pse_seaborgium), "Sg", 106, 266.1, 0.0, -300.0, -300.0, 2, true, false, 7, 6, 35.0,
                272, 0.041666666666666664,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[106] = new Element(getText(R.string.pse_bohrium), "Bh", 107, 264.1, 0.0, -300.0, -300.0, 2, true, false, 7, 7, 37.0, 273,
                0.0625,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[107] = new Element(getText(R.string.pse_hassium), "Hs", 108, 269.1, 0.0, -300.0, -300.0, 2, true, false, 7, 8, 41.0, 276,
                0.041666666666666664,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[108] = new Element(getText(R.string.pse_meitnerium), "Mt", 109, 268.1, 0.0, -300.0, -300.0, 2, true, false, 7, 9, 35.0,
                279, 0.004166666666666667,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        // 0.000115740… days lies under 1/1440 but at least 1/86400, so it prints in plain seconds
        // as "10.0s".
        elements[109] = new Element(getText(R.string.pse_darmstadtium), "Ds", 110, 272.1, 0.0, -300.0, -300.0, 2, true, false, 7, 10,
                21.46, 278, 0.00011574074074074073,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[110] = new Element(getText(R.string.pse_roentgenium), "Rg", 111, 272.1, 0.0, -300.0, -300.0, 2, true, false, 7, 11,
                19.282, 283, 0.006944444444444444,
                getText(R.string.pse_comment_rg) + "|" + getText(R.string.pse_comment_dsdmp) + "|"
                + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[111] = new Element(getText(R.string.pse_copernicium), "Cn", 112, 277.0, 0.0, -300.0, -300.0, 2, true, false, 7, 12, 13.53,
                285, 0.0003935185185185185,
                getText(R.string.pse_comment_cn_1) + "|" + getText(R.string.pse_comment_cn_2) + "|" + getText(R.string.pse_comment_dsdmp)
                + "|" + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[112] = new Element(getText(R.string.pse_ununtrium), "Uut", 113, 286.0, 0.0, -300.0, -300.0, 5, true, false, 7, 13, 11.85,
                287, 0.013888888888888888,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[113] = new Element(getText(R.string.pse_ununquadium), "Fl", 114, 289.0, 0.0, -300.0, -300.0, 5, true, false, 7, 14, 11.3,
                289, 3.125000000000001e-05,
                getText(R.string.pse_comment_fl) + "|" + getText(R.string.pse_comment_dsdmp) + "|"
                + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        elements[114] = new Element(getText(R.string.pse_ununpentium), "Uup", 115, 288.0, 0.0, -300.0, -300.0, 5, true, false, 7, 15, 9.8,
                291, 0.0006944444444444445,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        elements[115] = new Element(getText(R.string.pse_ununhexium), "Lv", 116, 292.0, 0.0, -300.0, -300.0, 6, true, false, 7, 16, 9.32,
                293, 6.13425925925926e-07,
                getText(R.string.pse_comment_lv) + "|" + getText(R.string.pse_comment_dsdmp) + "|"
                + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
        // Series code -1 maps to the localized unknown series name in seriesName.
        elements[116] = new Element(getText(R.string.pse_ununseptium), "Uus", 117, 292.0, 0.0, -300.0, -300.0, -1, true, false, 7, 17, 0.0,
                294, 9.027777777777778e-07,
                getText(R.string.pse_comment_dsdmp) + "|" + getText(R.string.pse_comment_atommasse) + "|"
                + getText(R.string.pse_comment_mci));
        // The melting point -23.15 is known and not above 20, and the unknown boiling point (-300)
        // is below 20, so describeState reports gas. Electronegativity 0.0 with group 18 shows
        // none, and the half-life prints as "8.9e-04s".
        elements[117] = new Element(getText(R.string.pse_ununoctium), "Uuo", 118, 294.0, 0.0, -23.15, -300.0, 9, true, false, 7, 18, 0.0,
                294, 1.0300925925925925e-08,
                getText(R.string.pse_comment_edelgase) + "|" + getText(R.string.pse_comment_dsdmp) + "|"
                + getText(R.string.pse_comment_atommasse) + "|" + getText(R.string.pse_comment_mci));
    }
    
    /**
     * Orders elements by ascending half-life, falling back to name comparison on equal values. The
     * stable elements all share 1E100, so they come last in alphabetical order of their localized
     * names. It returns 0 only when the names are equal or when reading a value throws, in which
     * case the stack trace is printed.
     */
    public class HalfLifeComparator implements Comparator<Element>
    {
        @Override
        public int compare(Element first, Element second)
        {
            double firstValue;
            double secondValue;
            
            // Catches exceptions from the getter calls, such as a null element, and then treats
            // the pair as equal.
            try
            {
                // Exact double equality: only identical stored values count as a tie and go to the
                // name comparison.
                if (first.getHalfLife() == second.getHalfLife())
                {
                    return first.getName().compareTo(second.getName());
                }
                
                firstValue = first.getHalfLife();
                secondValue = second.getHalfLife();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            
            // Reached only for different values, so -1 means first is smaller; 3.82 against 584.73
            // gives -1 and the reverse gives 1.
            if (firstValue > secondValue)
            {
                return 1;
            }
            
            return -1;
        }
    }
    
    /**
     * Uses the same scheme with the integer mass number; the two elements stored with 294 are
     * ordered by localized name.
     */
    public class MassNumberComparator implements Comparator<Element>
    {
        @Override
        public int compare(Element first, Element second)
        {
            int firstValue;
            int secondValue;
            
            try
            {
                if (first.getMassNumber() == second.getMassNumber())
                {
                    return first.getName().compareTo(second.getName());
                }
                
                firstValue = first.getMassNumber();
                secondValue = second.getMassNumber();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            
            if (firstValue > secondValue)
            {
                return 1;
            }
            
            return -1;
        }
    }
    
    /**
     * Sorts by ascending boiling point with a name tie-break. All -300 unknown entries share one
     * value, so they form a single alphabetically ordered block at the start.
     */
    public class BoilingPointComparator implements Comparator<Element>
    {
        @Override
        public int compare(Element first, Element second)
        {
            double firstValue;
            double secondValue;
            
            try
            {
                // Exact equality is what groups identical markers such as -300 together for the
                // name fallback.
                if (first.getBoilingPoint() == second.getBoilingPoint())
                {
                    return first.getName().compareTo(second.getName());
                }
                
                firstValue = first.getBoilingPoint();
                secondValue = second.getBoilingPoint();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            
            if (firstValue > secondValue)
            {
                return 1;
            }
            
            return -1;
        }
    }
    
    /**
     * Works the same way for melting point; the -300 block at the front holds the elements whose
     * melting point is unknown.
     */
    public class MeltingPointComparator implements Comparator<Element>
    {
        @Override
        public int compare(Element first, Element second)
        {
            double firstValue;
            double secondValue;
            
            try
            {
                if (first.getMeltingPoint() == second.getMeltingPoint())
                {
                    return first.getName().compareTo(second.getName());
                }
                
                firstValue = first.getMeltingPoint();
                secondValue = second.getMeltingPoint();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            
            if (firstValue > secondValue)
            {
                return 1;
            }
            
            return -1;
        }
    }
    
    /**
     * Sorts by ascending atomic mass. Equal masses, such as the two stored 247.05 values or the
     * two 272.1 values, fall back to name order.
     */
    public class AtomicMassComparator implements Comparator<Element>
    {
        @Override
        public int compare(Element first, Element second)
        {
            double firstValue;
            double secondValue;
            
            try
            {
                if (first.getAtomicMass() == second.getAtomicMass())
                {
                    return first.getName().compareTo(second.getName());
                }
                
                firstValue = first.getAtomicMass();
                secondValue = second.getAtomicMass();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            
            if (firstValue > secondValue)
            {
                return 1;
            }
            
            return -1;
        }
    }
    
    /**
     * Sorts by ascending electronegativity; the -1.0 entries sort before the 0.0 entries, and each
     * block is ordered by name.
     */
    public class ElectronegativityComparator implements Comparator<Element>
    {
        @Override
        public int compare(Element first, Element second)
        {
            double firstValue;
            double secondValue;
            
            try
            {
                if (first.getElectronegativity() == second.getElectronegativity())
                {
                    return first.getName().compareTo(second.getName());
                }
                
                firstValue = first.getElectronegativity();
                secondValue = second.getElectronegativity();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            
            if (firstValue > secondValue)
            {
                return 1;
            }
            
            return -1;
        }
    }
    
    /**
     * Sorts by ascending density; the 0.0 entries with unknown density lead, ordered by name.
     */
    public class DensityComparator implements Comparator<Element>
    {
        @Override
        public int compare(Element first, Element second)
        {
            double firstValue;
            double secondValue;
            
            try
            {
                if (first.getDensity() == second.getDensity())
                {
                    return first.getName().compareTo(second.getName());
                }
                
                firstValue = first.getDensity();
                secondValue = second.getDensity();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return 0;
            }
            
            if (firstValue > secondValue)
            {
                return 1;
            }
            
            return -1;
        }
    }
    
    /**
     * Holds one element's raw values. Fields are assigned only in the constructor and read through
     * getters. As a non-static inner class, each instance is tied to the PeriodicTable that
     * created it, which lets loadElements construct it directly.
     */
    public class Element
    {
        /**
         * Localized when loadElements ran, so it follows that activity's language; findByName
         * compares against it.
         */
        protected String name;
        protected String symbol;
        protected int atomicNumber;
        /**
         * In u; the tables and the sheet append a "u" suffix.
         */
        protected double atomicMass;
        /**
         * Pauling value; 0 or below means none or unknown, decided together with the group when
         * displayed.
         */
        protected double electronegativity;
        // temperatures in °C, -300.0 marks an unknown value
        protected double meltingPoint;
        protected double boilingPoint;
        /**
         * Series code understood by seriesName, -1 to 9; findBySeries(5) also pulls in code 2.
         */
        protected int series;
        protected boolean radioactive;
        protected boolean natural;
        protected int period;
        /**
         * Group 1 to 18, with lanthanides and actinides stored as 3; valenceElectrons and
         * outerShell derive their counts from it.
         */
        protected int group;
        /**
         * In g/cm³; 0.0 means unknown.
         */
        protected double density;
        /**
         * Integer mass number, shown as is and used by MassNumberComparator.
         */
        protected int massNumber;
        // half-life in days, 1.0E100 marks a stable element
        protected double halfLife;
        /**
         * May be null; multiple texts arrive joined with "|".
         */
        protected String comment;
        
        /**
         * Package-private; copies each argument into the field of the same name without any
         * checks.
         */
        Element(String name, String symbol, int atomicNumber, double atomicMass, double electronegativity,
                double meltingPoint, double boilingPoint, int series, boolean radioactive, boolean natural, int period,
                int group, double density, int massNumber, double halfLife, String comment)
        {
            this.name = name;
            this.symbol = symbol;
            this.atomicNumber = atomicNumber;
            this.atomicMass = atomicMass;
            this.electronegativity = electronegativity;
            this.meltingPoint = meltingPoint;
            this.boilingPoint = boilingPoint;
            this.series = series;
            this.radioactive = radioactive;
            this.natural = natural;
            this.period = period;
            this.group = group;
            this.density = density;
            this.massNumber = massNumber;
            this.halfLife = halfLife;
            this.comment = comment;
        }
        
        public String getName()
        {
            return name;
        }
        
        public String getSymbol()
        {
            return symbol;
        }
        
        public int getAtomicNumber()
        {
            return atomicNumber;
        }
        
        public double getAtomicMass()
        {
            return atomicMass;
        }
        
        public double getElectronegativity()
        {
            return electronegativity;
        }
        
        public double getMeltingPoint()
        {
            return meltingPoint;
        }
        
        public double getBoilingPoint()
        {
            return boilingPoint;
        }
        
        public int getSeries()
        {
            return series;
        }
        
        public boolean isRadioactive()
        {
            return radioactive;
        }
        
        public boolean isNatural()
        {
            return natural;
        }
        
        public int getPeriod()
        {
            return period;
        }
        
        public int getGroup()
        {
            return group;
        }
        
        public double getDensity()
        {
            return density;
        }
        
        public int getMassNumber()
        {
            return massNumber;
        }
        
        public double getHalfLife()
        {
            return halfLife;
        }
        
        public String getComment()
        {
            return comment;
        }
    }
}
