/*
 * Tells whether a typed integer is prime. getPrimeIs trims the input and rejects empty or
 * non-integer text with a toast. Otherwise it asks Primes.isPrime and shows the input in quotes
 * followed by a true or false phrase resource. lastResult keeps that sentence for the copy menu
 * item and is reset to null on rejection or clear. Only the input text is kept across recreation.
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
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;
import alrinix.gcc.util.prime.Primes;

public class actPrimeIs extends Activity
{
    private EditText inputText;
    private TextView outputView;
    
    /**
     * Last shown verdict, offered by copy. Null before the first check and after bad input or clear.
     */
    private String lastResult = null;
    
    /**
     * The button is the only trigger; editing the input does not recompute.
     */
    private View.OnClickListener createClickListener()
    {
        return new View.OnClickListener(){ public void onClick( View v ){ getPrimeIs(); } };
    }

    /**
     * Makes no size check of its own. Any text that TextUtils.isInteger accepts is passed as a
     * string to Primes.isPrime. Both verdict branches return early, so the toast and the reset
     * below run only for rejected input.
     */
    private void getPrimeIs()
    {
        try
        {
            String input = this.inputText.getText().toString();
            input = input.trim();
        
            Toast toast;
        
            if( input.length() > 0 )
            {
                if( TextUtils.isInteger( input ) )
                {
                    if( Primes.isPrime( input ) )
                    {
                        // For input 7 the text is the quoted "'7'" followed by a space and the
                        // prime_isprime_true phrase.
                        this.lastResult = "'" + input + "' " + this.getResources().getString( R.string.prime_isprime_true );
                        
                        this.outputView.setText( lastResult );
                        this.outputView.setVisibility( View.VISIBLE );
                
                        return;
                    }
                    
                    // Any accepted integer that isPrime does not confirm gets the
                    // prime_isprime_false phrase.
                    this.lastResult = "'" + input + "' " + this.getResources().getString( R.string.prime_isprime_false );
                    
                    this.outputView.setText( lastResult );
                    this.outputView.setVisibility( View.VISIBLE );
                    
                    return;
                }
                else
                {
                    toast = Toast.makeText( this, this.getResources().getString( R.string.err_prime_number ), Toast.LENGTH_SHORT );
                }
            }
            else
            {
                toast = Toast.makeText( this, this.getResources().getString( R.string.err_prime_empty ), Toast.LENGTH_SHORT );
            }
        
            // Reached only when the input was empty or not an integer.
            toast.show();
        
            // Clearing lastResult keeps copy from offering a verdict about earlier input.
            this.lastResult = null;
            outputView.setText( "" );
            outputView.setVisibility( View.GONE );
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeIs.this, "actPrimeIs", "p8", 6, "getPrimeIs", e ); }
    }
    
    // *************************************************************************
    // *** OVERRIDES ***
    // *************************************************************************
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // The superclass is created first, then the orientation, theme and layout are set up
        // inside the try.
        super.onCreate( savedInstanceState );
    
        try
        {
            gccApplication myApp = ((gccApplication) getApplication());
        
            if( myApp.hasOrientation() )
                this.setRequestedOrientation( myApp.getOrientation() );
        
            Settings sett = new Settings( this );
        
            // The theme is set before the layout is inflated, so the views use the chosen theme.
            setTheme( sett.themeResource );
            this.setContentView( R.layout.prime_is );
        
            this.inputText = ( EditText ) findViewById( R.id.prime_input );
            this.outputView = ( TextView ) findViewById( R.id.prime_output );
        
            Button button = ( Button ) findViewById( R.id.prime_button );
            button.setOnClickListener( createClickListener() );
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeIs.this, "actPrimeIs", "p8", 1, "onCreate", e ); }
    }
    
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Uses the return-style default menu. If inflation throws, false is returned and no menu
        // is shown.
        try{ return MenuHelper.inflateDefaultActivityReturnMenu( this, menu ); }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeIs.this, "actPrimeIs", "p8", 2, "onCreateOptionsMenu", e ); }
        
        return false;
    }
    
    /**
     * Clear empties the input, hides the output and drops lastResult. Copy receives lastResult,
     * which is the full quoted sentence rather than just the input number.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        try
        {
            String last = this.lastResult;
            
            if( MenuHelper.isClearItem( this, item ) )
            {
                this.inputText.setText( "" );
            
                this.outputView.setText( "" );
                this.outputView.setVisibility( View.GONE );
                
                this.lastResult = null;
            }
            else if( MenuHelper.handleCopy( this, item, last ) )
            {
                return true;
            }
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeIs.this, "actPrimeIs", "p8", 3, "onOptionsItemSelected", e ); }
    
        return super.onOptionsItemSelected( item );
    }
    
    /**
     * Only the input text is restored. The verdict and lastResult come back only after the button
     * is pressed.
     */
    @Override
    public void onRestoreInstanceState( Bundle savedInstanceState )
    {
        super.onRestoreInstanceState( savedInstanceState );
    
        try
        {
            String input = savedInstanceState.getString( "input" );
        
            this.inputText.setText( input );
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeIs.this, "actPrimeIs", "p8", 5, "onRestoreInstanceState", e ); }
    }
    
    @Override
    public void onSaveInstanceState( Bundle savedInstanceState )
    {
        try
        {
            String input = this.inputText.getText().toString();
        
            // Stored under "input", the same key onRestoreInstanceState reads.
            savedInstanceState.putString( "input", input );
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeIs.this, "actPrimeIs", "p8", 4, "onSaveInstanceState", e ); }
    
        super.onSaveInstanceState( savedInstanceState );
    }
}
