/*
 * Screen that converts between a whole number and a code of 0s and 1s through DigitCodeConverter,
 * passing 3 as the second argument in both directions. The button and state restore both run
 * convert. convert cleans the input for the chosen mode, checks it, and shows either the result or
 * an error message.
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
import alrinix.gcc.constants.DigitCodeConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actLibawCraig extends Activity
{
	private EditText inputText;
	private TextView outputText;
	private TruncatingChoice modeSpinner;

	private View.OnClickListener createClickListener()
    {    
		return new View.OnClickListener() 
    	{
	        @Override
	        public void onClick(View v)
		        {
		        	convert();
		        } // end onClick
	    };
    } // end createClickListener
	
	/**
	 * Empty trimmed input only hides the output. In both modes, input that fails the check after
	 * cleaning shows the same error message, hides the output and returns.
	 */
	private void convert()
	{
		try
		{
			String input = inputText.getText().toString().trim();
			int mode = modeSpinner.getSelectedIndex();
	    	String output;
	    	
	    	if(input.length() > 0)
	    	{	    		
	    		if(mode == 0) //numberToCode
	    		{
	    			// Everything except digits is dropped, so "1 234" becomes "1234" before the
	    			// integer check.
	    			input = input.replaceAll("[^0-9]", "");
	    			if(!TextUtils.isInteger(input) || Integer.parseInt(input) < 0)
		    		{    				
						String message = getResources().getString(R.string.err_bcd_false);
	        			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	        			outputText.setVisibility(View.GONE);
	        			return;
		    		}
		    		else
		    		{
		    			int converted = Integer.parseInt(input);
		    			output = DigitCodeConverter.encodeDigits(converted, 3);
		    		}
	    		}
	    		else //codeToNumber
	    		{
	    			// Only 0 and 1 are kept, and the count must be a positive multiple of five:
	    			// "01101 10010" becomes ten characters and passes, while "0110" is refused.
	    			input = input.replaceAll("[^01]", "");
	    			if(input.length() == 0 || input.length() % 5 != 0)
	        		{   				
	    				String message = getResources().getString(R.string.err_bcd_false);
	        			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	        			outputText.setVisibility(View.GONE);
	        			return;
	        		}
	        		else
	        		{
		    			output = Integer.toString(DigitCodeConverter.decodeDigits(input, 3));
	        		}
	    		}
	    		
	    		// An empty result leaves the output view as it was.
	    		if(output.length() > 0)
	    		{
		    		outputText.setText(output);
		    		outputText.setVisibility(View.VISIBLE);
	    		}
	    	}
	    	else
	    	{
	    		outputText.setVisibility(View.GONE);
	    	}
		} //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actLibawCraig", "l1", 6, "getLibawCraig", e);
    	}
	}
    
    /**
     * The theme is set before setContentView so it applies to the inflated layout.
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
			setContentView(R.layout.libawcraig);
			
			inputText = (EditText) findViewById(R.id.libawcraig_input);
			outputText = (TextView) findViewById(R.id.libawcraig_output);
	    	
			modeSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.libawcraig_mode_values, R.string.libawcraig_mode_select);
			
			Button button = (Button) findViewById(R.id.libawcraig_button);
			button.setOnClickListener(createClickListener());
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actLibawCraig", "l1", 1, "onCreate", e);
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
    		ErrorDisplay.showError(this, "actLibawCraig", "l1", 2, "onCreateOptionsMenu", e);
    		return false;
    	}
    }

    public boolean onOptionsItemSelected(MenuItem item)
	{
    	try
    	{
	    	String sText = outputText.getText().toString();
	    	
	    	// Clear empties the input and the output; the mode remains.
	    	if (MenuHelper.isClearItem(this, item))
	    	{
	    		inputText.setText("");
	    		outputText.setText("");
	    		outputText.setVisibility(View.GONE);
	    	}
	    	else if (MenuHelper.handleCopy(this, item, sText))
	    	{
	    		return true;
	    	}
    	}
    	
    	catch (Exception e)
    	{
    		ErrorDisplay.showError(this, "actLibawCraig", "l1", 3, "onOptionsItemSelected", e);
    	}
        
    	return super.onOptionsItemSelected(item);
    } // end onOptionsItemSelected
    
	/**
	 * The mode is selected before the text is set and convert runs last, so the output is rebuilt
	 * in the restored mode.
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
			
			convert();
	    }
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actLibawCraig", "l1", 5, "onRestoreInstanceState", e);
    	}
	} //end onRestoreInstanceState
	
	/**
	 * super runs after the try block, so the framework's state is saved even if reading a field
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
	    }
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actLibawCraig", "l1", 4, "onSaveInstanceState", e);
    	}
		
		super.onSaveInstanceState(outState);
	} //end onSaveInstanceState
} //end class
