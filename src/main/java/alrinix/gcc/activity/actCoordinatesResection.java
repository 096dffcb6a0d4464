/*
 * Reads three start points from CoordinatesController forms and two bearings, passes them with an
 * Ellipsoid built from Settings to ResectionCalculator.calculate, and writes the result into
 * outputView in the format chosen by targetSpinner. The returned array holds a first solution in
 * [0],[1] and, when [2] is below ResectionCalculator.NONE, a second one in [2],[3] that is
 * appended after lineSeparator. outputText keeps the same text so the copy menu item can pass it
 * to MenuHelper.handleCopy. The Gauss-Krüger strip box is shown only while output type 8 is
 * selected, kept in step by a TextWatcher on the type spinner's value view. The click listener and
 * menu handlers use the fields set in onCreate.
 */
package alrinix.gcc.activity;

import android.app.Activity;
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
import alrinix.gcc.gccApplication;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.geodesy.ResectionCalculator;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;

/**
 * حساب التقاطع الخلفي من ثلاث نقاط واتجاهين
 *
 */
public class actCoordinatesResection extends Activity {
		
	// حقول إدخال الاتجاهين
	private EditText bearing1Input, bearing2Input;
	/**
	 * Result view, set to GONE whenever points or bearings are rejected, no intersection is found
	 * or the type index has no format; the formatter calls receive it directly.
	 */
	private TextView outputView;
	// اختيار نوع الإخراج وشريحة Gauss-Krüger
	private TruncatingChoice targetSpinner, gkSpinner;
	// مربع شريحة Gauss-Krüger
	private LinearLayout gkSpinnerBox;
	// نماذج إدخال إحداثيات النقاط الثلاث
	private CoordinatesController pointOne, pointTwo, pointThree;
	// نص النتيجة، يستخدم أيضا عند النسخ
	private String outputText = null;
	// فاصل الأسطر بين الحلين
	private static String lineSeparator = System.getProperty("line.separator");

	/**
	 * ينشئ مراقب نص يحدّث ظهور مربع شريحة Gauss-Krüger عند تغيير نوع الإخراج.
	 *
	 * @return مراقب النص
	 */	
	private TextWatcher createTextWatcher() {		
		// Only afterTextChanged does any work; each change of the type spinner's displayed value
		// re-checks the box visibility, and the other two callbacks stay empty.
		return new TextWatcher() {
		       @Override
		       public void afterTextChanged(Editable s) { updateGkBoxVisibility(); }
		       @Override
		       public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		       @Override
		       public void onTextChanged(CharSequence s, int start, int before, int count) {}
		};
	}
	
	/**
	 * يظهر مربع اختيار شريحة Gauss-Krüger فقط عند اختيار النوع 8.
	 */	
	private void updateGkBoxVisibility() {
		// Index 8 is the Gauss-Krüger branch in calculateResection; every other index hides the
		// box with GONE, so it takes no layout space.
		gkSpinnerBox.setVisibility(targetSpinner.getSelectedIndex() == 8 ? View.VISIBLE : View.GONE);
	}
	
	// مستمع النقر لزر الحساب
	private View.OnClickListener createClickListener() {
		// Each click recomputes everything from the current form contents; nothing from an earlier
		// calculation is reused.
		return new View.OnClickListener() {
			@Override
			public void onClick (View view) {
				calculateResection();
			}
		};
	}
	
	/**
	 * يحسب نقطة التقاطع من النقاط الثلاث والاتجاهين ويعرضها بالتنسيق المختار،
	 * مع الحل الثاني إن وجد.
	 */
	private void calculateResection() {
		try {
			// The type index is read once at the start, so the whole run formats both solutions
			// with the same type.
			int targetValue = targetSpinner.getSelectedIndex();
			// قراءة إحداثيات النقاط
			double[] startseite1_koord = pointOne.getCoordinates();
			double[] startseite2_koord = pointTwo.getCoordinates();
			double[] startseite3_koord = pointThree.getCoordinates();
			// قراءة الاتجاهين
			String startseite1_bearing = bearing1Input.getText().toString().trim();
			String startseite2_bearing = bearing2Input.getText().toString().trim();
			// Any point whose array is not exactly two values ends the run without a toast, but
			// the shown result is hidden and outputText cleared, so the old result is no longer
			// kept for copying.
			if(startseite1_koord.length != 2
			|| startseite2_koord.length != 2
			|| startseite3_koord.length != 2) {
				outputText = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			// التحقق من القيم
			if(!TextUtils.isDouble(startseite1_bearing)
			|| !TextUtils.isDouble(startseite2_bearing)
			|| startseite1_bearing.equals("")
			|| startseite2_bearing.equals("")) {
				// Both bearings must parse as doubles and be non-empty; otherwise a toast is shown
				// and the result is cleared in the same way as for bad points.
				Toast.makeText(this, getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				outputText = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			
			// نوع الإهليلجي من الإعدادات، 0 إذا كان غير صالح
			Settings settings = new Settings(this);
			// unit falls back to 0 only for the Swiss grid and Gauss-Krüger calls. Every Ellipsoid
			// below is still built from the raw settings.ellipsoidType.
			int unit = settings.ellipsoidType;
			if(!NumberUtils.isSupportedDatumIndex(unit))
				unit = 0;
			
			// [0],[1] الحل الأول، [2],[3] الحل الثاني إن كانت [2] أقل من 1000
			// القيمة 1000 في [0] تعني عدم وجود تقاطع
			double[] koordinaten = ResectionCalculator.calculate(startseite1_koord[0], startseite1_koord[1], 
															  startseite2_koord[0], startseite2_koord[1],
															  startseite3_koord[0], startseite3_koord[1],
															  Double.parseDouble(startseite1_bearing), Double.parseDouble(startseite2_bearing),
															  new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF) );
			// The length check comes first, so [0] is never read from an empty array; an empty
			// array and a first value equal to NONE both mean no intersection and get the same
			// toast and clearing.
			if(koordinaten.length == 0 || koordinaten[0] == ResectionCalculator.NONE) {
				Toast.makeText(this, getResources().getString(R.string.err_coordinates_intersection), Toast.LENGTH_SHORT).show();
				outputText = null;
				outputView.setVisibility(View.GONE);
				return;
			}

			// Every branch below reads koordinaten[2], and those with a second solution also read
			// [3], so once [0] is not NONE the array is relied on to hold at least four values.
			if(targetValue == 0) {
				outputText = CoordinateFormatter.formatDecimal(this, outputView, koordinaten[0], koordinaten[1]);
				// Example: with [2] equal to NONE only one line is produced; with any smaller
				// value the second solution is formatted with a trailing true argument and joined
				// to the first by lineSeparator.
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatDecimal(this, outputView, koordinaten[2], koordinaten[3], true);
			}
			else if(targetValue == 1) {
				outputText = CoordinateFormatter.formatDegrees(this, outputView, koordinaten[0], koordinaten[1]);
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatDegrees(this, outputView, koordinaten[2], koordinaten[3], true);
			}
			else if(targetValue == 2) {
				outputText = CoordinateFormatter.formatDms(this, outputView, koordinaten[0], koordinaten[1]);
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatDms(this, outputView, koordinaten[2], koordinaten[3], true);
			}
			else if(targetValue == 3) {
				// UTM, MGRS and Mercator each get a fresh Ellipsoid from the raw settings fields,
				// one per solution, not the fallback unit.
				outputText = CoordinateFormatter.formatUtm(this, outputView, koordinaten[0], koordinaten[1], 
						new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF));
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatUtm(this, outputView, koordinaten[2], koordinaten[3], 
							new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF), true);
			}
			else if(targetValue == 4) {
				outputText = CoordinateFormatter.formatMgrs(this, outputView, koordinaten[0], koordinaten[1], 
						new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF));
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatMgrs(this, outputView, koordinaten[2], koordinaten[3], 
							new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF), true);
			}
			else if(targetValue == 5) {
				// Both Swiss grid variants take the fallback unit, which is 0 when the datum index
				// is not supported.
				outputText = CoordinateFormatter.formatSwissGrid(this, outputView, koordinaten[0], koordinaten[1], unit);
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatSwissGrid(this, outputView, koordinaten[2], koordinaten[3], unit, true);
			}
			else if(targetValue == 6)
			{
				outputText = CoordinateFormatter.formatSwissGridPlus(this, outputView, koordinaten[0], koordinaten[1], unit);
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatSwissGridPlus(this, outputView, koordinaten[2], koordinaten[3], unit, true);
			}
			else if(targetValue == 7)
			{
				outputText = CoordinateFormatter.formatMaidenhead(this, outputView, koordinaten[0], koordinaten[1]);
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatMaidenhead(this, outputView, koordinaten[2], koordinaten[3], true);
			}
			else if(targetValue == 8) { // رقم الشريحة يبدأ من 1
				// The strip number is the gkSpinner index plus one, so the index 0 selected in
				// onCreate becomes strip 1; both solutions use the same strip.
				outputText = CoordinateFormatter.formatGaussKrueger(this, outputView, koordinaten[0], koordinaten[1], gkSpinner.getSelectedIndex() + 1, unit);
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatGaussKrueger(this, outputView, koordinaten[2], koordinaten[3], gkSpinner.getSelectedIndex() + 1, unit, true);
			}
			else if(targetValue == 9) {
				outputText = CoordinateFormatter.formatMercator(this, outputView, koordinaten[0], koordinaten[1], 
						new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF));
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatMercator(this, outputView, koordinaten[2], koordinaten[3], 
							new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF), true);
			}
			else if(targetValue == 10) {
				outputText = CoordinateFormatter.formatGeohash(this, outputView, koordinaten[0], koordinaten[1]);
				if(koordinaten[2] < ResectionCalculator.NONE)
					outputText = outputText + lineSeparator + CoordinateFormatter.formatGeohash(this, outputView, koordinaten[2], koordinaten[3], true);
			}
			else {
				// An index above 10 has no format, so only the view is hidden and the method
				// returns.
				outputView.setVisibility(View.GONE);
				return;
			}
		}
		catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesResection", "c19", 4, "getOutput", e); }
	}
		
	/**
	 * Orientation and theme are applied before setContentView, so the layout is inflated with the
	 * theme from the settings.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    
        try {
        	gccApplication app = (gccApplication)getApplication();
            if(app.hasOrientation()) {
                setRequestedOrientation(app.getOrientation());
            }
        	
        	Settings settings = new Settings(this);
        	setTheme(settings.themeResource);
            setContentView(R.layout.coordinates_resection);
            
            // نماذج إحداثيات النقاط الثلاث
            pointOne = new CoordinatesController(this, 1, R.string.coordinates_first_label);
            // The three controllers differ only in index and label; pointOne, pointTwo and
            // pointThree feed the calculator's first, second and third point in that order.
            pointTwo = new CoordinatesController(this, 2, R.string.coordinates_second_label);
            pointThree = new CoordinatesController(this, 3, R.string.coordinates_third_label);
            // إخراج النص عرض الحقل
            outputView = (TextView)findViewById(R.id.coordinates_output);
            // حقول إدخال الاتجاهين
            bearing1Input = (EditText)findViewById(R.id.coordinates_bearing_1);
            bearing2Input = (EditText)findViewById(R.id.coordinates_bearing_2);
            // مربع شريحة Gauss-Krüger
            gkSpinnerBox = (LinearLayout)findViewById(R.id.coordinates_gkspinner_box);
            // اختيار نوع الإخراج
            targetSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
            // تحديث ظهور مربع Gauss-Krüger عند تغيير النوع
            targetSpinner.getValueView().addTextChangedListener(createTextWatcher());
            // مربع الإدخال لاختيار شريحة كروجر
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            // The first strip is preselected, so getSelectedIndex() + 1 gives 1 if the strip is
            // never changed.
            gkSpinner.select(0); // الشريحة الأولى
            // زر "حساب"
            Button button = (Button)findViewById(R.id.coordinates_button);
            // The listener and watcher are attached before the default type from settings is
            // selected below, so that selection can already update the Gauss-Krüger box through
            // the watcher.
            button.setOnClickListener(createClickListener());
            
            // تنسيق الإخراج الافتراضي من الإعدادات
            targetSpinner.select(settings.coordinatesFormat);
        }
        catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesResection", "c19", 1, "onCreate", e); }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try	{
			// This screen uses the default return menu; clear and copy are recognised in
			// onOptionsItemSelected.
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);		
		}		
		catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesResection", "c19", 2, "onCreateOptionsMenu", e); }
		return false;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try	{
			// آخر نتيجة للنسخ
			String prevOut = outputText;
			// مسح الإدخال
			if(MenuHelper.isClearItem(this, item)) {
				// Clear resets all three forms and both bearings, restores the default output type
				// from settings, hides and empties the result, and then re-checks the strip box
				// for the restored type.
				pointOne.clearForm();
				pointTwo.clearForm();
				pointThree.clearForm();
				bearing1Input.setText("");
				bearing2Input.setText("");
				// تنسيق الإخراج الافتراضي من الإعدادات
				Settings setTemp = new Settings(this);
				targetSpinner.select(setTemp.coordinatesFormat);
				outputView.setText("");
				outputText = null;
				outputView.setVisibility(View.GONE);
				updateGkBoxVisibility();
			}
			else if(MenuHelper.handleCopy(this, item, prevOut))
				return true;
		} catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesResection", "c19", 3, "onOptionsItemSelected", e); }
		// Items not handled above fall through to the platform's default handling; the clear item
		// also reaches this line because its branch does not return true.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    // Only the default behaviour runs here; outputText is not put into the bundle, so after
	    // recreation copy has no previous result until the next calculation.
	    super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	}
}
