/*
 * Screen that converts text with KeyedRot13.rot13Keyed, using an alphabet the user types. The
 * button runs encrypt, which first checks the alphabet with KeyedRot13.pangramOnly and then
 * converts. Text and alphabet are saved to the bundle, and restoring them re-runs encrypt so the
 * output is rebuilt.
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
import alrinix.gcc.constants.KeyedRot13;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actKamasutra extends Activity
{
	private EditText inputText;
	private EditText alphabetInput;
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
	 * The alphabet check comes first, so an alphabet for which pangramOnly returns an empty string
	 * shows the error and hides the output even when the text is empty. Only after that does empty
	 * text just hide the output. The trimmed alphabet as typed, not pangramOnly's result, is what
	 * rot13Keyed receives.
	 */
	private void encrypt()
	{
		try
		{
	    	String input = inputText.getText().toString().trim();
	    	String alphabet = alphabetInput.getText().toString().trim();
	    	String pangram = KeyedRot13.pangramOnly(alphabet);
	    	
	    	if(pangram.equals(""))
	    	{
	    		String message = getResources().getString(R.string.err_kamasutra_alphabet_input);
	    		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	    		outputText.setVisibility(View.GONE);
	    	}
	    	else
	    	{
	    		if(input.length() > 0)
		    	{    			
					String output = KeyedRot13.rot13Keyed(input, alphabet);
					
		    		outputText.setText(output);
		    		outputText.setVisibility(View.VISIBLE);
		    	}
		    	else
		    	{
		    		outputText.setVisibility(View.GONE);
		    	}
	    	}
		} //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKamasutra", "k1", 6, "getKamasutra", e);
    	}
	}
    
    /**
     * The theme is set before setContentView so the inflated views pick it up.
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
			setContentView(R.layout.kamasutra);
			
			inputText = (EditText) findViewById(R.id.kamasutra_input);
			alphabetInput = (EditText) findViewById(R.id.kamasutra_alphabet);
			outputText = (TextView) findViewById(R.id.kamasutra_output);
	    	
			Button button = (Button) findViewById(R.id.kamasutra_button);
			button.setOnClickListener(createClickListener());
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKamasutra", "k1", 1, "onCreate", e);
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
    		ErrorDisplay.showError(this, "actKamasutra", "k1", 2, "onCreateOptionsMenu", e);
    		return false;
    	}
    }

    /**
     * Copy gets the output as currently shown and returns true only when MenuHelper handles the
     * item; otherwise the call ends in super.
     */
    public boolean onOptionsItemSelected(MenuItem item)
	{
    	try
    	{
	    	String sText = outputText.getText().toString();
	    	
	    	// Clear empties both fields and the output view.
	    	if (MenuHelper.isClearItem(this, item))
	    	{
	    		inputText.setText("");
	    		alphabetInput.setText("");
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
    		ErrorDisplay.showError(this, "actKamasutra", "k1", 3, "onOptionsItemSelected", e);
    	}
        
    	return super.onOptionsItemSelected(item);
    } // end onOptionsItemSelected

	/**
	 * Both fields are filled before encrypt runs, because encrypt reads them. A restored alphabet
	 * that fails the check shows its error message again.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
	    try
	    {
			String input = savedInstanceState.getString("input");
			String alphabet = savedInstanceState.getString("alphabet");
			
			inputText.setText(input);
			alphabetInput.setText(alphabet);
			
			encrypt();
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKamasutra", "k1", 5, "onRestoreInstanceState", e);
    	}
	} //end onRestoreInstanceState
	
	/**
	 * super runs after the try, so framework state is saved even if reading a field fails.
	 */
	public void onSaveInstanceState(Bundle outState)
	{
		try
	    {
			String input = inputText.getText().toString();
			String alphabet = alphabetInput.getText().toString();
			
			outState.putString("input", input);
			outState.putString("alphabet", alphabet);
	    } //end try
		
		catch(Exception e)
		{
    		ErrorDisplay.showError(this, "actKamasutra", "k1", 4, "onSaveInstanceState", e);
    	}
		
		super.onSaveInstanceState(outState);
	} //end onSaveInstanceState
} //end class
