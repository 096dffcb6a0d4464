/*
 * Splits a whole number into its prime factors and lists them. getPrimeFactors accepts trimmed,
 * non-empty, digit-only input between 2 and Integer.MAX_VALUE. It calls Primes.primeFactors and
 * shows a numbered list followed by an equation. Each rejected input shows exactly one toast and
 * hides the output. factorExpression holds the plain product for the copy menu item and is reset
 * to null on rejection or clear. Only the input text is kept across recreation.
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

import java.math.BigInteger;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;
import alrinix.gcc.util.prime.Primes;

public class actPrimeFactors extends Activity
{
    private static String lineSeparator = System.getProperty( "line.separator" );

    private EditText inputText;
    private TextView outputView;

    /**
     * Plain factor product offered by copy, for example "2 * 2 * 3". Null before the first result
     * and after bad input or clear.
     */
    private String factorExpression = null;

    /**
     * The button is the only trigger; editing the input does not recompute.
     */
    private View.OnClickListener createClickListener()
    {
        return new View.OnClickListener(){ public void onClick( View v ){ getPrimeFactors(); } };
    }

    /**
     * Each rejecting branch only chooses a toast. The toast is shown once after the chain,
     * followed by the shared reset. The success path returns early and skips both.
     */
    private void getPrimeFactors()
    {
        try
        {
            String input = this.inputText.getText().toString();
            input = input.trim();

            Toast toast;

            if( input.length() > 0 )
            {
                if( TextUtils.isDigitsOnly( input ) )
                {
                    // A value beyond int range gets err_prime_big.
                    BigInteger temp = new BigInteger( input );

                    // BigInteger parses a digit string of any length, so this comparison with
                    // 2147483647 cannot overflow; "2147483648" is the smallest value refused.
                    if( temp.compareTo( BigInteger.valueOf( Integer.MAX_VALUE ) ) > 0 )
                    {
                        toast = Toast.makeText( this, this.getResources().getString( R.string.err_prime_big ), Toast.LENGTH_SHORT );
                    }
                    else if( temp.compareTo( BigInteger.ONE ) > 0 )
                    {
                        // The original input string is passed on, and the factors come back as
                        // strings.
                        String[] primes = Primes.primeFactors( input );
                        this.factorExpression = "";
                        
                        String result = "";
                        String calc = "";
                        
                        for( int i = 0; i < primes.length; i++ )
                        {
                            // If primeFactors returns 2, 2, 3 for input 12, the list reads "1.)
                            // 2", "2.) 2", "3.) 3". The equation becomes "12 = 2 * 2 * 3", and
                            // factorExpression becomes "2 * 2 * 3".
                            result += ( i + 1 ) + ".) " + primes[i] + lineSeparator;
                            
                            if( i == 0 )
                            {
                                calc += input + " = " + primes[ i ];
                                this.factorExpression += primes[ i ];
                            }
                            else
                            {
                                calc += " * " + primes[ i ];
                                this.factorExpression += " * " + primes[ i ];
                            }
                        }
                        
                        // The list already ends with a line break, so the extra one leaves a blank
                        // line between the list and the equation.
                        this.outputView.setText( lineSeparator + result + lineSeparator + calc + lineSeparator );
                        this.outputView.setVisibility( View.VISIBLE );
        
                        return;
                    }
                    else
                    {
                        // Digit-only values of 1 or below, such as 0 or 1, have no prime factors
                        // and get err_prime_one.
                        toast = Toast.makeText( this, this.getResources().getString( R.string.err_prime_one ), Toast.LENGTH_SHORT );
                    }
                }
                else
                {
                    // Text that fails the digit check, such as a sign or letters, gets
                    // err_prime_number.
                    toast = Toast.makeText( this, this.getResources().getString( R.string.err_prime_number ), Toast.LENGTH_SHORT );
                }
            }
            else
            {
                toast = Toast.makeText( this, this.getResources().getString( R.string.err_prime_empty ), Toast.LENGTH_SHORT );
            }
            
            toast.show();
            
            // Clearing factorExpression keeps copy from offering a factorisation of earlier input.
            this.factorExpression = null;
            this.outputView.setText( "" );
            this.outputView.setVisibility( View.GONE );
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeFactors.this, "actPrimeFactors", "p7", 6, "getPrimeFactors", e ); }
    }

    // *************************************************************************
    // *** OVERRIDES ***
    // *************************************************************************

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        try
        {
            gccApplication myApp = ((gccApplication) getApplication());

            if( myApp.hasOrientation() )
                this.setRequestedOrientation( myApp.getOrientation() );

            Settings sett = new Settings( this );

            setTheme( sett.themeResource );
            this.setContentView( R.layout.prime_factors );

            this.inputText = ( EditText ) findViewById( R.id.prime_input );
            this.outputView = ( TextView ) findViewById( R.id.prime_output );

            Button button = ( Button ) findViewById( R.id.prime_button );
            button.setOnClickListener( createClickListener() );
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeFactors.this, "actPrimeFactors", "p7", 1, "onCreate", e ); }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        // Uses the return-style default menu rather than the plain default menu.
        try{ return MenuHelper.inflateDefaultActivityReturnMenu( this, menu ); }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeFactors.this, "actPrimeFactors", "p7", 2, "onCreateOptionsMenu", e ); }
        
        return false;
    }

    /**
     * Copy uses factorExpression, not the displayed text, so it copies "2 * 2 * 3" without the
     * numbered list or the "12 =" prefix.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        try
        {
            String last = this.factorExpression;
            
            if( MenuHelper.isClearItem( this, item ) )
            {
                this.inputText.setText( "" );

                this.outputView.setText( "" );
                this.outputView.setVisibility( View.GONE );

                this.factorExpression = null;
            }
            else if( MenuHelper.handleCopy( this, item, last ) )
            {
                return true;
            }
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeFactors.this, "actPrimeFactors", "p7", 3, "onOptionsItemSelected", e ); }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Only the input text is restored. factorExpression and the output are not rebuilt until the
     * button is pressed again.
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
        catch( Exception e ){ ErrorDisplay.showError( actPrimeFactors.this, "actPrimeFactors", "p7", 5, "onRestoreInstanceState", e ); }
    }

    @Override
    public void onSaveInstanceState( Bundle savedInstanceState )
    {
        try
        {
            String input = this.inputText.getText().toString();

            // Only the input text is stored, under "input", matching onRestoreInstanceState.
            savedInstanceState.putString( "input", input );
        }
        catch( Exception e ){ ErrorDisplay.showError( actPrimeFactors.this, "actPrimeFactors", "p7", 4, "onSaveInstanceState", e ); }

        super.onSaveInstanceState( savedInstanceState );
    }
}
