/*
 * Applies one fixed rotation cipher to the text field on every edit and shows the result below it.
 * The "rot" intent extra is compared with RotxTypes' four type values to choose rot5, rot13, rot18
 * or rot47 from StringTransforms. The same value serves as the string resource shown as the title.
 * The copy menu item copies whatever output is on screen, and the input text and rotation are
 * saved and restored across recreation.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.activity.catalog.RotxTypes;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.StringTransforms;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

@SuppressWarnings("deprecation")
public class actRotX extends Activity
{
	private EditText input;
	private TextView outputView;

	/**
	 * Compared against rotTypes' type values. A value that matches none leaves res null in
	 * updateOutput, so the output stays hidden.
	 */
	private int rotation;
	private RotxTypes rotTypes;

	public actRotX()
	{
		rotTypes = new RotxTypes();
	}

	// Cmd
	private TextWatcher createWatcher()
	{
		return new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				updateOutput();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		};
	}

	// Cmd
	private void updateOutput()
	{
		try
		{
			String value = input.getText().toString();
			String res = null;
			value = value.trim();

			if (rotation == rotTypes.type5Name.intValue())
			{
				res = StringTransforms.rot5(value);
			}
			if (rotation == rotTypes.type13Name.intValue())
			{
				res = StringTransforms.rot13(value);
			}
			if (rotation == rotTypes.type18Name.intValue())
			{
				res = StringTransforms.rot18(value);
			}
			if (rotation == rotTypes.type47Name.intValue())
			{
				res = StringTransforms.rot47(value);
			}

			// The value was trimmed above, so whitespace-only input hides the output as well.
			if ((res != null) && (value.length() > 0))
			{
				outputView.setText(res + "");
				outputView.setVisibility(TextView.VISIBLE);
			}
			else
			{
				outputView.setText("");
				outputView.setVisibility(TextView.GONE);
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotX", "r6", 6, "getRotX", e);
		}
	}

	// Activity Res
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// Activity Setup
			gccApplication app = (gccApplication) this.getApplication();
			if (app.hasOrientation())
				this.setRequestedOrientation(app.getOrientation());

			Bundle extras = this.getIntent().getExtras();
			rotation = extras.getInt("rot");

			Settings settings = new Settings(this);
			this.setTheme(settings.themeResource);

			setContentView(R.layout.rotx);

			// Activity Ini
			input = (EditText) findViewById(R.id.rotx_input);
			outputView = (TextView) findViewById(R.id.rotx_output);

			input.addTextChangedListener(createWatcher());

			TextView title = (TextView) findViewById(R.id.action_bar_title);
			// The title is replaced only when rotation is one of the known name ids. Otherwise the
			// layout's own title stays.
			if (rotTypes.nameIds.containsValue(rotation))
			{
				title.setText(getResources().getString(rotation));
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotX", "r6", 1, "onCreate", e);
		}
	}

	// Activity Res
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotX", "r6", 2, "onCreateOptionsMenu", e);
			return false;
		}
	}

	// Activity Res
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			// Copies the text on screen, which is empty while the output is hidden.
			String transfer = outputView.getText().toString();

			if (MenuHelper.isClearItem(this, item))
			{
				input.setText("");
			}
			else if (MenuHelper.handleCopy(this, item, transfer))
			{
				return true;
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotX", "r6", 3, "onOptionsItemSelected", e);
		}
		return super.onOptionsItemSelected(item);
	}

	// Activity Lyf
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		try
		{
			String c = savedInstanceState.getString("input");
			// Restored before setText, because setText fires the watcher and updateOutput must see
			// the saved rotation.
			rotation = savedInstanceState.getInt("rot");

			input.setText(c);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotX", "r6", 5, "onRestoreInstanceState", e);
		}
	}

	// Activity Lyf
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		try
		{
			String c = input.getText().toString();
			int r = rotation;

			outState.putString("input", c);
			outState.putInt("rot", r);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(this, "actRotX", "r6", 4, "onSaveInstanceState", e);
		}
		super.onSaveInstanceState(outState);
	}
}
