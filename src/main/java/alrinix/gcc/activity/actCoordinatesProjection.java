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
import alrinix.gcc.geodesy.Geodesic;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.NumberUtils;
import alrinix.gcc.geodesy.UnitConverter;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.coordinates.CoordinateFormatter;
import alrinix.gcc.coordinates.CoordinatesController;

/**
 * إسقاط نقطة جديدة من نقطة البداية بالاتجاه والمسافة
 *
 */
public class actCoordinatesProjection extends Activity {
		
	// أشكال النص المختلفة للإدخال
	private EditText bearingInput, distanceInput;
	private TruncatingChoice targetSpinner, gkSpinner;
	private LinearLayout gkSpinnerBox;
	private SimpleChoice unitSpinner;
	// حقل عرض النتيجة
	private TextView outputView;
	// نص النتيجة، يستخدم أيضا عند النسخ
	private String outputText = null;
	// نموذج إدخال إحداثيات نقطة البداية
	private CoordinatesController pointSelector;
	// آخر إحداثيات محسوبة
	private double[] lastResult;
	
	/**
	 * يقرأ المسافة من حقل الإدخال ويحولها إلى متر حسب الوحدة المختارة.
	 *
	 * @param input حقل الإدخال
	 * @param distanceSpinner اختيار وحدة المسافة
	 * @return المسافة بالمتر
	 */
	private double readDistance(TextView input, SimpleChoice distanceSpinner) {
		// Index 0 keeps the value as meters, 1 is kilometers, 2 is nautical miles and 3 is feet,
		// the order of coordinates_unit_values. Any other
		// index also returns the value unchanged. Example: 2.5 with index 1 gives 2500 m.
		int spinner = distanceSpinner.getSelectedIndex();
		// The caller checks the same trimmed text with TextUtils.isDouble first. Text that was not
		// checked would make parseDouble throw NumberFormatException.
		double distance = Double.parseDouble(input.getText().toString().trim());
		// كم إلى متر
		if(spinner == 1) distance = distance * 1000;
		if(spinner == 2) distance = UnitConverter.nauticalMilesToMeters(distance);
		if(spinner == 3) distance = UnitConverter.feetToMeters(distance);
		return distance;
	}
	
	/**
	 * ينشئ مراقب نص يحدّث ظهور مربع شريحة Gauss-Krüger عند تغيير نوع الإخراج.
	 * 
	 * @return مراقب النص
	 */
	private TextWatcher createTextWatcher() {		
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
		// Called from the watcher on the target spinner's value text, so the box follows every
		// change of the output type.
		gkSpinnerBox.setVisibility(targetSpinner.getSelectedIndex() == 8 ? View.VISIBLE : View.GONE);
	}
	
	// مستمع النقر لزر الحساب
	private View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick (View view) {
				calculateProjection();
			}
		};
	}
	
	/**
	 * يحسب النقطة الجديدة من نقطة البداية والاتجاه والمسافة ويعرضها بالتنسيق المختار.
	 */
	private void calculateProjection() {
		try {
			int targetIndex = targetSpinner.getSelectedIndex();
			// قراءة الإدخال
			String startseite_bearing = bearingInput.getText().toString().trim();
			String startseite_distance = distanceInput.getText().toString().trim();
			// التحقق من القيم
			if(!TextUtils.isDouble(startseite_bearing)
			|| !TextUtils.isDouble(startseite_distance)
			|| startseite_bearing.equals("")
			|| startseite_distance.equals("")) {
				// Reached when either field is blank or not a number. The explicit empty test
				// rejects blank input whatever isDouble answers for it.
				Toast.makeText(this, getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				outputText = null;
				outputView.setVisibility(View.GONE);
				return;
			}			
			// المسافة بالمتر
			double distance = readDistance(distanceInput, unitSpinner);
			
			// إحداثيات نقطة البداية
			double[] koords = pointSelector.getCoordinates();
			// An array of any other length means the start point could not be read. The method
			// then returns without a message and leaves the previous output shown.
			if(koords.length != 2)
				return;
			
			// نوع الإهليلجي من الإعدادات، 0 إذا كان غير صالح
			Settings settings = new Settings(this);
			// unit falls back to 0 only for the calls that take it (Swiss grid, Swiss grid
			// plus and Gauss-Krüger). Every Ellipsoid in this method is still built from the raw
			// settings.ellipsoidType.
			int unit = settings.ellipsoidType;
			if(!NumberUtils.isSupportedDatumIndex(unit))
				unit = 0;
			
			double[] koordinaten = Geodesic.direct(koords[0], koords[1], distance, Double.parseDouble(startseite_bearing), 0, 
													new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF));
			// Stored before formatting, so the "use" menu item takes the new point even when a
			// formatter below throws.
			lastResult = koordinaten;

			// These indices follow the order of R.array.coordinates_type_values. Index 8 must stay
			// the Gauss-Krüger entry, because updateGkBoxVisibility shows the slice box for that
			// same index.
			if(targetIndex == 0)
				outputText = CoordinateFormatter.formatDecimal(this, outputView, koordinaten[0], koordinaten[1]);
			else if(targetIndex == 1)
				outputText = CoordinateFormatter.formatDegrees(this, outputView, koordinaten[0], koordinaten[1]);
			else if(targetIndex == 2)
				outputText = CoordinateFormatter.formatDms(this, outputView, koordinaten[0], koordinaten[1]);
			else if(targetIndex == 3)
				outputText = CoordinateFormatter.formatUtm(this, outputView, koordinaten[0], koordinaten[1], 
												   new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF));
			else if(targetIndex == 4)
				outputText = CoordinateFormatter.formatMgrs(this, outputView, koordinaten[0], koordinaten[1], 
												   new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF));	
			else if(targetIndex == 5)
				outputText = CoordinateFormatter.formatSwissGrid(this, outputView, koordinaten[0], koordinaten[1], unit);
			else if(targetIndex == 6)
				outputText = CoordinateFormatter.formatSwissGridPlus(this, outputView, koordinaten[0], koordinaten[1], unit);
			else if(targetIndex == 7)
				outputText = CoordinateFormatter.formatMaidenhead(this, outputView, koordinaten[0], koordinaten[1]);
			else if(targetIndex == 8) // رقم الشريحة يبدأ من 1
				outputText = CoordinateFormatter.formatGaussKrueger(this, outputView, koordinaten[0], koordinaten[1], gkSpinner.getSelectedIndex() + 1, unit);
			else if(targetIndex == 9)
				outputText = CoordinateFormatter.formatMercator(this, outputView, koordinaten[0], koordinaten[1], 
													   new Ellipsoid(settings.ellipsoidType,settings.ellipsoidA,settings.ellipsoidInvF));
			else if(targetIndex == 10)
				outputText = CoordinateFormatter.formatGeohash(this, outputView, koordinaten[0], koordinaten[1]);
			else
				outputView.setVisibility(View.GONE);
		}
		catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesProjection", "c12", 4, "getProjection", e); outputView.setVisibility(View.GONE); }
	}
	
	/**
	 * نقل إحداثيات نقطة الإخراج لاستخدامها تشكيل جديد.
	 */
	private void setFirstValue() {
		try {
			// lastResult is null until the first projection runs. Choosing "use" before that
			// throws here, and the catch reports it through ErrorDisplay.
			if(lastResult.length != 2)
				return;
			
			// النتيجة تصبح نقطة البداية
			pointSelector.setCoordinates(lastResult[0], lastResult[1]);
						
			// إعادة تعيين إدخال إلى الأصل
			distanceInput.setText("");
			// Index 0 is meters, matching readDistance.
			unitSpinner.select(0);
			bearingInput.setText("");
			outputView.setVisibility(View.GONE);
		} catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesProjection", "c12", 5, "setFirstValue", e); }
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        try	{
        	gccApplication app = (gccApplication)getApplication();
            if(app.hasOrientation()) {
                setRequestedOrientation(app.getOrientation());
            }
        	
        	// setTheme runs before setContentView so the inflated layout picks up the theme.
        	Settings settings = new Settings(this);
        	setTheme(settings.themeResource);
            setContentView(R.layout.coordinates_projection);
            
            // نموذج إحداثيات نقطة البداية
            pointSelector = new CoordinatesController(this, 1);
            // حقول الإدخال
            bearingInput = (EditText)findViewById(R.id.coordinates_bearing_1);
            distanceInput = (EditText)findViewById(R.id.coordinates_distance);
            // إخراج النص عرض الحقل
            outputView = (TextView)findViewById(R.id.coordinates_output);
            // مربع شريحة Gauss-Krüger
            gkSpinnerBox = (LinearLayout)findViewById(R.id.coordinates_gkspinner_box);
            // اختيار وحدة المسافة
            unitSpinner = new SimpleChoice(this, R.id.small_spinner_1, R.array.coordinates_unit_values, R.string.coordinates_unit_label);
            // اختيار نوع الإخراج
            targetSpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.coordinates_type_values, R.string.coordinates_target_select);
            // تحديث ظهور مربع Gauss-Krüger عند تغيير النوع
            targetSpinner.getValueView().addTextChangedListener(createTextWatcher());
            // مربع الإدخال لاختيار شريحة كروجر
            gkSpinner = new TruncatingChoice(this, R.id.spinner_gk, R.array.coordinates_gk_values, R.string.coordinates_gk_select);
            gkSpinner.select(0); // الشريحة الأولى
            // زر "حساب"
            Button button = (Button)findViewById(R.id.coordinates_button);
            button.setOnClickListener(createClickListener());
            
            // تنسيق الإخراج الافتراضي من الإعدادات
            targetSpinner.select(settings.coordinatesFormat);
        }
        catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesProjection", "c12", 1, "onCreate", e); }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try	{
			return MenuHelper.inflateProjectionMenu(this, menu);		
		}
		catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesProjection", "c12", 2, "onCreateOptionsMenu", e); }
		// Reached only when building the menu throws. Returning false keeps the menu from being
		// shown.
		return false;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try	{
			// آخر نتيجة للنسخ
			String prevOut = outputText;
			// The projection menu carries a "use" item that turns the last result into the new
			// start point.
			if(MenuHelper.isUseItem(this, item)) {
				setFirstValue();
				return true;
			}
			else if(MenuHelper.isClearItem(this, item)) {
				pointSelector.clearForm();
				bearingInput.setText("");
				distanceInput.setText("");
				Settings setTemp = new Settings(this);
				targetSpinner.select(setTemp.coordinatesFormat);
				unitSpinner.select(0);
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				outputText = null;
				updateGkBoxVisibility();
			}
			else if(MenuHelper.handleCopy(this, item, prevOut))
				return true;
		} catch(Exception e) { ErrorDisplay.showError(this, "actCoordinatesProjection", "c12", 3, "onOptionsItemSelected", e); }
		// The clear branch also ends here. Only "use" and a handled copy return true directly.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Both state overrides only call super. lastResult and outputText are not written to the
	 * bundle.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	}
}
