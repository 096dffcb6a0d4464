/*
 * Shows a read-only table of character codes. onCreate applies the stored orientation and theme
 * and inflates the layout. populateTable then fills the TableLayout with one row per code, built
 * from TextViews that use the text appearance read from Settings. The table is built once, during
 * creation. The options menu offers what MenuHelper's default return menu provides, and each entry
 * point catches exceptions and reports them through ErrorDisplay.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.constants.BaseConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

public class actAsciiTable extends Activity {
	private TableLayout asciiTable;
	/**
	 * Text appearance resource read from Settings in onCreate; it has to be set before
	 * populateTable runs, because every cell applies it.
	 */
	private int textStyle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Set start values
			gccApplication app = (gccApplication) getApplication();
			if (app.hasOrientation()) {
				setRequestedOrientation(app.getOrientation());
			}
			Settings settings = new Settings(this);
			textStyle = settings.getTextViewOutputStyle();

			// setTheme comes before setContentView so that the inflated views pick up the chosen
			// theme.
			setTheme(settings.themeResource);
			setContentView(R.layout.ascii_table);
			asciiTable = (TableLayout) findViewById(R.id.ascii_table);

			populateTable();
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAsciiTable", "a5", 1, "onCreate", ex);
		}
	}

	/**
	 * Each row shows hex, decimal and character for currentValue, then the same three for
	 * currentValue + 0x6F. Example: the first row is 21, 33, '!' followed by 90, 144 and the
	 * character with code 144. The last row, currentValue 0x90, pairs with 0xFF (255), the highest
	 * value still under the 0x100 guard.
	 */
	private void populateTable() {
		int currentValue = 0x21;
		TextView decView;
		TextView hexView;
		TextView charView;
		TextView hexView2;
		TextView decView2;
		TextView charView2;
		TableRow tableRow;

		while (currentValue <= 0x90) {
			try {
				// Setup Row
				tableRow = new TableRow(this);
				tableRow.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				tableRow.setPadding(6, 0, 0, 0);

				hexView = new TextView(this);
				// The decimal text is passed with source base 10 and target base 0x10, so this
				// cell holds the code in hexadecimal.
				hexView.setText(BaseConverter.convertBase(String.valueOf(currentValue), 10, 0x10));
				hexView.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				hexView.setTextAppearance(this, textStyle);

				decView = new TextView(this);
				decView.setText(String.valueOf(currentValue));
				decView.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				decView.setTextAppearance(this, textStyle);

				charView = new TextView(this);
				// The int is cast to char, so the cell shows the character with that code unit
				// rather than a number.
				charView.setText(String.valueOf((char) currentValue));
				charView.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.WRAP_CONTENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				charView.setTextAppearance(this, textStyle);

				tableRow.addView(hexView);
				tableRow.addView(decView);
				tableRow.addView(charView);

				// The right-hand triple is added only for codes below 0x100, which keeps the
				// second half within single-byte values.
				if (currentValue + 0x6F < 0x100) {
					hexView2 = new TextView(this);
					hexView2.setText(BaseConverter.convertBase(String.valueOf(currentValue + 0x6F), 10, 0x10));
					hexView2.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					hexView2.setTextAppearance(this, textStyle);

					decView2 = new TextView(this);
					decView2.setText(String.valueOf(currentValue + 0x6F));
					decView2.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					decView2.setTextAppearance(this, textStyle);

					charView2 = new TextView(this);
					charView2.setText(String.valueOf((char) (currentValue + 0x6F)));
					charView2.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					charView2.setTextAppearance(this, textStyle);

					tableRow.addView(hexView2);
					tableRow.addView(decView2);
					tableRow.addView(charView2);
				}

				// Add row to TableLayout
				asciiTable.addView(tableRow, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT));
			} catch (Exception ex) {
				ErrorDisplay.showError(this, "actAsciiTable", "a5", 4, "getTableContent", ex);
				// A failing row ends the loop. Rows already added stay, the remaining codes are
				// not shown, and the error is reported once rather than once per row.
				break;
			}
			currentValue++;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Stays false if inflating throws, which tells Android not to show the menu at all.
		boolean retValue = false;

		try {
			retValue = MenuHelper.inflateDefaultReturnMenu(this, menu);
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAsciiTable", "a5", 2, "onCreateOptionsMenu", ex);
		}

		return retValue;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		try {
			// Items MenuHelper does not handle fall through to the default Activity handling
			// below, as does the case where an exception was caught.
			if (MenuHelper.handleMenuItem(this, item)) {
				return true;
			}
		} catch (Exception ex) {
			ErrorDisplay.showError(this, "actAsciiTable", "a5", 3, "onOptionsItemSelected", ex);
		}

		return super.onOptionsItemSelected(item);
	}
}
