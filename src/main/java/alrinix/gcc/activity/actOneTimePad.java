/*
 * Encrypts or decrypts text with a key at least as long as the text, optionally combined with a
 * letter shift, and shows the result. A button click runs processInput, which reads the two text
 * fields and the two choice controls, calls the Caesar helpers and shows or hides the output view.
 * The options menu clears every field or copies the output. The text, key, mode and shift index
 * are saved to the instance bundle and restored from it under matching keys. onCreate must run
 * first, because every other method uses the views it looks up.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.Caesar;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/*
  Main Class of the OTP - Generator
 */
public class actOneTimePad extends Activity {

  // resources
  private EditText inputText;
  /**
   * Must be at least as long as the input; processInput rejects a shorter key.
   */
  private EditText keyText;

  /**
   * Index 1 decrypts and index 0 encrypts with a shift; any other index encrypts without a shift.
   */
  private TruncatingChoice modeSpinner;
  /**
   * The selected index itself is the shift amount, not a value parsed from the list labels.
   */
  private TruncatingChoice shiftSpinner;

  private TextView outputView;


  private View.OnClickListener createClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        processInput();
      }
    };
  }


  /**
   * An input longer than the key shows a toast and hides the output, and an empty input only hides
   * it. Encryption combines first and then shifts by the index. Decryption shifts back first and
   * then combines, which reverses the order of the steps.
   */
  private void processInput() {
    try {
      // get text
      String input = inputText.getText().toString();
      String key   = keyText.getText().toString();

      int    mode     = modeSpinner.getSelectedIndex();
      int    a        = shiftSpinner.getSelectedIndex();
      String output;

      Caesar.Operation operation;
      operation = Caesar.Operation.encrypt;
      // string limiter
      if (input.length() > key.length()) {
        Toast.makeText(this, getResources().getString(R.string.err_otp_key_length), Toast.LENGTH_SHORT).show();
        outputView.setVisibility(TextView.GONE);
      } else if (input.length() >= 1) {
        // shift back on decrypt
        if (mode == 1) {
          operation = Caesar.Operation.decrypt;
          // Undoes the encrypt-side shift before combining, because on encryption the shift is
          // applied last.
          input = Caesar.shiftWithDirection(input, a, Caesar.Direction.backward);

        }

        output = Caesar.combineLetters(input, key, operation);

        if (mode == 0) {
          // A negative index shifts backward by its magnitude, so -3 shifts back by 3; zero or
          // more shifts forward.
          if (a < 0) {
            output = Caesar.shiftWithDirection(output, Math.abs(a), Caesar.Direction.backward);
          } else {
            output = Caesar.shift(output, a);
          }
        }

        // display
        outputView.setText(output);
        outputView.setVisibility(TextView.VISIBLE);
      } else {
        outputView.setVisibility(TextView.GONE);
      }

    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actOneTimePad",
          "o1",
          6,
          "getOneTimePad",
          ex
      );
    }
  }


  /**
   * Called when the activity is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // App Settings - Orientation
      final gccApplication app = (gccApplication) getApplication();
      if ( app.hasOrientation() )
        setRequestedOrientation(app.getOrientation());

      Settings settings = new Settings(this);

      // theme
      setTheme(settings.themeResource);

      // The theme is set just before this call, because it must be in place when the layout is
      // inflated.
      setContentView(R.layout.onetimepad);

      // init stage
      inputText = (EditText) findViewById(R.id.otp_input);
      keyText   = (EditText) findViewById(R.id.otp_key);
      outputView = (TextView) findViewById(R.id.otp_output);

      // dropdowns
      modeSpinner  = new TruncatingChoice(this, R.id.spinner_1, R.array.otp_mode_values, R.string.otp_mode_label);
      shiftSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.otp_a_values, R.string.otp_a_label);
      // The default shift index is 1, so a fresh screen shifts forward by one on encrypt and back
      // by one on decrypt.
      shiftSpinner.select(1);

      // button
      ((Button) findViewById(R.id.otp_button)).setOnClickListener(createClickListener());

    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actOneTimePad",
          "o1",
          1,
          "onCreate",
          ex
      );
    }
  }


  /**
   * By Implementing onCreateOptionsMenu we can give the screen a new menu
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    try {
      return MenuHelper.inflateDefaultActivityMenu(this, menu);
    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actOneTimePad",
          "o1",
          2,
          "onCreateOptionsMenu",
          ex
      );
    }
    return false;
  }


  /**
   * By Implementing onOptionsItemSelected we can create Actions on menu items selection
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)  {
    try {
      final String text = outputView.getText().toString();

      // Clear resets both choices to index 0 and then falls through to the default handler; copy
      // takes the current output text.
      if (MenuHelper.isClearItem(this, item)) {
        inputText.setText("");
        keyText.setText("");
        modeSpinner.select(0);
        shiftSpinner.select(0);

        outputView.setText("");
        outputView.setVisibility(TextView.GONE);

      } else if(MenuHelper.handleCopy(this, item, text)) {
        // handled
        return true;
      }
    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actOneTimePad",
          "o1",
          3,
          "onOptionsItemSelected",
          ex
      );
    }
    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    try {
      // These keys mirror the ones written in onSaveInstanceState; the shift is selected before
      // the mode.
      final String input = savedInstanceState.getString("input");
      final String key   = savedInstanceState.getString("key");
      final int    mode  = savedInstanceState.getInt("mode");
      final int    a     = savedInstanceState.getInt("a");

      shiftSpinner.select(a);
      modeSpinner.select(mode);

      inputText.setText(input);
      keyText.setText(key);
    } catch (Exception ex) {
      ErrorDisplay.showError(this, "actOneTimePad", "o1", 5, "onRestoreInstanceState", ex);
    }
  }


  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    try {
      final String input = inputText.getText().toString();
      final String key   = keyText.getText().toString();
      final int    mode  = modeSpinner.getSelectedIndex();
      final int    a     = shiftSpinner.getSelectedIndex();

      savedInstanceState.putString("input", input);
      savedInstanceState.putString("key", key);
      savedInstanceState.putInt("mode", mode);
      savedInstanceState.putInt("a", a);

    } catch (Exception ex) {
      ErrorDisplay.showError( this, "actOneTimePad", "o1", 4, "onSaveInstanceState", ex );
    }
    // only call default handler at the end
    super.onSaveInstanceState(savedInstanceState);
  }
}
