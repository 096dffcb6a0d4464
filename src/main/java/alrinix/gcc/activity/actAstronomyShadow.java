/*
 * Computes the length and compass direction of the shadow cast by an object of a given height at
 * an entered local date, time, timezone and location. The calculate button runs calculateShadow.
 * It validates the text fields and strictly parses the date. It then gets the sun position from
 * AstroCalculator, using coordinates from the CoordinatesController and the ellipsoid from
 * Settings. Finally it divides the height by the tangent of the sun's altitude and builds the
 * multi-line text. lastOutput keeps the latest result for the menu's copy action, and the clear
 * action resets the form. onCreate must bind all views before any handler runs, because every
 * other method reads those fields.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.constants.AstroCalculator;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.Settings;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.SimpleChoice;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.coordinates.CoordinatesController;
import alrinix.gcc.gccApplication;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.UnitConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class actAstronomyShadow
extends Activity {

	/**
	 * Put after each output line and between output blocks.
	 */
	private static String lineSeparator = System.getProperty("line.separator");	// OS Line Separator
	
	private EditText yearInput;
	private EditText monthInput;
	private EditText dayInput;
	private EditText hourInput;
	private EditText minuteInput;
	private EditText secondInput;
	private EditText objectHeightInput;
	private TextView outputView;
	private SimpleChoice unitSpinner;
	private TruncatingChoice timezoneSpinner;
	private CoordinatesController locationStore;
	/**
	 * Holds null whenever no valid result is shown, and is passed to the copy handler in
	 * onOptionsItemSelected.
	 */
	private String lastOutput = null;
	
	// converts the entered height to meters, depending on the selected unit
	private double parseHeight(TextView target, SimpleChoice source) {
		
		// Index 1 multiplies by 1000, so "2.5" becomes 2500. Index 2 converts nautical miles and
		// index 3 converts feet. Index 0 or any other index leaves the number as entered. A
		// non-numeric text throws here, so calculateShadow validates the field first.
		int unit = source.getSelectedIndex();
		double result = Double.parseDouble(target.getText().toString().trim());

		if( unit == 1 ) result = result * 1000;
		if( unit == 2 ) result = UnitConverter.nauticalMilesToMeters(result);
		if( unit == 3 ) result = UnitConverter.feetToMeters(result);
		
		return result;
		
	}
	
	/**
	 * Built once in onCreate for the calculate button, and only forwards to calculateShadow.
	 */
	private View.OnClickListener createClickListener() {
		
		return new View.OnClickListener() {
			public void onClick(View v) {
				calculateShadow();
			}
		};
		
	} // createClickListener
	
	// timezone offset in hours of the selected spinner entry
	private double getTimezoneOffset() {
		
		// Each case number is the position in R.array.astronomy_timezone_values, so this switch
		// must stay in the same order as that array. Quarter hours appear as fractions, so 5.75 is
		// +5:45.
		switch( timezoneSpinner.getSelectedIndex() ) {
			case 0 : return -12; // (GMT-12:00) Eniwetok, Kwajalein                  
			case 1 : return -11; // (GMT-11:00) Midway Island, Samoa                 
			case 2 : return -10; // (GMT-10:00) Hawaii                               
			case 3 : return -9.5; // (GMT-9:30) Taiohae                               
			case 4 : return -9; // (GMT-9:00) Alaska                               
			case 5 : return -8; // (GMT-8:00) Pacific Time (US & Canada)           
			case 6 : return -7; // (GMT-7:00) Mountain Time (US & Canada)          
			case 7 : return -6; // (GMT-6:00) Central Time (US & Canada), Mexico City
			case 8 : return -5; // (GMT-5:00) Eastern Time (US & Canada), Bogota, Lima
			case 9 : return -4.5; // (GMT-4:30) Caracas  
			case 10 : return -4; // (GMT-4:00) Atlantic Time (Canada), La Paz        
			case 11 : return -3.5; // (GMT-3:30) Newfoundland                          
			case 12 : return -3; // (GMT-3:00) Brazil, Buenos Aires, Georgetown      
			case 13 : return -2.5; // (GMT-2:30) Falkland Is.                          
			case 14 : return -2; // (GMT-2:00) Mid-Atlantic.                         
			case 15 : return -1; // (GMT-1:00 hour) Azores, Cape Verde Islands       
			case 16 : return 0.0; // (GMT) Western Europe Time, London, Lisbon, Casablanca   
			case 17 : return 1.0; // (GMT +1:00 hour) Brussels, Copenhagen, Madrid    
			case 18 : return 2.0; // (GMT +2:00) Kaliningrad, South Africa           
			case 19 : return 3; // (GMT +3:00) Baghdad, Riyadh, Moscow, St. Petersburg. 
			case 20 : return 3.5; // (GMT +3:30) Tehran
			case 21 : return 4.0; // (GMT +4:00) Abu Dhabi, Muscat, Baku, Tbilisi    
			case 22 : return 4.5; // (GMT +4:30) Kabul                               
			case 23 : return 5; // (GMT +5:00) Ekaterinburg, Islamabad, Karachi, Tashkent.  
			case 24 : return 5.5; // (GMT +5:30) Bombay, Calcutta, Madras, New Delhi.
			case 25 : return 5.75; // (GMT +5:45) Kathmandu 
			case 26 : return 6; // (GMT +6:00) Almaty, Dhaka, Colombo              
			case 27 : return 6.5; // (GMT +6:30) Yangon, Mandalay                    
			case 28 : return 7; // (GMT +7:00) Bangkok, Hanoi, Jakarta             
			case 29 : return 8; // (GMT +8:00) Beijing, Perth, Singapore, Hong Kong 
			case 30 : return 9; // (GMT +9:00) Tokyo, Seoul, Osaka, Sapporo, Yakutsk
			case 31 : return 9.5; // (GMT +9:30) Adelaide, Darwin                    
			case 32 : return 10; // (GMT +10:00) Eastern Australia, Guam, Vladivostok
			case 33 : return 10.5; // (GMT +10:30) Lord Howe Island                   
			case 34 : return 11; // (GMT +11:00) Magadan, Solomon Islands, New Caledonia 
			case 35 : return 11.5; // (GMT +11:30) Norfolk Island                     
			case 36 : return 12; // (GMT +12:00) Auckland, Wellington, Fiji, Kamchatka 
			case 37 : return 12.75; // (GMT +12:45) Chatham Islands                    
			case 38 : return 13; // (GMT +13:00) Apia, Nukualofa                    
			case 39 : return 14; // (GMT +14:00) Line Islands, Tokelau               
		}
		
		// An index outside 0..39 falls back to 0 hours, the same offset as index 16.
		return 0;
		
	} // getTimezoneOffset
	
	private void calculateShadow() {
		
		try {
			
			String outputText = "";
			
			String year = yearInput.getText().toString().trim();
			String month = monthInput.getText().toString().trim();
			String day = dayInput.getText().toString().trim();
			String timeHour = hourInput.getText().toString().trim();
			String timeMinute = minuteInput.getText().toString().trim();
			String timeSecond = secondInput.getText().toString().trim();
			String height = objectHeightInput.getText().toString().trim();
			double timeZoneOffset = this.getTimezoneOffset();
				
			// Each field must pass its numeric check and also be non-empty. The seconds are then
			// limited to 0 ≤ s < 60. Because && short-circuits, the two parseDouble calls at the
			// end run only after the earlier checks have passed.
			boolean inputValid 
				= TextUtils.isInteger(year)
				&& TextUtils.isInteger(month)
				&& TextUtils.isInteger(day)
				&& TextUtils.isInteger(timeHour)
				&& TextUtils.isInteger(timeMinute)
				&& TextUtils.isDouble(timeSecond)
				&& TextUtils.isDouble(height)
				&& !year.equals("")
				&& !month.equals("")
				&& !day.equals("")
				&& !timeHour.equals("")
				&& !timeMinute.equals("")
				&& !timeSecond.equals("")
				&& !height.equals("")
				&& Double.parseDouble(timeSecond) >= 0.0
				&& Double.parseDouble(timeSecond) <  60.0;
			
			if( inputValid ) {
				
				// use this to check if entered values were false
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
				// The parts are joined with dashes to match the pattern above. Because parsing is
				// not lenient, impossible values such as month 13, day 30 of month 2 or hour 24
				// raise ParseException instead of rolling over.
				String inputDate = year + "-" + month + "-" + day + "-" + timeHour + "-" + timeMinute;
				// strict parsing rejects invalid dates
		        sdf.setLenient(false);
				// The parsed Date is discarded; the parse serves only as a validity check.
				try { sdf.parse(inputDate.trim()); } 
				catch (ParseException e) {
					
					Toast.makeText(actAstronomyShadow.this, 
							getResources().getString(R.string.err_astronomy_shadow_false), 
							Toast.LENGTH_SHORT).show();
					lastOutput = null;
					outputView.setVisibility(View.GONE);
					
					return;
					
				}

				double[] coord = locationStore.getCoordinates();
				// Without exactly two coordinate values the method returns silently, and the
				// previous output and lastOutput stay as they were.
				if( coord.length != 2 ) return;

				Settings settings = new Settings(actAstronomyShadow.this);
				Ellipsoid ellipsoid = new Ellipsoid(settings.ellipsoidType, settings.ellipsoidA, settings.ellipsoidInvF);
				// The output labels below show that result[9] is read as the sun's azimuth and
				// result[10] as its altitude, both in degrees.
				String[] result = AstroCalculator.getSunPosition(
						coord[0], coord[1],
						Integer.parseInt(year), Integer.parseInt(month),
						Integer.parseInt(day), Integer.parseInt(timeHour),
						Integer.parseInt(timeMinute), Double.parseDouble(timeSecond),
						timeZoneOffset, ellipsoid  );
				
				// add object height (Shaft)
				double shaft = parseHeight(objectHeightInput, unitSpinner);	
	
				// Converts the altitude from degrees to radians for Math.tan.
				double angle = Double.parseDouble( result[10] ) * Math.PI / 180.;
				// Shadow length is height / tan(altitude). A 10 m object with the sun at 45° casts
				// 10 m, and at 30° it casts about 17.32 m. A negative altitude gives a negative
				// length, which is treated as night below. An altitude of exactly 0 divides by
				// zero and gives Infinity rather than an exception.
				shaft = shaft / Math.tan(angle);
				
				if( shaft < 0 ) {
					outputText = getResources().getString(R.string.err_astronomy_shadow_night);
				} else {
					
					// The same length is shown in four units, each to four decimals.
					outputText += TextUtils.formatFixed(shaft, 4, false) + " m" + lineSeparator;
					outputText += TextUtils.formatFixed(shaft/1000., 4, false) + " km" + lineSeparator;
					outputText += TextUtils.formatFixed(UnitConverter.metersToNauticalMiles(shaft), 4, false) + " nm" + lineSeparator;
					outputText += TextUtils.formatFixed(UnitConverter.metersToFeet(shaft), 4, false) + " ft" + lineSeparator;
					
					// The shadow points away from the sun, so 180° is added and the result is
					// wrapped once. A sun azimuth of 250° gives 430°, which becomes 70°.
					double azimuth = Double.parseDouble( result[9] )+180.;
					if( azimuth > 360. ) azimuth -= 360.;

					// Adds the length heading in front of the unit lines built above, then appends
					// the direction block.
					outputText = getResources().getString(R.string.astronomy_shadow_length) + lineSeparator
						+ outputText + lineSeparator
						+ getResources().getString(R.string.astronomy_shadow_direction) + lineSeparator
						+ TextUtils.formatFixed(azimuth, 4, false) + "°" + lineSeparator + lineSeparator;
					
					// add sun azimuth and altitude
					outputText += getResources().getString(R.string.astronomy_shadow_sunaz) + lineSeparator
						+ TextUtils.formatFixed(Double.parseDouble( result[9] ), 2, false) + "°" + lineSeparator + lineSeparator
						+ getResources().getString(R.string.astronomy_shadow_sunalt) + lineSeparator
						+ TextUtils.formatFixed(Double.parseDouble( result[10] ), 2, false) + "°";
						
				}
				
			} else {
				Toast.makeText(actAstronomyShadow.this, 
					getResources().getString(R.string.err_astronomy_shadow_false), 
					Toast.LENGTH_SHORT).show();
				lastOutput = null;
				outputView.setVisibility(View.GONE);
				return;
			}
			// The night message is stored as well, so copy returns whatever text was last shown.
			lastOutput = outputText;
			
			if( outputText != "" ) {
				outputView.setText(outputText);
				outputView.setVisibility(View.VISIBLE);
			} else {
				outputView.setVisibility(View.GONE);
			}
			
		} catch ( Exception ex ) {
						  
			// Any exception during the calculation, including number parsing, is reported with
			// step code 4 and leaves the view as it was.
			ErrorDisplay.showError( this, "actAstronomyShadow", "a10", 4, "getShadow", ex);
			
		}
		
	} // calculateShadow
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			
			// Orientation and theme are applied before setContentView, so the layout is inflated
			// with the chosen theme.
			gccApplication app = (gccApplication)getApplication();
			if(app.hasOrientation())
				this.setRequestedOrientation(app.getOrientation());
			
			this.setTheme(new Settings(this).themeResource);
			
	        setContentView(R.layout.astronomy_shadow);
	        
	        // Supplies the latitude and longitude that calculateShadow reads through
	        // getCoordinates.
	        locationStore = new CoordinatesController(this, 1);
			yearInput = (EditText) this.findViewById(R.id.astronomy_shadow_year);
			monthInput = (EditText) this.findViewById(R.id.astronomy_shadow_month);
			dayInput = (EditText) this.findViewById(R.id.astronomy_shadow_day);
			hourInput = (EditText) this.findViewById(R.id.astronomy_shadow_hour);
			minuteInput = (EditText) this.findViewById(R.id.astronomy_shadow_minute);
			secondInput = (EditText) this.findViewById(R.id.astronomy_shadow_second);
			outputView = (TextView) this.findViewById(R.id.astronomy_shadow_output);
			objectHeightInput = (EditText) this.findViewById(R.id.astronomy_shadow_objectheight);
			
			unitSpinner = new SimpleChoice(
					this, 
					R.id.small_spinner, 
					R.array.astronomy_shadow_unit_values, 
					R.string.astronomy_shadow_unit_label );
			
			timezoneSpinner = new TruncatingChoice(
					this, 
					R.id.timezone,
					R.array.astronomy_timezone_values,
					R.string.astronomy_shadow_timezone_label );			
			// Index 16 maps to a 0-hour offset in getTimezoneOffset.
			timezoneSpinner.select(16); // greenwich time
			
		    Button calculateButton = (Button) findViewById(R.id.astronomy_shadow_button);
		    calculateButton.setOnClickListener(createClickListener());
			
		} catch ( Exception ex ) {
						  
			ErrorDisplay.showError( this, "actAstronomyShadow", "a10", 1, "onCreate", ex);
			
		}
	    
	} // OnCreate
	
	public boolean onCreateOptionsMenu(android.view.Menu menu) {

		try {		
		
			return MenuHelper.inflateDefaultActivityReturnMenu(this, menu);
		
		} catch ( Exception ex ) {						  
			ErrorDisplay.showError( this, "actAstronomyShadow", "a10", 2, "onCreateOptionsMenu", ex);
		}
		
		// Reached only if inflating the menu threw, so no menu is shown.
		return false;
		
	} // Menu Creation

	public boolean onOptionsItemSelected(MenuItem item) {
		
		try {
			
			// Taken before the clear branch runs, which means a copy always gets the result as it
			// stood at the moment of the tap.
			String outputText = lastOutput;
			
			// Clearing resets the location, the date and time fields, the timezone and the output.
			// The object height and the unit choice are kept.
			if (MenuHelper.isClearItem(this, item)) {
			
				locationStore.clearForm();
				yearInput.setText("");
				monthInput.setText("");
				dayInput.setText("");
				hourInput.setText("");
				minuteInput.setText("");
				secondInput.setText("");
				
				timezoneSpinner.select(16);
				
				outputView.setText("");
				outputView.setVisibility(View.GONE);
				lastOutput = null;

			}
			else if( MenuHelper.handleCopy(this, item, outputText) ) {
				return true;
			}
			
	    } catch ( Exception ex ) {
		  
			ErrorDisplay.showError( this, "actAstronomyShadow", "a10", 3, "onOptionsItemSelected", ex);
	    }

        // A handled clear and any unhandled item both end here; only a successful copy returns
        // early.
        return super.onOptionsItemSelected(item);
        
	} // Menu Click
	
	/**
	 * Only the default state saving runs; lastOutput is not written into the bundle.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
	
	/**
	 * Only the default restore runs, so lastOutput stays null until the next calculation.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
	
} // Activity
