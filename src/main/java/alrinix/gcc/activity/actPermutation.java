/*
 * Lists the anagrams of a short input, as returned by AnagramGenerator, when the button is
 * pressed. onCreate wires the button to computePermutations. That method either shows a length
 * error, hides everything for empty input, or joins the list into outputView and puts its size in
 * countView. outputView, countView and the outputBox container are shown and hidden together,
 * except on the error path, where only outputView shows the message. Only the raw input is saved
 * across recreation. With no text watcher in this activity, restoring calls computePermutations
 * directly to rebuild the result.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.AnagramGenerator;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.List;

public class actPermutation extends Activity {

    private EditText inputField;
    private TextView outputView;
    private TextView countView;
    /**
     * Container around the result list. It is toggled together with countView.
     */
    private LinearLayout outputBox;

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                computePermutations();
            }
        };
    }

    private void computePermutations() {
        try {
            // The input is trimmed first, so surrounding spaces neither count toward the length
            // limit nor take part in the anagrams.
            String input = inputField.getText().toString().trim();

            // The input is capped at seven characters. Seven distinct characters already allow 7!
            // = 5040 orderings, all of which would be joined into one string.
            if (input.length() > 7) {
                String errorInputSize = getResources().getString(R.string.err_permutation_input_length);

                outputView.setText(errorInputSize);
                outputView.setVisibility(View.VISIBLE);

                // On the error path the list box and the count are hidden, and outputView shows
                // the error text.
                outputBox.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);

                return;
            }

            // Empty input clears outputView and hides all three result views without calling the
            // generator.
            if (input.length() == 0) {
                outputView.setText("");
                outputView.setVisibility(View.GONE);

                outputBox.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            }
            else {
                AnagramGenerator ag = new AnagramGenerator();
                List<String> anagrams = ag.getAnagrams(input);

                // The first flag puts ", " only between items, so ["ab", "ba"] becomes "ab, ba"
                // with no leading separator.
                boolean first = true;
                StringBuilder output = new StringBuilder();

                for (String s : anagrams) {
                    if (!first)
                        output.append(", ");

                    first = false;
                    output.append(s);
                }

                // Text and count are set even for an empty list. An empty list gives "" and "0".
                outputView.setText(output.toString());
                countView.setText(Integer.toString(anagrams.size()));

                // When the list is empty the views keep the visibility they already had, and only
                // their texts change.
                if (anagrams.size() > 0) {
                    outputBox.setVisibility(View.VISIBLE);
                    countView.setVisibility(View.VISIBLE);

                    outputView.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e) {
            // Failures are reported with tag "p1" and number 6.
            ErrorDisplay.showError(actPermutation.this, "actPermutation", "p1", 6, "getPermutation", e);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try {
            gccApplication app = (gccApplication) getApplication();

            if (app.hasOrientation())
                setRequestedOrientation(app.getOrientation());

            Settings prefs = new Settings(this);
            int theme = prefs.themeResource;
            setTheme(theme);

            setContentView(R.layout.permutation);

            inputField = (EditText) findViewById(R.id.permutation_input);
            outputView = (TextView) findViewById(R.id.permutation_output);
            countView = (TextView) findViewById(R.id.permutation_count);

            // The id title_box_3 is the layout's box that holds the results.
            outputBox = (LinearLayout) findViewById(R.id.title_box_3);

            Button btn = (Button) findViewById(R.id.permutation_button);
            btn.setOnClickListener(createClickListener());
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPermutation.this, "actPermutation", "p1", 1, "onCreate", e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            return MenuHelper.inflateDefaultActivityMenu(this, menu);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPermutation.this, "actPermutation", "p1", 2, "onCreateOptionsMenu", e);
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // On the error path this is the error message, so copy copies whatever outputView
            // currently holds.
            String outputText = outputView.getText().toString();
            // Clear resets all texts and hides the same three views that the empty-input path
            // hides.
            if (MenuHelper.isClearItem(this, item)) {
                inputField.setText("");
                countView.setText("");
                outputView.setText("");
                outputView.setVisibility(View.GONE);

                outputBox.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
            }
            else if (MenuHelper.handleCopy(this, item, outputText)) {
                return true;
            }
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPermutation.this, "actPermutation", "p1", 3, "onOptionsItemSelected", e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String input = savedInstanceState.getString("input");
            inputField.setText(input);

            // Restoring text alone does not rebuild the list, because no watcher is attached.
            // Calling the computation here shows the results again for the restored input.
            computePermutations();
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPermutation.this, "actPermutation", "p1", 5, "onRestoreInstanceState", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            String input = inputField.getText().toString();
            // Only the input is stored. The list is recomputed from it on restore.
            outState.putString("input", input);
        }
        catch (Exception e) {
            ErrorDisplay.showError(actPermutation.this, "actPermutation", "p1", 4, "onSaveInstanceState", e);
        }
        super.onSaveInstanceState(outState);
    }
}
