/*
 * Screen that encodes or decodes text with HomophoneCipher. The user picks mode, language, key
 * source and multiplier, then enters a rotation and text. The button runs encrypt, which cleans
 * the input, checks the key and rotation, and shows the result as text plus a table of pairs. A
 * text watcher on the key-type choice switches between the typed-key field and the generator box.
 * Fields and choices go to the saved-state bundle and come back under the same keys; exceptions in
 * each step go to ErrorDisplay.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.HomophoneCipher;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.table.TableWriter;
import alrinix.gcc.gccApplication;

public class actHomophone extends Activity
{
	private EditText inputText;
	private EditText keyInput;
	private EditText rotationInput;
	private TruncatingChoice modeSpinner;
	private TruncatingChoice keyTypeSpinner;
	private TruncatingChoice multiplierSpinner;
	private TruncatingChoice languageSpinner;
	private TextView outputText;
	private TableLayout outputTable;
	private TableLayout genKeyBox;
	private LinearLayout titleBox;
	/**
	 * Output style read from Settings in onCreate and handed to each TableWriter that fills the
	 * result table.
	 */
	private int theme;

	/**
	 * Only afterTextChanged acts, so each change of the key-type choice's shown value re-runs
	 * updateKeyVisibility.
	 */
	private TextWatcher createTextWatcher()
	{
		return new TextWatcher() 
		{
		    public void afterTextChanged(Editable s) 
		    {
		    	updateKeyVisibility();
		    }
		    
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		    public void onTextChanged(CharSequence s, int start, int before, int count) {}
		};
	}

	private View.OnClickListener createClickListener()
    {    
		return new View.OnClickListener() 
    	{
	        @Override
	        public void onClick(View v)
		        {
		        	encrypt();
		        } // end onClick
	    };
    } // end createClickListener

	/**
	 * Index 0 shows the key field and hides the generator box, and index 1 does the reverse; any
	 * other index leaves both views as they are.
	 */
	private void updateKeyVisibility()
    {
    	try
    	{
    		int kType = keyTypeSpinner.getSelectedIndex();
    		if(kType == 0) //Custom
    		{
	    		keyInput.setVisibility(View.VISIBLE);
				genKeyBox.setVisibility(View.GONE);
    		}
    		else if(kType == 1) //Gen
    		{
    			keyInput.setVisibility(View.GONE);
    			genKeyBox.setVisibility(View.VISIBLE);
    		}
    	} //end try
    	
    	catch(Exception e)
    	{
    		ErrorDisplay.showError(this, "actHomophone", "h4", 6, "getField", e);
    	}
    }

	/**
	 * Checks run in order: non-empty input, then a typed key when key type is 0, then the
	 * rotation. The first failure shows a short toast and stops, leaving the output views
	 * untouched. With the generated key type, key stays empty and is passed on as it is.
	 */
	private void encrypt()
	{
		try
		{
			int mode = modeSpinner.getSelectedIndex();
			// Encoding keeps only A to Z, e.g. "Hallo, Welt 1!" becomes "HALLOWELT". Decoding keeps
			// the number groups, separated by single spaces as HomophoneCipher.decode splits them.
			String input = inputText.getText().toString().trim();
			input = (mode == 0) ? input.toUpperCase().replaceAll("[^A-Z]", "") : input.replaceAll("\\s+", " ");
	    	String key = "";
	    	
	    	if(input.length() == 0)
	    	{
	    		String message = getResources().getString(R.string.err_homophone_input);
	    		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	    	}
	    	else
	    	{
		    	boolean keyCheck = true;
		    	
		    	if(keyTypeSpinner.getSelectedIndex() == 0)
		    	{
		    		// Trimming first and collapsing whitespace runs means " 12  7 " becomes "12 7"
		    		// and splits into 2 groups, never into empty ones.
		    		key = keyInput.getText().toString().trim().replaceAll("\\s+", " ");
		    		// A typed key must hold exactly 100 space-separated groups. Their content is not
		    		// checked here.
		    		if(key.split(" ").length != 100)
		    		{
		    			String message = getResources().getString(R.string.err_homophone_key);
		    			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		    			keyCheck = false;
		    		}
		    	}
		    	
		    	if(keyCheck)
		    	{
					// The selected entry's text is trimmed and parsed as the multiplier; text that
					// is not a number throws into the catch below.
					int multiplier = Integer.parseInt(multiplierSpinner.getSelectedItem().trim());
					
					String rot = rotationInput.getText().toString();
					// Only rotation text that passes TextUtils.isInteger reaches Integer.parseInt.
					if(rot.length() == 0 || !TextUtils.isInteger(rot))
		    		{
						String message = getResources().getString(R.string.err_homophone_rotation);
						Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		    		}
					else
					{
						int language = languageSpinner.getSelectedIndex();
				    	String[] output;
				    	
						if(mode == 0)
							output = HomophoneCipher.encode(input, language, key, multiplier, Integer.parseInt(rot));
						else
							output = HomophoneCipher.decode(input, language, key, multiplier, Integer.parseInt(rot));
				    	
				    	// output[0] is the converted text; if it is empty, the text, table and
				    	// title are all hidden.
				    	if(output[0].length() > 0)
				    	{
				    		outputText.setText(output[0]);

				    		// output[1] and output[2] are parallel '|'-joined lists, so "A|B" and
				    		// "12|47" give rows "A = 12" and "B = 47". output[2] needs at least as
				    		// many entries as output[1], or the row loop throws into the catch.
				    		String[] arOrg = output[1].split("\\|");
				    		String[] arEnc = output[2].split("\\|");
				    		
			    			// The table is emptied before refilling so rows from an earlier run do
			    			// not remain; it is shown again only after every row is added.
			    			outputTable.setVisibility(View.GONE);
			    			outputTable.removeAllViews();

			    			TableWriter writer = new TableWriter(this, outputTable, theme);
			    			
				    		int len = arOrg.length, i;
				    		for(i = 0; i < len; i++)
				    			writer.addRow(new String[] {arOrg[i], " = ", arEnc[i]});

				    		outputText.setVisibility(View.VISIBLE);
				    		outputTable.setVisibility(View.VISIBLE);
				    		titleBox.setVisibility(View.VISIBLE);
				    	}
				    	else
				    	{
				    		outputText.setVisibility(View.GONE);
				    		outputTable.setVisibility(View.GONE);
				    		titleBox.setVisibility(View.GONE);
				    	}
					}
		    	}
	    	}
		} //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actHomophone", "h4", 7, "getHomophone", e);
    	}
	}
    
    /**
     * Theme and orientation are set before setContentView so the inflated views use them. All
     * views and the four choices are bound here, and every listener and callback depends on them.
     * If this fails, the fields stay null and later calls throw into their own catch blocks.
     */
    public void onCreate(Bundle SavedInstanceState)
	{
	    super.onCreate(SavedInstanceState);
	    
	    try
	    {	
	    	gccApplication gcc = (gccApplication) getApplication();
	    	if(gcc.hasOrientation())
	    		setRequestedOrientation(gcc.getOrientation());
	    	
	    	Settings settings = new Settings(this);
	    	theme = settings.getTextViewOutputStyle();
			setTheme(settings.themeResource);
			setContentView(R.layout.homophone);
			
			inputText = (EditText) findViewById(R.id.homophone_input);
			keyInput = (EditText) findViewById(R.id.homophone_key);
			rotationInput = (EditText) findViewById(R.id.homophone_rot);
			outputText = (TextView) findViewById(R.id.homophone_output);
			outputTable = (TableLayout) findViewById(R.id.homophone_output_table);
			genKeyBox = (TableLayout) findViewById(R.id.homophone_genkey_box);
			titleBox = (LinearLayout) findViewById(R.id.title_box_2);
	    	
			modeSpinner = new TruncatingChoice(this, R.id.spinner_5, R.array.homophone_mode_values, R.string.homophone_mode_label);
			keyTypeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.homophone_keytype_values, R.string.homophone_keytype_label);
			languageSpinner = new TruncatingChoice(this, R.id.spinner_4, R.array.homophone_lang_values, R.string.homophone_lang_label);
			multiplierSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.homophone_mul_values, R.string.homophone_mul_label);
			
			Button button = (Button) findViewById(R.id.homophone_button);
			button.setOnClickListener(createClickListener());
			
			keyTypeSpinner.getValueView().addTextChangedListener(createTextWatcher());
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actHomophone", "h4", 1, "onCreate", e);
    	}
	} //end onCreate
    
    /**
     * Returning false after an error keeps the menu from being shown.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	try
    	{
    		return MenuHelper.inflateDefaultActivityMenu(this, menu);
    	}
    	
    	catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actHomophone", "h4", 2, "onCreateOptionsMenu", e);
    		return false;
    	}
    }

    /**
     * The output is read before branching so copy gets the text on screen. Clear resets every
     * choice to index 0 and empties the fields, then falls through to super. True is returned only
     * when copy reports the item handled.
     */
    public boolean onOptionsItemSelected(MenuItem item)
	{
    	try
    	{
	    	String sText = outputText.getText().toString();
	    	
	    	if (MenuHelper.isClearItem(this, item))
	    	{
	    		modeSpinner.select(0);
	    		languageSpinner.select(0);
	    		keyTypeSpinner.select(0);
	    		multiplierSpinner.select(0);
	    		inputText.setText("");
	    		rotationInput.setText("");
	    		keyInput.setText("");
	    		outputText.setText("");
	    		outputText.setVisibility(View.GONE);
	    		outputTable.setVisibility(View.GONE);
	    	}
	    	else if (MenuHelper.handleCopy(this, item, sText))
	    	{
	    		return true;
	    	}
    	}
    	
    	catch (Exception e)
    	{
    		ErrorDisplay.showError(this, "actHomophone", "h4", 3, "onOptionsItemSelected", e);
    	}
        
    	return super.onOptionsItemSelected(item);
    } // end onOptionsItemSelected

	/**
	 * Choices are selected before the texts are set. encrypt is not called here, so no result is
	 * rebuilt until the button is pressed.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
	    try
	    {
			String input = savedInstanceState.getString("input");
			String key = savedInstanceState.getString("key");
			String rot = savedInstanceState.getString("rotation");
			int mode = savedInstanceState.getInt("mode");
			int language = savedInstanceState.getInt("lang");
			int keyT = savedInstanceState.getInt("keyT");
			int mul = savedInstanceState.getInt("mul");
			
			modeSpinner.select(mode);
			languageSpinner.select(language);
			keyTypeSpinner.select(keyT);
			multiplierSpinner.select(mul);
			keyInput.setText(key);
			inputText.setText(input);
			rotationInput.setText(rot);
	    }
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actHomophone", "h4", 5, "onRestoreInstanceState", e);
    	}
	} //end onRestoreInstanceState
	
	/**
	 * super runs after the try block, so the framework's own state is still saved if reading a
	 * field throws.
	 */
	public void onSaveInstanceState(Bundle outState)
	{
		try
	    {
			String input = inputText.getText().toString();
			String key = keyInput.getText().toString();
			String rot = rotationInput.getText().toString();
			int mode = modeSpinner.getSelectedIndex();
			int language = languageSpinner.getSelectedIndex();
			int keyT = keyTypeSpinner.getSelectedIndex();
			int mul = multiplierSpinner.getSelectedIndex();
			
			outState.putString("key", key);
			outState.putString("input", input);
			outState.putString("rotation", rot);
			outState.putInt("mode", mode);
			outState.putInt("lang", language);
			outState.putInt("keyT", keyT);
			outState.putInt("mul", mul);
	    }
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actHomophone", "h4", 4, "onSaveInstanceState", e);
    	}
		
		super.onSaveInstanceState(outState);
	}
} //end class
