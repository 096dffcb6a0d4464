/*
 * Encrypts or decrypts a message with a Polybius square keyed by 5 or 6 distinct characters, and
 * draws the square with the key characters as row and column headers. getPolybios checks, in
 * order, the custom alphabet (only when alphabet index is 2), the key and the message. Each failed
 * check shows a toast and hides the output, label and matrix views. On a non-empty result it calls
 * PolybiusSquare.encrypt or decrypt and then createTextMatrix to render the square. A watcher on
 * the alphabet spinner shows the custom alphabet field only for index 2. The menu clears or
 * copies, and three texts and two spinner indexes survive recreation.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import alrinix.gcc.constants.PolybiusSquare;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

public class actPolybios extends Activity
{
    private static String lineSeparator = System.getProperty( "line.separator" );

    private EditText inputText, keyInput, alphaInput;
    private TextView outputView, matrixView;
    private LinearLayout matrixLabel;
    private TruncatingChoice alphaSpinner, modeSpinner;

    private View.OnClickListener createClickListener()
    {
        return new View.OnClickListener() { public void onClick( View v ) { getPolybios(); } };
    }

    /**
     * A key is valid when it has 5 or 6 characters, all distinct; case matters.
     * For "ABCDEA" the distinct set is "ABCDE", which has 5 characters while the key has 6, so it
     * is rejected.
     */
    private boolean isValidKey( String key )
    {
        // temp collects each character the first time it appears. A repeated character is skipped,
        // which leaves temp shorter than the key. An empty key gives length 0 and is rejected.
        String temp = "";

        for( int i = 0; i < key.length(); i++ )
        {
            if( temp.indexOf( key.charAt( i ) ) == -1 ) temp += key.charAt( i );
        }

        if( temp.length() == key.length() && ( temp.length() == 5 || temp.length() == 6 ) ) return true;

        return false;
    }

    /**
     * Fires after every change to the text of the alphabet spinner's value view, so the custom
     * alphabet field follows the current selection.
     */
    private TextWatcher createInputWatcher()
    {
        return new TextWatcher() {
                                     public void afterTextChanged( Editable s ) { setInputMode(); }
                                     public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
                                     public void onTextChanged( CharSequence s, int start, int before, int count ) {}
                                 };
    }

    private TextWatcher createAlphaWatcher()
    {
        return new TextWatcher() {
                                     public void afterTextChanged( Editable s ) {}
                                     public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}
                                     public void onTextChanged( CharSequence s, int start, int before, int count ) {}
                                 };
    }

    /**
     * Alphabet index 2 is the only choice that reads the typed alphabet, so the field is shown
     * only then.
     */
    private void setInputMode()
    {
        try
        {
            if( this.alphaSpinner.getSelectedIndex() == 2 ) this.alphaInput.setVisibility( View.VISIBLE );
            else this.alphaInput.setVisibility( View.GONE );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 6, "setInputMode", e );
        }
    }

    /**
     * The checks run in a fixed order: custom alphabet, then key, then message. Each failing check
     * returns or skips the cipher and hides all three result views. Only a non-empty cipher result
     * makes the output and matrix visible.
     */
    private void getPolybios()
    {
        try
        {
            String message = this.inputText.getText().toString().trim();
            String key = this.keyInput.getText().toString().trim();
            String alpha = this.alphaInput.getText().toString().trim();

            int alphaId = this.alphaSpinner.getSelectedIndex();
            int modeId = this.modeSpinner.getSelectedIndex();

            // Emptied first, so a refused input leaves no old result for copy.
            this.outputView.setText( "" );

            // The custom alphabet is checked before the key, so with index 2 an alphabet error is
            // reported even if the key is also wrong.
            if( alphaId == 2 )
            {
                // An empty alphabet is refused here, before keyAlphabet is asked to build from it.
                if( alpha.length() == 0 )
                {
                    Toast.makeText( actPolybios.this, R.string.err_polybios_alpha_empty, Toast.LENGTH_SHORT ).show();

                    this.matrixLabel.setVisibility( View.GONE );
                    this.outputView.setVisibility( View.GONE );
                    this.matrixView.setVisibility( View.GONE );

                    return;
                }

                // An empty return from keyAlphabet means the typed alphabet cannot fill a square
                // of this key's size.
                String temp = PolybiusSquare.keyAlphabet( key.length(), alphaId, alpha );

                if( temp.length() == 0 )
                {
                    Resources res = this.getResources();
                    String base_text = res.getString( R.string.err_polybios_alpha_lenght );
                    // The message reports the cell count as the square of the key length: a
                    // 6-character key gives "36" and a 5-character key gives "25". Key length is
                    // not yet validated at this point, so a 4-character key reports "16".
                    String text = String.format( base_text, "" + ( key.length() * key.length() ) );
                    Toast.makeText( actPolybios.this, text, Toast.LENGTH_LONG ).show();

                    this.matrixLabel.setVisibility( View.GONE );
                    this.outputView.setVisibility( View.GONE );
                    this.matrixView.setVisibility( View.GONE );

                    return;
                }

            }

            // Length and distinctness are checked together, so one toast covers both a wrong
            // length and a repeated character.
            if( !isValidKey( key ) )
            {
                Toast.makeText( actPolybios.this, R.string.err_polybios_wrong_key_length, Toast.LENGTH_SHORT ).show();

                this.matrixLabel.setVisibility( View.GONE );
                this.outputView.setVisibility( View.GONE );
                this.matrixView.setVisibility( View.GONE );

                return;
            }

            // An empty message is reported only after the alphabet and key have passed.
            if( message.length() < 1 )
            {
                Toast.makeText( actPolybios.this, R.string.err_polybios_empty, Toast.LENGTH_SHORT ).show();

                this.matrixLabel.setVisibility( View.GONE );
                this.outputView.setVisibility( View.GONE );
                this.matrixView.setVisibility( View.GONE );
            }
            else
            {
                // Mode index 0 encrypts and index 1 decrypts. For both, the alphabet text and
                // index are passed along with the key.
                String finalMessage = null;
                if( modeId == 0 ) finalMessage = PolybiusSquare.encrypt( message, key, alphaId, alpha );

                if( modeId == 1 ) finalMessage = PolybiusSquare.decrypt( message, key, alphaId, alpha );

                // An empty result counts as bad input. A toast is shown and the previous result is
                // hidden.
                if( finalMessage.length() > 0 )
                {
                    // *** FINAL TEXT ***
                    this.outputView.setText( finalMessage );
                    // The output is shown before the matrix is built, so both views appear
                    // together only on this path.
                    this.outputView.setVisibility( View.VISIBLE );

                    // *** MATRIX ***
                    String matrix = this.createTextMatrix( alpha, key, alphaId );
                    // The matrix is rendered from the same alphabet, key and alphabet index that
                    // produced the output, so the shown square matches the result.
                    this.matrixView.setText( matrix );

                    // The label is shown together with the matrix view, so the heading never
                    // appears without its grid.
                    this.matrixLabel.setVisibility( View.VISIBLE );
                    this.matrixView.setVisibility( View.VISIBLE );
                }
                else
                {
                    // Reached when the cipher returns an empty string for the given input.
                    Toast.makeText( actPolybios.this, R.string.err_polybios_check_input, Toast.LENGTH_SHORT ).show();

                    this.matrixLabel.setVisibility( View.GONE );
                    this.outputView.setVisibility( View.GONE );
                    this.matrixView.setVisibility( View.GONE );
                }
            }
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 8, "getPolybios", e );
        }
    }

    /**
     * Builds the square as text. It has a header line with the key characters spaced out, a dash
     * rule, and one line per square row. Each row line starts with the key character for that row,
     * followed by " | " and the cells. It returns "" when the key is not 5 or 6 characters long or
     * the alphabet cannot fill the square. It returns null only after an exception has been shown.
     */
    public String createTextMatrix( String alphabet, String password, int version )
    {
        try
        {
            String formattedText = "";
            int passwordLen = password.length();

            if( passwordLen == 5 || passwordLen == 6 )
            {
                // The same keyAlphabet call as in getPolybios; an empty result stops rendering
                // with "".
                String keyAlphabet = PolybiusSquare.keyAlphabet( passwordLen, version, alphabet );

                if( keyAlphabet.length() == 0 ) return "";

                Resources res = this.getResources();
                // polybios_bold is used as a format pattern taking one string. It wraps the header
                // and each row label.
                String boldText = res.getString( R.string.polybios_bold );
                char[] pCharArray = password.toCharArray();

                // The row index of this square also indexes the key characters, so each row's
                // label is the key character at that position.
                char[][] matrix = PolybiusSquare.buildSquare( passwordLen, keyAlphabet );
                formattedText = "";

                if( passwordLen == 6 )
                {
                    String temp = "";
                    // The six-space indent matches the row prefix width: two spaces, the key
                    // character, a space, the bar and a space make six. This lines the header
                    // characters up over the columns. The dash rule is longer for six columns than
                    // for five.
                    temp += pCharArray[0] + " " + pCharArray[1] + " " + pCharArray[2] + " " + pCharArray[3] + " " + pCharArray[4] + " " + pCharArray[5];
                    temp = String.format( boldText, "      " + temp ) + lineSeparator;
                    temp += "     ------------" + lineSeparator;
                    formattedText += temp;
                }

                if( passwordLen == 5 )
                {
                    String temp = "";
                    temp += pCharArray[0] + " " + pCharArray[1] + " " + pCharArray[2] + " " + pCharArray[3] + " " + pCharArray[4];
                    temp = String.format( boldText, "      " + temp ) + lineSeparator;
                    temp += "     ----------" + lineSeparator;
                    formattedText += temp;
                }

                // *********************
                // Create the grid with
                // seleted characters

                for( int i = 0; i < matrix.length; i++ )
                {
                    String temp = "";

                    // The row label goes through the bold format, and the cells are appended
                    // outside it.
                    temp += String.format( boldText, "  " + pCharArray[i] + " | " );

                    // The column count is taken from the first row, so every row is expected to
                    // have the same width.
                    for( int j = 0; j < matrix[0].length; j++ ) temp += matrix[i][ j ] + " ";

                    // The last row gets no line break, so the text ends on the grid itself.
                    if( i == matrix.length - 1 )
                    {
                        formattedText += temp;
                    }
                    else
                    {
                        formattedText += temp + lineSeparator;
                    }
                }
            }

            return formattedText;
        }
        catch( Exception e ) { ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 7, "createTextMatrix", e ); }

        // Reached only when an exception was caught above.
        return null;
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
            // Orientation is fixed only when the application has one stored.
            gccApplication myApp = ( ( gccApplication ) getApplication() );

            if( myApp.hasOrientation() )
                this.setRequestedOrientation( myApp.getOrientation() );

            Settings sett = new Settings( this );

            // The theme is set before the layout is inflated, so the views pick up the chosen
            // theme.
            this.setTheme( sett.themeResource );
            this.setContentView( R.layout.polybios );

            this.inputText = ( EditText ) findViewById( R.id.polybios_input );
            this.alphaInput = ( EditText ) findViewById( R.id.polybios_alpha );
            this.keyInput = ( EditText ) findViewById( R.id.polybios_key );
            this.outputView = ( TextView ) findViewById( R.id.polybios_output );
            this.matrixLabel = ( LinearLayout ) findViewById( R.id.polybios_matrix_label );
            this.matrixView = ( TextView ) findViewById( R.id.polybios_matrix );

            // The alphabet spinner's index 2 selects the typed alphabet. The mode spinner's index
            // 0 means encrypt and index 1 means decrypt.
            this.alphaSpinner = new TruncatingChoice( this, R.id.spinner_1, R.array.polybios_alpha_values, R.string.polybios_alpha_label );
            this.modeSpinner = new TruncatingChoice( this, R.id.spinner_2, R.array.polybios_mode_values, R.string.polybios_mode_label );

            Button button = ( Button ) findViewById( R.id.polybios_button );
            button.setOnClickListener( createClickListener() );

            // Hooks the alphabet spinner's value text, so changing the selection calls
            // setInputMode.
            this.alphaSpinner.getValueView().addTextChangedListener(  createInputWatcher() );
            this.alphaInput.addTextChangedListener( createAlphaWatcher() );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 1, "onCreate", e );
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        try
        {
            return MenuHelper.inflateDefaultActivityMenu( this, menu );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 2, "onCreateOptionsMenu", e );
        }

        return false;
    }

    /**
     * Clear empties the message, key and alphabet fields, puts both spinners back to index 0 and
     * hides all result views. Copy receives the text currently shown in the output view.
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
                this.alphaInput.setText( "" );

                this.alphaSpinner.select( 0 );
                this.modeSpinner.select( 0 );

                this.outputView.setText( "" );
                this.matrixView.setText( "" );

                this.matrixLabel.setVisibility( View.GONE );
                this.outputView.setVisibility( View.GONE );
                this.matrixView.setVisibility( View.GONE );
            }
            else if( MenuHelper.handleCopy( this, item, text ) )
                return true;
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 3, "onOptionsItemSelected", e );
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * The typed alphabet is stored under the key "matrix", matching onSaveInstanceState. The
     * spinners are selected before the three texts are set. No result is recomputed here.
     */
    @Override
    public void onRestoreInstanceState( Bundle savedInstanceState )
    {
        super.onRestoreInstanceState( savedInstanceState );

        try
        {
            String textInput = savedInstanceState.getString( "input" );
            String keyInput = savedInstanceState.getString( "key" );
            String alphaInput = savedInstanceState.getString( "matrix" );

            int alpha = savedInstanceState.getInt( "alpha" );
            int mode = savedInstanceState.getInt( "mode" );

            this.alphaSpinner.select( alpha );
            this.modeSpinner.select( mode );

            this.inputText.setText( textInput );
            this.alphaInput.setText( alphaInput );
            this.keyInput.setText( keyInput );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 5, "onRestoreInstanceState", e );
        }
    }

    /**
     * The alphabet text is saved under "matrix" and the alphabet spinner index under "alpha".
     * These names must stay in step with onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState( Bundle savedInstanceState )
    {
        try
        {
            String textInput = inputText.getText().toString();
            String keyInput = this.keyInput.getText().toString();
            String matrixInput = this.alphaInput.getText().toString();

            int alpha = this.alphaSpinner.getSelectedIndex();
            int mode = this.modeSpinner.getSelectedIndex();

            savedInstanceState.putString( "input", textInput );
            savedInstanceState.putString( "key", keyInput );
            savedInstanceState.putString( "matrix", matrixInput );

            savedInstanceState.putInt( "alpha", alpha );
            savedInstanceState.putInt( "mode", mode );
        }
        catch( Exception e )
        {
            ErrorDisplay.showError( actPolybios.this, "actPolybios", "p13", 4, "onSaveInstanceState", e );
        }

        super.onSaveInstanceState( savedInstanceState );
    }
}
