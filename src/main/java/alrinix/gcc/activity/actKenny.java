/*
 * Screen for KennyCipher, with a key made of three single-character fields. In mode 0 the joined
 * key goes to KennyCipher.encode. In mode 1 the text is decoded with all six orderings of the
 * three characters, and the numbered results are listed one after another. Only the text and the
 * mode are written to the saved-state bundle; the key fields are not.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.KennyCipher;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actKenny extends Activity 
{
	/**
	 * Platform line separator, doubled between decode results to leave a blank line.
	 */
	private static String newline = System.getProperty("line.separator");
	
	private EditText inputText;
	private EditText firstKey;
	private EditText secondKey;
	private EditText thirdKey;
	private TruncatingChoice modeSpinner;
	private TextView outputText;
	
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
	 * Each key field must hold exactly one character, and only then is the text checked for being
	 * non-empty. Each failure shows its own message and returns without touching the output. The
	 * text is used untrimmed. Fields "m", "p" and "f" give the key "mpf".
	 */
	private void encrypt()
    {
    	try
    	{
    		String input = inputText.getText().toString();
    		String first = firstKey.getText().toString();
    		String second = secondKey.getText().toString();
    		String third = thirdKey.getText().toString();
    		int mode = modeSpinner.getSelectedIndex();
    		String output = null;
    		String key = first + second + third;

    		if (first.length() != 1 || second.length() != 1 || third.length() != 1 || key.length() != 3)
    		{	        		
        		String message = getResources().getString(R.string.err_kenny_key);
        		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();	        	
        		return;
    		}
    		
    		if (input.length() == 0)
    		{
    			String emptyKey = getResources().getString(R.string.err_kenny_empty);
    			Toast.makeText(this, emptyKey, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		
    		if (mode == 0)
    		{
    			output = KennyCipher.encode(input, key);
    		}
    		
    		// try every ordering of the three key letters
    		if (mode == 1)
    		{
    			String[] keyArray = {first, second, third};
    			
    			output = "1.) " + KennyCipher.decode(input, key) + newline + newline;
    			output += "2.) " + KennyCipher.decode(input, (keyArray[0] + keyArray[2] + keyArray[1])) + newline + newline;
    			output += "3.) " + KennyCipher.decode(input, (keyArray[1] + keyArray[0] + keyArray[2])) + newline + newline;
    			output += "4.) " + KennyCipher.decode(input, (keyArray[1] + keyArray[2] + keyArray[0])) + newline + newline;
    			output += "5.) " + KennyCipher.decode(input, (keyArray[2] + keyArray[0] + keyArray[1])) + newline + newline;
    			output += "6.) " + KennyCipher.decode(input, (keyArray[2] + keyArray[1] + keyArray[0]));
			}

			// output stays null for any mode index other than 0 or 1, and the view is then hidden.
			if (output != null)
			{			
				outputText.setVisibility(View.VISIBLE);
				outputText.setText(output);
			}
			else
			{
				outputText.setVisibility(View.GONE);
			}
    	} //end try
    	
    	catch(Exception e)
    	{
    		ErrorDisplay.showError(this, "actKenny", "k2", 6, "getKenny", e);
    	}
    }

    /**
     * The theme is applied before setContentView so it reaches the inflated views.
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
			setTheme(settings.themeResource);
			setContentView(R.layout.kenny);
			
			inputText = (EditText) findViewById(R.id.kenny_input);
			firstKey = (EditText) findViewById(R.id.kenny_key_1);
			secondKey = (EditText) findViewById(R.id.kenny_key_2);
			thirdKey = (EditText) findViewById(R.id.kenny_key_3);
			outputText = (TextView) findViewById(R.id.kenny_output);
			
			modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.kenny_mode_values, R.string.kenny_select_mode_label);
	    	
			Button button = (Button) findViewById(R.id.kenny_button);
			button.setOnClickListener(createClickListener());
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKenny", "k2", 1, "onCreate", e);
    	}
	} //end onCreate
    
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	try
    	{
    		return MenuHelper.inflateDefaultActivityMenu(this, menu);
    	}
    	
    	catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKenny", "k2", 2, "onCreateOptionsMenu", e);
    		return false;
    	}
    }

    /**
     * Clear sets the key fields back to m, p and f and the mode to index 0, so the next run still
     * has a valid three-character key.
     */
    public boolean onOptionsItemSelected(MenuItem item)
	{
    	try
    	{
	    	String sText = outputText.getText().toString();
	    	
	    	if (MenuHelper.isClearItem(this, item))
	    	{
	    		modeSpinner.select(0);
	    		inputText.setText("");
	    		firstKey.setText("m");
	    		secondKey.setText("p");
	    		thirdKey.setText("f");
	    		outputText.setText("");
	    		outputText.setVisibility(View.GONE);
	    	}
	    	else if (MenuHelper.handleCopy(this, item, sText))
	    	{
	    		return true;
	    	}
    	} //end try
    	
    	catch (Exception e)
    	{
    		ErrorDisplay.showError(this, "actKenny", "k2", 3, "onOptionsItemSelected", e);
    	}
        
    	return super.onOptionsItemSelected(item);
    } // end onOptionsItemSelected

	/**
	 * Reads back the two keys written by onSaveInstanceState. encrypt is not re-run, so the output
	 * is rebuilt only when the button is pressed.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
	    try
	    {
			String input = savedInstanceState.getString("input");
			int mode = savedInstanceState.getInt("mode");
			
			modeSpinner.select(mode);
			inputText.setText(input);
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKenny", "k2", 5, "onRestoreInstanceState", e);
    	}
	} //end onRestoreInstanceState
	
	/**
	 * super is called after the try block, so framework state is saved even if reading a field
	 * throws.
	 */
	public void onSaveInstanceState(Bundle outState)
	{
		try
	    {
			String input = inputText.getText().toString();
			int mode = modeSpinner.getSelectedIndex();
			
			outState.putString("input", input);
			outState.putInt("mode", mode);
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKenny", "k2", 4, "onSaveInstanceState", e);
    	}
		
		super.onSaveInstanceState(outState);
	} //end onSaveInstanceState
} //end class
