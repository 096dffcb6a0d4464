/*
 * Shows a digest or hash of the typed text, recomputed after every edit, for the one algorithm
 * whose id arrives as the int extra "hash" in the launching intent. onCreate reads that id and a
 * charset name from Settings, applies theme and layout, and attaches a TextWatcher whose
 * afterTextChanged calls computeHash. computeHash maps the id through an if-else chain onto a
 * Hashes call, then shows the result or hides the output view. The id and the input text go into
 * the instance-state bundle and are read back on restore, and the options menu either clears the
 * input or copies the shown output.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.catalog.HashIds;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.Hashes;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

/**
 * This activity generates hash (digest) for a given text and algorithm choice from {@link HashIds}
 */
public class actHash extends Activity {

	/* reference variables */
	private HashIds hashIds = new HashIds();
	/**
	 * Serves as a string resource id: onCreate passes it to getString for the title, and
	 * computeHash compares it against the HashIds fields.
	 */
	private int hashId;
	/**
	 * Charset name from Settings, passed as the third argument of every Hashes.digestHex call; the
	 * keccakHash, ripemd256, ripemd320 and short string hash calls do not receive it.
	 */
	private String hashKey;

	/* android binding variables */
	private EditText inputField;
	private TextView outputView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			// set orientation
			gccApplication app = (gccApplication) getApplication();
			// The orientation is only forced when the application holds one; otherwise the system
			// default applies.
			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}
			
			// get hash id from intent
			hashId = getIntent().getExtras().getInt("hash");
			
			// set setting stuff
			Settings setting = new Settings(this);
			hashKey = setting.getCharsetName(this);
			// setTheme runs before setContentView so that the views inflated from the layout pick
			// up the chosen theme.
			setTheme(setting.themeResource);
			
			// inflate main layout container
			setContentView(R.layout.hash);
			
			// bind components
			inputField = (EditText) findViewById(R.id.hash_input);
			outputView = (TextView) findViewById(R.id.hash_output);
			
			// ***** bind listeners *****
			// recompute the hash on every input change
			inputField.addTextChangedListener(createInputWatcher());
			
			// bind title
			TextView title = (TextView) findViewById(R.id.action_bar_title);
			// The title is only replaced when the id is in the titled map; otherwise the layout's
			// own title text stays.
			if(hashIds.titled.containsValue(hashId)) {
				title.setText(getResources().getString(hashId));
			}
			
		} catch (Exception e) {
			// Any failure above, such as getExtras returning null when the intent has no extras,
			// is reported through ErrorDisplay instead of ending the activity, and fields not yet
			// bound stay null.
			ErrorDisplay.showError(this, "actHash", "h1", 1, "onCreate", e);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHash", "h1", 2, "onCreateOptionsMenu", e);
		}
		// Reached only when inflating the menu threw, so no menu is shown.
		return false;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// get output text and set as clipboard
			String out = outputView.getText().toString();
			
			// reset values
			if(MenuHelper.isClearItem(this, item)) {
				// Clearing fires the watcher, and computeHash may make the output visible again
				// for the empty string; hiding it on the next line keeps it hidden, so this order
				// matters.
				inputField.setText("");
				outputView.setVisibility(View.GONE);
			}
			// or copy to clipboard
			else if(MenuHelper.handleCopy(this, item, out)) {
				return true;
			}
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHash", "h1", 3, "onOptionsItemSelected", e);
		}
		// A clear and any unhandled item both fall through to the base implementation; only a
		// handled copy returns true early.
		return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		try {
			String inp = inputField.getText().toString();
			int val = hashId;
			
			// save current values for configure changes
			savedInstanceState.putString("input", inp);
			// Stored under the same "hash" key the intent uses, and read back with getInt in
			// onRestoreInstanceState.
			savedInstanceState.putInt("hash", val);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHash", "h1", 4, "onSaveInstanceState", e);
		}
		// Runs even when saving above failed, so the framework still saves its own view state.
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		try {
			// read previous values from configure changes
			String inp = savedInstanceState.getString("input");
			// getInt yields 0 when the key is absent.
			int val = savedInstanceState.getInt("hash");
			
			// set previous values to fields
			hashId = val;
			// hashId is set first because setText fires the watcher, and computeHash must see the
			// restored algorithm rather than the one from onCreate.
			inputField.setText(inp);
			
		} catch (Exception e) {
			ErrorDisplay.showError(this, "actHash", "h1", 5, "onRestoreInstanceState", e);
		}
	}
	
	/**
	 * Watcher to be able to call a method every time 
	 * the text of the EditText has been changed by a user
	 * 
	 * @return The TextWatcher anonymous class listener
	 */
	private TextWatcher createInputWatcher() {
		return new TextWatcher() {
		    // The hash is computed once per edit from the finished text, since the other two
		    // callbacks do nothing.
		    public void afterTextChanged(Editable s) {
		    	computeHash();
		    }
		    public void	beforeTextChanged(CharSequence s, int start, int count, int after) {
		    	/* stub */
		    }
		    public void	onTextChanged(CharSequence s, int start, int before, int count) {
		    	/* stub */
		    }
		};
	}
	
	/**
	 * Calculates the hash (or digest) for the input 
	 * and sets output or make View.GONE if not needed
	 */
	private void computeHash() {
		// get all values
		try {
			String input = inputField.getText().toString();
			
			String result = null;
			
			// Defaults to 3 and is replaced by the spinner's selected position only for ids listed
			// in charsetSelectable.
			Integer charsets = 3;
			
			if(hashIds.charsetSelectable.containsValue(hashId)) {
				charsets = ((Spinner)findViewById(R.id.hash_select)).getSelectedItemPosition();
			}
			
			// Each branch compares against one HashIds field; if none matches, result stays null
			// and the output is hidden below.
			if(hashId == hashIds.md2) {
				result = Hashes.digestHex(input, "md2", hashKey);
			} else if(hashId == hashIds.md4) {
				result = Hashes.digestHex(input, "md4", hashKey);
			} else if(hashId == hashIds.md5) {
				result = Hashes.digestHex(input, "md5", hashKey);
			} else if(hashId == hashIds.sha0) {
				result = Hashes.digestHex(input, "sha-0", hashKey);
			} else if(hashId == hashIds.sha1) {
				result = Hashes.digestHex(input, "sha1", hashKey);
			} else if(hashId == hashIds.sha160) {
				result = Hashes.digestHex(input, "sha-160", hashKey);
			} else if(hashId == hashIds.sha224) {
				result = Hashes.digestHex(input, "sha-224", hashKey);
			} else if(hashId == hashIds.sha256) {
				result = Hashes.digestHex(input, "sha-256", hashKey);
			} else if(hashId == hashIds.sha384) {
				result = Hashes.digestHex(input, "sha-384", hashKey);
			} else if(hashId == hashIds.sha512) {
				result = Hashes.digestHex(input, "sha-512", hashKey);
			} else if(hashId == hashIds.sha3_224) {
				// The SHA-3 ids go to keccakHash with the output size in bits instead of a named
				// digest.
				result = Hashes.keccakHash(input, 224);
			} else if(hashId == hashIds.sha3_256) {
				result = Hashes.keccakHash(input, 256);
			} else if(hashId == hashIds.sha3_384) {
				result = Hashes.keccakHash(input, 384);
			} else if(hashId == hashIds.sha3_512) {
				result = Hashes.keccakHash(input, 512);
			} else if(hashId == hashIds.ripemd128) {
				result = Hashes.digestHex(input, "ripemd128", hashKey);
			} else if(hashId == hashIds.ripemd160) {
				result = Hashes.digestHex(input, "ripemd160", hashKey);
			} else if(hashId == hashIds.ripemd256) {
				// RIPEMD-256 and RIPEMD-320 use their own helpers, which take only the input text.
				result = Hashes.ripemd256(input);
			} else if(hashId == hashIds.ripemd320) {
				result = Hashes.ripemd320(input);
			} else if(hashId == hashIds.tiger) {
				result = Hashes.digestHex(input, "tiger", hashKey);
			} else if(hashId == hashIds.tiger128) {
				result = Hashes.digestHex(input, "tiger128", hashKey);
			} else if(hashId == hashIds.tiger160) {
				result = Hashes.digestHex(input, "tiger160", hashKey);
			} else if(hashId == hashIds.tiger2) {
				result = Hashes.digestHex(input, "tiger2", hashKey);
			} else if(hashId == hashIds.whirlpool) {
				result = Hashes.digestHex(input, "whirlpool", hashKey);
			} else if(hashId == hashIds.whirlpool0) {
				result = Hashes.digestHex(input, "whirlpool0", hashKey);
			} else if(hashId == hashIds.whirlpoolT) {
				result = Hashes.digestHex(input, "whirlpoolt", hashKey);
			} else if(hashId == hashIds.has160) {
				result = Hashes.digestHex(input, "has160", hashKey);
			} else if(hashId == hashIds.ap) {
				// The ap through sdbm branches call the short string hash helpers of Hashes, each
				// taking only the input text.
				result =  Hashes.hashAp(input);
			} else if(hashId == hashIds.bkdr) {
				result =  Hashes.hashBkdr(input);
			} else if(hashId == hashIds.bp) {
				result =  Hashes.hashBp(input);
			} else if(hashId == hashIds.dek) {
				result =  Hashes.hashDek(input);
			} else if(hashId == hashIds.djb) {
				result =  Hashes.hashDjb(input);
			} else if(hashId == hashIds.elf) {
				result =  Hashes.hashElf(input);
			} else if(hashId == hashIds.fnv) {
				result =  Hashes.hashFnv(input);
			} else if(hashId == hashIds.js) {
				result =  Hashes.hashJs(input);
			} else if(hashId == hashIds.pjw) {
				result =  Hashes.hashPjw(input);
			} else if(hashId == hashIds.rs) {
				result =  Hashes.hashRs(input);
			} else if(hashId == hashIds.sdbm) {
				result =  Hashes.hashSdbm(input);
			} else if(hashId == hashIds.haval128_3) {
				// The HAVAL digest names join output bits and pass count, so haval224_3 maps to
				// "haval2243" and haval128_5 to "haval1285".
				result =  Hashes.digestHex(input, "haval1283", hashKey);
			} else if(hashId == hashIds.haval160_3) {
				result =  Hashes.digestHex(input, "haval1603", hashKey);
			} else if(hashId == hashIds.haval192_3) {
				result =  Hashes.digestHex(input, "haval1923", hashKey);
			} else if(hashId == hashIds.haval224_3) {
				result =  Hashes.digestHex(input, "haval2243", hashKey);
			} else if(hashId == hashIds.haval256_3) {
				result =  Hashes.digestHex(input, "haval2563", hashKey);
			} else if(hashId == hashIds.haval128_4) {
				result =  Hashes.digestHex(input, "haval1284", hashKey);
			} else if(hashId == hashIds.haval160_4) {
				result =  Hashes.digestHex(input, "haval1604", hashKey);
			} else if(hashId == hashIds.haval192_4) {
				result =  Hashes.digestHex(input, "haval1924", hashKey);
			} else if(hashId == hashIds.haval224_4) {
				result =  Hashes.digestHex(input, "haval2244", hashKey);
			} else if(hashId == hashIds.haval256_4) {
				result =  Hashes.digestHex(input, "haval2564", hashKey);
			} else if(hashId == hashIds.haval128_5) {
				result =  Hashes.digestHex(input, "haval1285", hashKey);
			} else if(hashId == hashIds.haval160_5) {
				result =  Hashes.digestHex(input, "haval1605", hashKey);
			} else if(hashId == hashIds.haval192_5) {
				result =  Hashes.digestHex(input, "haval1925", hashKey);
			} else if(hashId == hashIds.haval224_5) {
				result =  Hashes.digestHex(input, "haval2245", hashKey);
			} else if(hashId == hashIds.haval256_5) {
				result =  Hashes.digestHex(input, "haval2565", hashKey);
			}
			
			// display result if valid, otherwise hide the output
			if (result != null) {
				outputView.setText(result);
				outputView.setVisibility(View.VISIBLE);
			} else {
				outputView.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			// Failures are reported under the label getHash, and the output view keeps its
			// previous text and visibility.
			ErrorDisplay.showError(this, "actHash", "h1", 6, "getHash", e);
		}
	}
}
