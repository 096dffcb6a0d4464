/*
 * Lets the user set up a rotor machine and enciphers typed text with it through the Enigma class.
 * onCreate builds the toggles, the rotor-count choice and, for each rotor slot, choices for the
 * rotor and its inner and outer positions. The two toggles and the count choice control which
 * rotor tables are visible. A button click runs doCrypt, which builds a rotor array with getRotors
 * and two position arrays with getInners and getOuters in the same slot order, parses the
 * plugboard and shows the enciphered result. The result is also kept in copy_out for the copy menu
 * item. Saved state covers only the plugboard and input text.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.Settings;
import alrinix.gcc.R;
import alrinix.gcc.constants.Enigma;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.toggle.ToggleGroup;
import alrinix.gcc.gccApplication;

public class actEnigma extends Activity {

    //VARS
    private static String NEWLINE = System.getProperty("line.separator");
    /**
     * The first child of this layout is an ImageButton whose String tag the ETW click listener
     * reads to learn the current state, with "1" meaning checked; checkboxUkw plays the same part
     * for the UKW.
     */
    private LinearLayout checkboxEtw;
    private LinearLayout checkboxUkw;
    private TextView textView;
    private EditText editAlPlugboard;
    private EditText editAlText;
    /**
     * Both toggles start checked in onCreate. doCrypt, getInners and getOuters read them to decide
     * whether the chain gains a UKW slot at index 0 and an ETW slot at the end.
     */
    private ToggleGroup toggleEtw;
    private ToggleGroup toggleUkw;
    /**
     * The selected index plus one is the number of normal rotors in use, so index 2 means three
     * rotors; onCreate and the clear menu item both select index 2.
     */
    private TruncatingChoice spinnerCount;
    /**
     * Each numbered rotor has a table and three choices: which rotor, its inner position and its
     * outer position. Choices for rotors above the current count keep their values but are skipped
     * when the chain and position arrays are built.
     */
    private TableLayout tableRotor1;
    private TruncatingChoice spinnerRotor1;
    private SimpleChoice spinnerInner1;
    private SimpleChoice spinnerOuter1;
    private TableLayout tableRotor2;
    private TruncatingChoice spinnerRotor2;
    private SimpleChoice spinnerInner2;
    private SimpleChoice spinnerOuter2;
    private TableLayout tableRotor3;
    private TruncatingChoice spinnerRotor3;
    private SimpleChoice spinnerInner3;
    private SimpleChoice spinnerOuter3;
    private TableLayout tableRotor4;
    private TruncatingChoice spinnerRotor4;
    private SimpleChoice spinnerInner4;
    private SimpleChoice spinnerOuter4;
    private TableLayout tableRotor5;
    private TruncatingChoice spinnerRotor5;
    private SimpleChoice spinnerInner5;
    private SimpleChoice spinnerOuter5;
    private TableLayout tableRotor6;
    private TruncatingChoice spinnerRotor6;
    private SimpleChoice spinnerInner6;
    private SimpleChoice spinnerOuter6;
    /**
     * The ETW and UKW groups mirror the numbered rotors, but their rotor lists come from the "etw"
     * and "ukw" settings, and the toggles, not the count, show or hide their tables.
     */
    private TableLayout tableRotorEtw;
    private TruncatingChoice spinnerRotorEtw;
    private SimpleChoice spinnerInnerEtw;
    private SimpleChoice spinnerOuterEtw;
    private TableLayout tableRotorUkw;
    private TruncatingChoice spinnerRotorUkw;
    private SimpleChoice spinnerInnerUkw;
    private SimpleChoice spinnerOuterUkw;

    //WATCHER
    private TextWatcher createNumberRotorWatcher() {

        // onCreate attaches this watcher to the count choice's value view, so any change to the
        // displayed count re-runs updateRotorTables.
        return new TextWatcher() {

            // Only the after-change callback does work; this one and onTextChanged exist because
            // the TextWatcher interface requires them.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //empty here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //empty here
            }

            @Override
            public void afterTextChanged(Editable editable) {

                updateRotorTables();
            }
        };
    }

    //LOGIC

    //translate position values
    private String getNumRing(int i) {

        // The index is a position in enigma_position_values, the same array every inner and outer
        // choice is built from, so a choice's selected index maps straight to its label. An index
        // outside the array throws, which is caught here: the method then returns null after
        // showing error 6, and that null goes into the caller's array unchanged.
        String num_ring;

        try {

            String[] ring = getResources().getStringArray(R.array.enigma_position_values);
            num_ring = ring[i];
        }
        catch (Exception e) {

            num_ring = null;
            ErrorDisplay.showError(this, "actEnigma", "e1", 6, "getRing", e);
        }

        return num_ring;
    }

    private void setTableRotorVis(String type, String vis) {

        // Only "etw" and "ukw" are recognised as types, and only "0" (hide) and "1" (show) as
        // states; any other pair leaves both tables as they are. GONE rather than INVISIBLE means
        // a hidden table takes no space in the layout.
        if (type.equals("etw")) {

            if (vis.equals("0")) tableRotorEtw.setVisibility(View.GONE);
            else if (vis.equals("1")) tableRotorEtw.setVisibility(View.VISIBLE);
        }

        if (type.equals("ukw")) {

            if (vis.equals("0")) tableRotorUkw.setVisibility(View.GONE);
            else if (vis.equals("1")) tableRotorUkw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the rotor chain in the order that getInners and getOuters also use, so their indices
     * line up. Index 0 holds the UKW (when ukw), then the visible normal rotors from the
     * highest-numbered down to rotor 1, and the last index holds the ETW (when etw). For example,
     * with 3 rotors and both flags on, the size is 5: [UKW, R3, R2, R1, ETW]. On any exception it
     * returns an empty array.
     */
    private Enigma.Rotor[] getRotors(boolean ukw, boolean etw) {

        Enigma.Rotor[] rotors;

        try {

            // Rotor is an inner class of Enigma, so each Rotor here is created through this one
            // instance with enigma.new.
            Enigma enigma = new Enigma();

            int max = spinnerCount.getSelectedIndex() + 1;
            int i = 0;
            // Slots 0..5 are the normal rotor choices, slot 6 is the ETW choice (spinnerRotorEtw)
            // and slot 7 is the UKW choice (spinnerRotorUkw).
            int[] rotorIndices = {spinnerRotor1.getSelectedIndex(),
                    spinnerRotor2.getSelectedIndex(),
                    spinnerRotor3.getSelectedIndex(),
                    spinnerRotor4.getSelectedIndex(),
                    spinnerRotor5.getSelectedIndex(),
                    spinnerRotor6.getSelectedIndex(),
                    spinnerRotorEtw.getSelectedIndex(),
                    spinnerRotorUkw.getSelectedIndex()};

            // Worked size: count index 2 gives max 3. With UKW on and ETW off, the array holds 4,
            // with the UKW at index 0 and rotors 3, 2 and 1 at indices 1 to 3.
            int size = max;
            if (ukw) size += 1;
            if (etw) size += 1;

            rotors = new Enigma.Rotor[size];

            if (ukw) {

                // A throwaway Rotor is built only to call findSetting, which turns a choice index
                // within the list named by its first argument into the int that the Rotor
                // constructor takes. onCreate fills each choice from listSettings with the same
                // name, so the index refers to that list.
                int setting = enigma.new Rotor().findSetting("ukw", rotorIndices[7]);
                rotors[0] = enigma.new Rotor(setting);
            }

            if (etw) {

                int setting = enigma.new Rotor().findSetting("etw", rotorIndices[6]);
                rotors[size - 1] = enigma.new Rotor(setting);
            }

            i = 0;
            // j walks from the last visible rotor down to rotor 1, while i fills forward. When ukw
            // is set, everything shifts one place right to leave index 0 for the UKW.
            for (int j = max - 1; j >= 0; j--) {

                // Every normal slot looks up the "normal" list, whichever position in the chain it
                // ends up in.
                int setting = enigma.new Rotor().findSetting("normal", rotorIndices[j]);
                if (ukw) rotors[i + 1] = enigma.new Rotor(setting);
                else rotors[i] = enigma.new Rotor(setting);
                i++;
            }
        }
        catch (Exception e) {

            rotors = new Enigma.Rotor[0];
            ErrorDisplay.showError(this, "actEnigma", "e1", 11, "getRotors", e);
        }

        return rotors;
    }

    /**
     * An empty string gives no pairs. Otherwise the text is split on single spaces, and every
     * piece must be exactly two characters or an Exception is thrown, which doCrypt turns into the
     * plugboard toast. For example, "AB CD" gives ["AB", "CD"], while "AB  CD" splits into "AB",
     * "" and "CD", and the empty piece fails, as does "ABC". Characters are not checked further,
     * and a letter repeated across pairs passes. doCrypt trims the text first, so outer spaces
     * never produce empty pieces.
     */
    private String[] getPlugs(String al_plug) throws Exception {

        String[] plugboard;

        if (al_plug.length() == 0) plugboard = new String[0];
        else {

            plugboard = al_plug.split(" ");

            for (int i = 0; i < plugboard.length; i++) {

                if (plugboard[i].length() != 2)
                    throw new Exception("Plugboard");
            }
        }

        return plugboard;
    }

    //LISTENER
    private View.OnClickListener createCryptListener() {

        // onCreate attaches this to enigma_button; each click runs one full encipherment from the
        // current state of the screen.
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                doCrypt();
            }
        };
    }

    //GETTER
    private String[] getInners() {

        // Builds the inner position labels in the same slot order as getRotors, so inner[k]
        // belongs to rotors[k]. It reads the toggles itself, and doCrypt reads them just before
        // calling getRotors, so both see the same flags. With three rotors and only ETW on, the
        // size is 4: rotors 3, 2 and 1 at indices 0 to 2 and the ETW at 3. Any exception gives an
        // empty array after showing error 8.
        String[] inner;

        try {

            boolean etw = toggleEtw.isChecked();
            boolean ukw = toggleUkw.isChecked();
            int max = spinnerCount.getSelectedIndex() + 1;
            int i;
            int[] innerIndices = {spinnerInner1.getSelectedIndex(),
                    spinnerInner2.getSelectedIndex(),
                    spinnerInner3.getSelectedIndex(),
                    spinnerInner4.getSelectedIndex(),
                    spinnerInner5.getSelectedIndex(),
                    spinnerInner6.getSelectedIndex(),
                    spinnerInnerEtw.getSelectedIndex(),
                    spinnerInnerUkw.getSelectedIndex()};

            int size = max;
            if (ukw) size++;
            if (etw) size++;

            inner = new String[size];

            if (ukw) inner[0] = getNumRing(innerIndices[7]);
            if (etw) inner[size - 1] = getNumRing(innerIndices[6]);

            i = 0;
            for (int j = max - 1; j >= 0; j--) {

                // The conditional index is the same one-place shift getRotors uses when the UKW
                // occupies index 0.
                inner[(ukw) ? i + 1 : i] = getNumRing(innerIndices[j]);
                i++;
            }
        }
        catch (Exception e) {

            inner = new String[0];
            ErrorDisplay.showError(this, "actEnigma", "e1", 8, "getInnerPositions", e);
        }

        return inner;
    }

    /**
     * Same construction as getInners, but over the outer choices and reporting error 9. getRotors,
     * getInners and this method must keep one slot order, so a change to the order in one needs
     * the same change in the other two.
     */
    private String[] getOuters() {

        String[] outer;

        try {

            boolean etw = toggleEtw.isChecked();
            boolean ukw = toggleUkw.isChecked();
            int max = spinnerCount.getSelectedIndex() + 1;
            int i;
            int[] outerIndices = {spinnerOuter1.getSelectedIndex(),
                    spinnerOuter2.getSelectedIndex(),
                    spinnerOuter3.getSelectedIndex(),
                    spinnerOuter4.getSelectedIndex(),
                    spinnerOuter5.getSelectedIndex(),
                    spinnerOuter6.getSelectedIndex(),
                    spinnerOuterEtw.getSelectedIndex(),
                    spinnerOuterUkw.getSelectedIndex()};

            int size = max;
            if (ukw) size++;
            if (etw) size++;

            outer = new String[size];

            if (ukw) outer[0] = getNumRing(outerIndices[7]);
            if (etw) outer[size - 1] = getNumRing(outerIndices[6]);

            i = 0;
            for (int j = max - 1; j >= 0; j--) {

                outer[(ukw) ? i + 1 : i] = getNumRing(outerIndices[j]);
                i++;
            }
        }
        catch (Exception e) {

            outer = new String[0];
            ErrorDisplay.showError(this, "actEnigma", "e1", 9, "getOuterPositions", e);
        }

        return outer;
    }

    //ACTION
    private void updateRotorTables() {

        // Tables 1 to count are shown and the rest set to GONE; for example, count 4 shows tables
        // 1 to 4 and hides 5 and 6. A count outside 1 to 6 matches no branch and leaves every
        // table unchanged. The ETW and UKW tables are not touched here.
        int count = spinnerCount.getSelectedIndex() + 1;

        if (count == 1) {

            tableRotor1.setVisibility(View.VISIBLE);
            tableRotor2.setVisibility(View.GONE);
            tableRotor3.setVisibility(View.GONE);
            tableRotor4.setVisibility(View.GONE);
            tableRotor5.setVisibility(View.GONE);
            tableRotor6.setVisibility(View.GONE);
        }
        if (count == 2) {

            tableRotor1.setVisibility(View.VISIBLE);
            tableRotor2.setVisibility(View.VISIBLE);
            tableRotor3.setVisibility(View.GONE);
            tableRotor4.setVisibility(View.GONE);
            tableRotor5.setVisibility(View.GONE);
            tableRotor6.setVisibility(View.GONE);
        }
        if (count == 3) {

            tableRotor1.setVisibility(View.VISIBLE);
            tableRotor2.setVisibility(View.VISIBLE);
            tableRotor3.setVisibility(View.VISIBLE);
            tableRotor4.setVisibility(View.GONE);
            tableRotor5.setVisibility(View.GONE);
            tableRotor6.setVisibility(View.GONE);
        }
        if (count == 4) {

            tableRotor1.setVisibility(View.VISIBLE);
            tableRotor2.setVisibility(View.VISIBLE);
            tableRotor3.setVisibility(View.VISIBLE);
            tableRotor4.setVisibility(View.VISIBLE);
            tableRotor5.setVisibility(View.GONE);
            tableRotor6.setVisibility(View.GONE);
        }
        if (count == 5) {

            tableRotor1.setVisibility(View.VISIBLE);
            tableRotor2.setVisibility(View.VISIBLE);
            tableRotor3.setVisibility(View.VISIBLE);
            tableRotor4.setVisibility(View.VISIBLE);
            tableRotor5.setVisibility(View.VISIBLE);
            tableRotor6.setVisibility(View.GONE);
        }
        if (count == 6) {

            tableRotor1.setVisibility(View.VISIBLE);
            tableRotor2.setVisibility(View.VISIBLE);
            tableRotor3.setVisibility(View.VISIBLE);
            tableRotor4.setVisibility(View.VISIBLE);
            tableRotor5.setVisibility(View.VISIBLE);
            tableRotor6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the text and plugboard, builds the chain and position arrays, enciphers, and writes
     * the result into textView. Each handled failure hides textView and sets copy_out to null, so
     * the copy item cannot pick up an earlier result. An exception not handled inside goes to
     * error 12 and leaves the previous output on screen.
     */
    private void doCrypt() {

        try {

            // Surrounding whitespace is trimmed and line breaks are removed, so text typed over
            // several lines is enciphered as one run; inner spaces are kept here.
            String in = editAlText.getText().toString().trim().replaceAll("\n", "").replaceAll("\r", "").replaceAll(NEWLINE, "");
            String pb = editAlPlugboard.getText().toString().trim();
            String[] result;
            String[] plugboard;
            String out = "";
            Toast toast;

            // Emptiness is judged after trimming and removing line breaks, so input made only of
            // spaces and newlines counts as empty and gets the err_enigma_empty toast.
            if (in.length() > 0) {

                boolean etw = toggleEtw.isChecked();
                boolean ukw = toggleUkw.isChecked();
                Enigma.Rotor[] rotors = getRotors(ukw, etw);
                // rotorsize counts only the normal rotors: with three rotors and both flags on,
                // rotors.length is 5 and rotorsize is 3.
                int rotorsize = rotors.length;
                if (ukw) rotorsize -= 1;
                if (etw) rotorsize -= 1;
                String[] innerrings = getInners();
                String[] outerrings = getOuters();

                // The plugboard is parsed after the chain is built but before anything is
                // enciphered, so a malformed plugboard returns early with its own toast and no
                // encipherment takes place.
                try {

                    plugboard = getPlugs(pb);
                }
                catch (Exception e) {

                    toast = Toast.makeText(this, getResources().getString(R.string.err_enigma_plugboard), Toast.LENGTH_SHORT);
                    toast.show();
                    copy_out = null;
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                    return;
                }

                String normalized = Enigma.normalize(in);
                // outerrings comes before innerrings in this argument list, the reverse of the
                // order in which they are read above.
                result = Enigma.encipherMessage(normalized, rotors, rotorsize, outerrings, innerrings, plugboard);

                if (result.length >= 1) {

                    String pos_lab = getResources().getString(R.string.enigma_position_label);

                    // The output is result[0], a blank line, the position label, then result[1].
                    // copy_out takes result[0], so the copy item copies the text alone, without
                    // the label or positions.
                    out += result[0] + NEWLINE + NEWLINE;
                    out += pos_lab + NEWLINE;
                    out += result[1];
                    copy_out = result[0];

                    // When result[2] is non-empty, a second block of the same shape is appended
                    // below three line breaks. copy_out then switches to result[2], so copy takes
                    // the second text rather than the first.
                    if (result[2].length() > 0) {

                        out += NEWLINE + NEWLINE + NEWLINE;
                        out += result[2] + NEWLINE + NEWLINE;
                        out += pos_lab + NEWLINE;
                        out += result[3];
                        copy_out = result[2];
                    }

                    textView.setText(out);
                    textView.setVisibility(View.VISIBLE);
                }
                else {

                    // An empty result array gets the generic error toast, and the output is
                    // hidden.
                    toast = Toast.makeText(this, getResources().getString(R.string.err_enigma_error), Toast.LENGTH_SHORT);
                    toast.show();
                    copy_out = null;
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                }
            }
            else {

                toast = Toast.makeText(this, getResources().getString(R.string.err_enigma_empty), Toast.LENGTH_SHORT);
                toast.show();
                copy_out = null;
                textView.setText("");
                textView.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {

            ErrorDisplay.showError(this, "actEnigma", "e1", 12, "getEnigma", e);
        }
    }

    /**
     * Builds the click listener for one ETW or UKW toggle; onCreate hands it to
     * setClickListenerAll for that toggle's layout. Any other type gets the listener above, which
     * does nothing.
     */
    public View.OnClickListener createToggleListener(final ToggleGroup toggle, final String type) {

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        };

        if (type.equals("etw")) {

            listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The state is read from the tag of the first child, which must be an
                    // ImageButton with a String tag. Since "1" means checked, a click sets the
                    // toggle to the opposite state and shows or hides the matching table to agree
                    // with it.
                    String check = (String) ((ImageButton) checkboxEtw.getChildAt(0)).getTag();

                    if (check.equals("1")) {

                        toggle.setChecked(false);
                        setTableRotorVis(type, "0");
                    } else {

                        toggle.setChecked(true);
                        setTableRotorVis(type, "1");
                    }
                }
            };
        }

        if (type.equals("ukw")) {

            listener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    String check = (String) ((ImageButton) checkboxUkw.getChildAt(0)).getTag();

                    if (check.equals("1")) {

                        toggle.setChecked(false);
                        setTableRotorVis(type, "0");
                    }
                    else {

                        toggle.setChecked(true);
                        setTableRotorVis(type, "1");
                    }
                }
            };
        }

        return listener;
    }

    //BUILDER
    @Override
    public void onCreate(Bundle state) {

        super.onCreate(state);

        try {

            gccApplication app = (gccApplication) getApplication();
            if (app.hasOrientation()) setRequestedOrientation(app.getOrientation());

            Settings settings = new Settings(this);
            // setTheme comes before setContentView so that the theme applies to the layout being
            // inflated.
            setTheme(settings.themeResource);

            setContentView(R.layout.enigma);

            // The choice lists come from a throwaway Rotor's "etw", "ukw" and "normal" settings,
            // the same names getRotors passes to findSetting.
            Enigma enigma = new Enigma();
            Enigma.Rotor rotor = enigma.new Rotor();
            String[] enigma_etw = rotor.listSettings("etw");
            String[] enigma_ukw = rotor.listSettings("ukw");
            String[] enigma_r1_r8 = rotor.listSettings("normal");

            checkboxEtw = (LinearLayout) findViewById(R.id.checkbox_1);
            checkboxUkw = (LinearLayout) findViewById(R.id.checkbox_2);
            textView = (TextView) findViewById(R.id.enigma_output);
            editAlPlugboard = (EditText) findViewById(R.id.enigma_plugboard);
            editAlText = (EditText) findViewById(R.id.enigma_input);

            toggleEtw = new ToggleGroup(this, settings, checkboxEtw, R.string.enigma_etw_label);
            toggleEtw.setChecked(true);
            ToggleGroup.setClickListenerAll(checkboxEtw, createToggleListener(toggleEtw, "etw"));

            toggleUkw = new ToggleGroup(this, settings, checkboxUkw, R.string.enigma_ukw_label);
            toggleUkw.setChecked(true);
            ToggleGroup.setClickListenerAll(checkboxUkw, createToggleListener(toggleUkw, "ukw"));

            // The count choice reads its values from enigma_rotors_count_values; index 2 is
            // selected so the screen starts with three rotors.
            spinnerCount = new TruncatingChoice(this, R.id.spinner_1, R.array.enigma_rotors_count_values, R.string.enigma_rotors_label_spinner);
            spinnerCount.select(2);
            spinnerCount.getValueView().addTextChangedListener(createNumberRotorWatcher());

            ((Button) findViewById(R.id.enigma_button)).setOnClickListener(createCryptListener());

            tableRotorEtw = (TableLayout) findViewById(R.id.enigma_rotor_box_etw);
            spinnerRotorEtw = new TruncatingChoice(this, R.id.spinner_replace_rotor_etw, enigma_etw,
                    R.string.enigma_rotor_etw_label, 10);
            spinnerInnerEtw = new SimpleChoice(this, R.id.spinner_small_inner_etw,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuterEtw = new SimpleChoice(this, R.id.spinner_small_outer_etw,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);

            tableRotorUkw = (TableLayout) findViewById(R.id.enigma_rotor_box_ukw);
            spinnerRotorUkw = new TruncatingChoice(this, R.id.spinner_replace_rotor_ukw, enigma_ukw,
                    R.string.enigma_rotor_ukw_label, 10);
            spinnerInnerUkw = new SimpleChoice(this, R.id.spinner_small_inner_ukw,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuterUkw = new SimpleChoice(this, R.id.spinner_small_outer_ukw,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);

            // Rotors 1 to 6 all draw on the same normal list, so the same rotor can be selected in
            // more than one slot.
            tableRotor1 = (TableLayout) findViewById(R.id.enigma_rotor_box_1);
            spinnerRotor1 = new TruncatingChoice(this, R.id.spinner_replace_rotor_1, enigma_r1_r8,
                    R.string.enigma_rotor_1_label, 12);
            spinnerInner1 = new SimpleChoice(this, R.id.spinner_small_inner_1,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuter1 = new SimpleChoice(this, R.id.spinner_small_outer_1,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);

            tableRotor2 = (TableLayout) findViewById(R.id.enigma_rotor_box_2);
            spinnerRotor2 = new TruncatingChoice(this, R.id.spinner_replace_rotor_2, enigma_r1_r8,
                    R.string.enigma_rotor_2_label, 12);
            spinnerInner2 = new SimpleChoice(this, R.id.spinner_small_inner_2,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuter2 = new SimpleChoice(this, R.id.spinner_small_outer_2,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);

            tableRotor3 = (TableLayout) findViewById(R.id.enigma_rotor_box_3);
            spinnerRotor3 = new TruncatingChoice(this, R.id.spinner_replace_rotor_3, enigma_r1_r8,
                    R.string.enigma_rotor_3_label, 12);
            spinnerInner3 = new SimpleChoice(this, R.id.spinner_small_inner_3,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuter3 = new SimpleChoice(this, R.id.spinner_small_outer_3,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);

            tableRotor4 = (TableLayout) findViewById(R.id.enigma_rotor_box_4);
            spinnerRotor4 = new TruncatingChoice(this, R.id.spinner_replace_rotor_4, enigma_r1_r8,
                    R.string.enigma_rotor_4_label, 12);
            spinnerInner4 = new SimpleChoice(this, R.id.spinner_small_inner_4,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuter4 = new SimpleChoice(this, R.id.spinner_small_outer_4,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);

            tableRotor5 = (TableLayout) findViewById(R.id.enigma_rotor_box_5);
            spinnerRotor5 = new TruncatingChoice(this, R.id.spinner_replace_rotor_5, enigma_r1_r8,
                    R.string.enigma_rotor_5_label, 12);
            spinnerInner5 = new SimpleChoice(this, R.id.spinner_small_inner_5,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuter5 = new SimpleChoice(this, R.id.spinner_small_outer_5,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);

            tableRotor6 = (TableLayout) findViewById(R.id.enigma_rotor_box_6);
            spinnerRotor6 = new TruncatingChoice(this, R.id.spinner_replace_rotor_6, enigma_r1_r8,
                    R.string.enigma_rotor_6_label, 12);
            spinnerInner6 = new SimpleChoice(this, R.id.spinner_small_inner_6,
                    R.array.enigma_position_values,
                    R.string.enigma_inner_label);
            spinnerOuter6 = new SimpleChoice(this, R.id.spinner_small_outer_6,
                    R.array.enigma_position_values,
                    R.string.enigma_outer_label);
        }
        catch (Exception e) {

            // A failure during setup shows error 1, but the activity stays open with only the
            // fields assigned before the failure.
            ErrorDisplay.showError(this, "actEnigma", "e1", 1, "onCreate", e);
        }
    }

    //OPTIONSMENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        try {

            // If this throws, false is returned, and Android then does not show the menu.
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        }
        catch (Exception e) {

            ErrorDisplay.showError(this, "actEnigma", "e1", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    /**
     * Holds the text offered to the copy menu item: the last enciphered result, or null once the
     * output has been hidden or cleared. It is declared below the methods that assign it; Java
     * fields are visible throughout the class regardless of position.
     */
    private String copy_out = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {

            // Clear resets the count to three rotors, every choice to index 0, and both inputs,
            // then hides the output and empties copy_out. The toggles are left as they are. The
            // clear item still falls through to the super call.
            if (MenuHelper.isClearItem(this, item)) {

                //HIDDEN ROTORS
                spinnerCount.select(2);
                // The ETW and UKW choices are reset even while their tables are hidden.
                spinnerRotorEtw.select(0);
                spinnerInnerEtw.select(0);
                spinnerOuterEtw.select(0);
                spinnerRotorUkw.select(0);
                spinnerInnerUkw.select(0);
                spinnerOuterUkw.select(0);

                //AL ROTORS
                spinnerRotor1.select(0);
                spinnerInner1.select(0);
                spinnerOuter1.select(0);
                spinnerRotor2.select(0);
                spinnerInner2.select(0);
                spinnerOuter2.select(0);
                spinnerRotor3.select(0);
                spinnerInner3.select(0);
                spinnerOuter3.select(0);
                spinnerRotor4.select(0);
                spinnerInner4.select(0);
                spinnerOuter4.select(0);
                spinnerRotor5.select(0);
                spinnerInner5.select(0);
                spinnerOuter5.select(0);
                spinnerRotor6.select(0);
                spinnerInner6.select(0);
                spinnerOuter6.select(0);

                //AL INPUT
                editAlText.setText("");
                // Clearing the plugboard text as well means the next encipherment runs with no
                // pairs.
                editAlPlugboard.setText("");

                //OUTPUT
                copy_out = null;
                textView.setText("");
                textView.setVisibility(View.GONE);
            }
            else if (MenuHelper.handleCopy(this, item, copy_out)) return true;
        }
        catch (Exception e) {

            // Errors from clear or copy are reported as error 3, and the item then still goes to
            // the superclass.
            ErrorDisplay.showError(this, "actEnigma", "e1", 3, "onOptionsItemSelected", e);
        }

        // Reached for clear, for items handleCopy does not take, and after an error; only a
        // handled copy returns true early.
        return super.onOptionsItemSelected(item);
    }

    //STATES
    @Override
    public void onRestoreInstanceState(Bundle state) {
        // Android calls this after onCreate, so the text fields are already assigned unless
        // onCreate failed. Only the two texts are put back; this code does not restore the
        // choices, the toggles or the output.
        super.onRestoreInstanceState(state);

        try {

            String save_plugboard = state.getString("plugboard");
            String save_input = state.getString("input");

            editAlPlugboard.setText(save_plugboard);
            editAlText.setText(save_input);
        }
        catch (Exception e) {

            ErrorDisplay.showError(this, "actEnigma", "e1", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {

        // Only the plugboard and input text are written, under the same keys
        // onRestoreInstanceState reads.
        try {

            String save_plugboard = editAlPlugboard.getText().toString();
            String save_input = editAlText.getText().toString();

            state.putString("plugboard", save_plugboard);
            state.putString("input", save_input);
        }
        catch (Exception e) {

            ErrorDisplay.showError(this, "actEnigma", "e1", 4, "onSaveInstanceState", e);
        }

        super.onSaveInstanceState(state);
    }
}
