/*
 * Lets the user encrypt or decrypt text with a Playfair cipher and shows the result together with
 * the cipher's 5x5 letter grid. The button calls getPlayFair. It reads the trimmed text and key
 * and both spinner indexes, builds a PlayfairCipher from the key and version index, and then
 * encrypts or decrypts. The output, the grid label and the grid view are shown or hidden together.
 * The options menu either clears every input and hides the results, or copies the output text.
 * Text, key and both spinner indexes are kept across activity recreation through the
 * instance-state bundle.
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
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.PlayfairCipher;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actPlayfair extends Activity
{
    /**
     * The platform line break, used to put each grid row of formatMatrix on its own line.
     */
    private static String lineSeparator = System.getProperty( "line.separator" );

    private EditText inputText, keyInput;
    private TextView outputView, matrixView;
    private LinearLayout matrixLabel;
    private TruncatingChoice modeSpinner, versionSpinner;

    private View.OnClickListener createClickListener()
    {
        return new View.OnClickListener() { public void onClick( View v ) { getPlayFair(); } };
    }
    
    /**
     * Renders the grid as five lines of five space-separated characters, for example a first row
     * A,B,C,D,E becomes "A B C D E". Only indexes 0 to 4 are read, so the array must be at least
     * 5x5. Null gives an empty string, so the grid view can be cleared through the same call.
     */
    private String formatMatrix( char[][] matrix )
    {
        if( matrix == null ) return "";
        
        String temp = "";
        
        for( int i = 0; i < 5; i++ )
        {
            String temp2 = "";
            
            for( int j = 0; j < 5; j++ ) temp2 += matrix[i][j] + " ";
            
            // The trim drops the space added after the fifth character of the row.
            temp += temp2.trim() + lineSeparator;
        }

        // The outer trim drops the line break after the last row, so the grid text has no trailing
        // blank line.
        return temp.trim();
    }
    
    /**
     * Runs the cipher only when the trimmed text is non-empty. Empty text hides all three result
     * views without a message. The key may be empty and is passed on unchanged, trimmed only.
     */
    private void getPlayFair()
    {
        try
        {
            String text = inputText.getText().toString();
            String key = keyInput.getText().toString();
    
            int modeId = modeSpinner.getSelectedIndex();
            int versionId = versionSpinner.getSelectedIndex();
    
            text = text.trim();
            key = key.trim();
    
            if( text.length() >= 1 )
            {
                // The version index is given both to the constructor and to the encrypt or decrypt
                // call below.
                PlayfairCipher cipher = new PlayfairCipher( key, versionId );
                
                // Mode index 0 encrypts, and any other index decrypts.
                if( modeId == 0 )
                {
                    String encoded = cipher.encrypt( text, versionId ); 

                    outputView.setText( encoded );
                    // The grid is read from the cipher after it has run, so it matches the key
                    // used for this output.
                    matrixView.setText( formatMatrix( cipher.grid ) );
                }
                else
                {
                    // Only decryption failures are caught here: they empty and hide the results
                    // and show err_playfair_input. The return skips the block below that makes the
                    // views visible. A failure during encryption reaches the outer catch and
                    // ErrorDisplay instead.
                    try
                    {
                        String decoded = cipher.decrypt( text, versionId ); 
                        
                        outputView.setText( decoded );
                        matrixView.setText( formatMatrix( cipher.grid ) );
                    }
                    catch( Exception e )
                    {
                        outputView.setText( "" );
                        matrixView.setText( "" );
                        
                        matrixLabel.setVisibility( View.GONE );
                        matrixView.setVisibility( View.GONE );
                        outputView.setVisibility( View.GONE );
                        
                        Toast.makeText( this, R.string.err_playfair_input, Toast.LENGTH_SHORT ).show();
                        return;
                    }
                }

                // Reached only after a successful encrypt or decrypt.
                outputView.setVisibility( View.VISIBLE );
                matrixLabel.setVisibility( View.VISIBLE );
                matrixView.setVisibility( View.VISIBLE );
            }
            else
            {
                outputView.setVisibility( View.GONE );
                matrixLabel.setVisibility( View.GONE );
                matrixView.setVisibility( View.GONE );
            }
        }
        catch( Exception e ) { ErrorDisplay.showError( this, "actPlayfair", "p6", 6, "getPlayFair", e ); }
    }

    // *************************************************************************
    // *** OVERRIDES ***
    // *************************************************************************

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        // The theme is applied before setContentView, so the inflated layout uses the theme chosen
        // in Settings.
        super.onCreate( savedInstanceState );

        try
        {
            gccApplication myApp = ( ( gccApplication ) getApplication() );

            // Orientation is fixed only when the application has one stored. Otherwise the system
            // default applies.
            if( myApp.hasOrientation() )
                this.setRequestedOrientation( myApp.getOrientation() );

            Settings sett = new Settings( this );

            setTheme( sett.themeResource );
            setContentView( R.layout.playfair );

            this.inputText = ( EditText ) findViewById( R.id.playfair_input );
            this.keyInput = ( EditText ) findViewById( R.id.playfair_key );
            this.outputView = ( TextView ) findViewById( R.id.playfair_output );
            this.matrixLabel = ( LinearLayout ) findViewById( R.id.playfair_matrix_label );
            this.matrixView = ( TextView ) findViewById( R.id.playfair_matrix );
            
            // The mode spinner drives getPlayFair, where index 0 means encrypt. The version
            // spinner's index is passed straight to PlayfairCipher.
            this.modeSpinner = new TruncatingChoice( this, R.id.spinner_1, R.array.playfair_mode_values, R.string.playfair_mode_label );
            this.versionSpinner = new TruncatingChoice( this, R.id.spinner_2, R.array.playfair_version_values, R.string.playfair_version_label );

            Button button = ( Button ) findViewById( R.id.playfair_button );
            // The button is the only trigger for the cipher. Editing the text or key does not
            // recompute the result.
            button.setOnClickListener( createClickListener() );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( this, "actPlayfair", "p6", 1, "onCreate", e );
        }
    }

    /**
     * If inflating the menu throws, the error is shown and false is returned, so no menu appears.
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        try
        {
            return MenuHelper.inflateDefaultActivityMenu( this, menu );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( this, "actPlayfair", "p6", 2, "onCreateOptionsMenu", e );
        }
        
        return false;
    }

    /**
     * Clear resets both inputs, puts both spinners back to index 0 and hides the results. Copy
     * receives the text currently shown in the output view. Only a handled copy returns true;
     * clear, unhandled items and errors fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        try
        {
            String text = outputView.getText().toString();

            if( MenuHelper.isClearItem( this, item ) )
            {
                this.inputText.setText( "" );
                this.keyInput.setText( "" );

                this.modeSpinner.select( 0 );
                this.versionSpinner.select( 0 );

                this.outputView.setText( "" );
                this.outputView.setVisibility( View.GONE );
                this.matrixView.setText( "" );
                
                this.matrixLabel.setVisibility( View.GONE );
                this.matrixView.setVisibility( View.GONE );
            }
            else if( MenuHelper.handleCopy( this, item, text ) )
                return true;
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( this, "actPlayfair", "p6", 3, "onOptionsItemSelected", e );
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Restores the inputs under the same keys that onSaveInstanceState writes. The spinners are
     * selected before the texts are set. The cipher is not rerun, so no result is rebuilt here.
     */
    @Override
    public void onRestoreInstanceState( Bundle savedInstanceState )
    {
        super.onRestoreInstanceState( savedInstanceState );

        try
        {
            String textInput = savedInstanceState.getString( "input" );
            String keyInput = savedInstanceState.getString( "key" );

            int mode = savedInstanceState.getInt( "mode" );
            int version = savedInstanceState.getInt( "version" );

            this.modeSpinner.select( mode );
            this.versionSpinner.select( version );

            this.inputText.setText( textInput );
            this.keyInput.setText( keyInput );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( this, "actPlayfair", "p6", 5, "onRestoreInstanceState", e );
        }
    }

    /**
     * The values are put into the bundle before the superclass call, so they travel with the saved
     * state.
     */
    @Override
    public void onSaveInstanceState( Bundle savedInstanceState )
    {
        try
        {
            String textInput = inputText.getText().toString();
            String keyInput = this.keyInput.getText().toString();

            int mode = this.modeSpinner.getSelectedIndex();
            int version = this.versionSpinner.getSelectedIndex();

            savedInstanceState.putString( "input", textInput );
            savedInstanceState.putString( "key", keyInput );

            savedInstanceState.putInt( "mode", mode );
            savedInstanceState.putInt( "version", version );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( this, "actPlayfair", "p6", 4, "onSaveInstanceState", e );
        }

        super.onSaveInstanceState( savedInstanceState );
    }
}
