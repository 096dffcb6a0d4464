/*
 * Reads coordinates typed into an Android activity's text fields and turns them into a decimal
 * angle or a latitude/longitude result by validating the text and handing parsed numbers to the
 * geodesy converters. Each read method looks up its EditText views by id, replaces a blank field
 * with a default that it also writes back to the view, checks the characters, range-checks some
 * formats, then calls one converter. Failure gives NaN for single angles and an empty array for
 * the others, so callers must test for those. The errorShown flag is shared by every method of one
 * instance, so only the first validation or conversion failure produces a toast.
 */
package alrinix.gcc.coordinates;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import alrinix.gcc.R;
import alrinix.gcc.geodesy.AngleConverter;
import alrinix.gcc.geodesy.Ellipsoid;
import alrinix.gcc.geodesy.GaussKrugerConverter;
import alrinix.gcc.geodesy.GeohashCodec;
import alrinix.gcc.geodesy.MaidenheadDecoder;
import alrinix.gcc.geodesy.MercatorConverter;
import alrinix.gcc.geodesy.SwissGridConverter;
import alrinix.gcc.geodesy.UtmConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;

public class CoordinateReader
{
	/**
	 * Passed with tag to every ErrorDisplay.showError call, together with a number that differs
	 * per method (1 decimal, 2 degrees, 3 DMS, 4 UTM, 5 MGRS, 6 and 7 the two Swiss grid readers,
	 * 8 Maidenhead, 9 Gauss-Krüger, 10 Mercator, 11 geohash).
	 */
	private final String operation = "read";
	private final String tag = "coord.r";
	/**
	 * Set to true by the first toast and never cleared in this class, so later bad input on the
	 * same instance is rejected silently; the ErrorDisplay path ignores it.
	 */
	private boolean errorShown;

	public CoordinateReader()
	{
		errorShown = false;
	}

	protected static boolean isMaidenhead(String data)
	{
		// Upper-casing first lets lowercase locators such as "jn58td" match the uppercase
		// character classes below.
		data = data.toUpperCase();

		// Requires two letters A–R, then optionally two digits followed by any number of letter
		// pairs A–X, each optionally followed by two digits; "JN58TD" passes, while "JN5" fails
		// because digits come only in pairs.
		if (!data.matches("[A-R]{2}([0-9]{2}([A-X]{2}([0-9]{2})?)*)?"))
		{
			return false;
		}

		return true;
	}

	// Decimal
	protected double readDecimal(Activity activity, int inputID0, int inputID1, int selectedID)
	{
		// Builds the value by joining an integer-part field and a fractional-part field with a
		// dot; selectedID 1 prefixes a minus sign. For example "12", "05" with selectedID 1 gives
		// "-12.05", which parses to -12.05.
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			EditText input1 = (EditText) activity.findViewById(inputID1);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();
			String raw2 = "";

			if (selectedID == 1)
				raw2 = "-";

			// A blank field becomes "0" both in the string and in the view, so the user sees the
			// value that was actually used.
			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}

			// Both parts must pass TextUtils.isDigitsOnly; the sign comes only from selectedID,
			// never from the text.
			if (!TextUtils.isDigitsOnly(raw0) || !TextUtils.isDigitsOnly(raw1))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				// NaN instead of an exception, so callers must check Double.isNaN before using the
				// result.
				return Double.NaN;
			}
			else
			{
				return Double.parseDouble(raw2 + raw0 + "." + raw1);
			}
		}
		catch (Exception e)
		{
			// Any exception from view lookup or parsing is reported with code 1 and also yields
			// NaN.
			ErrorDisplay.showError(activity, operation, tag, 1, "readDEC", e);

			return Double.NaN;
		}
	}

	// Degrees
	protected double readDegrees(Activity activity, int inputID0, int inputID1, int inputID2, int selectedID)
	{
		// Reads degrees plus decimal minutes from three fields: whole degrees, the integer part of
		// the minutes and their fractional digits. The sign from selectedID is attached to the
		// degrees only.
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			EditText input1 = (EditText) activity.findViewById(inputID1);
			EditText input2 = (EditText) activity.findViewById(inputID2);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();
			String raw2 = input2.getText().toString().trim();
			String raw3 = "";

			if (selectedID == 1)
				raw3 = "-";

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}
			if (raw2.equals(""))
			{
				raw2 = "0";
				input2.setText("0");
			}

			if (!TextUtils.isDigitsOnly(raw0) || !TextUtils.isDigitsOnly(raw1) || !TextUtils.isDigitsOnly(raw2))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return Double.NaN;
			}
			else
			{
				// For "48", "30", "5" with selectedID 1 this gives data0 = -48 and data1 = 30.5,
				// which are handed to AngleConverter.degreesMinutesToDecimal.
				double data0 = Double.parseDouble(raw3 + raw0);
				double data1 = Double.parseDouble(raw1 + "." + raw2);

				return AngleConverter.degreesMinutesToDecimal(new double[] { data0, data1 });
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 2, "readDEG", e);

			return Double.NaN;
		}
	}

	// Maidenhead
	protected double[] readMaidenhead(Activity activity, int inputID0)
	{
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			String raw0 = input0.getText().toString().trim();

			// A blank locator defaults to "AA", which passes isMaidenhead.
			if (raw0.equals(""))
			{
				raw0 = "AA";
				input0.setText("AA");
			}

			if (!isMaidenhead(raw0))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return new double[] {};
			}
			else
			{
				// Text can match the pattern and still be refused by MaidenheadDecoder.decode;
				// that case gets its own toast and falls through to the empty array returned at
				// the end.
				try
				{
					return MaidenheadDecoder.decode(raw0);
				}
				catch (Exception e)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_mh), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 8, "readMH", e);
		}

		return new double[] {};
	}

	// MGRS
	protected double[] readMgrs(Activity activity, int zoneId, int bandIndex, int squareEastIndex, int squareNorthIndex, int northingId, int eastingId, Ellipsoid ellipsoid)
	{
		// Zone, northing and easting come from text fields, while the latitude band and the two
		// 100 km square letters arrive as spinner indices into resource arrays. Note the parameter
		// order: northingId comes before eastingId.
		try
		{
			EditText input0 = (EditText) activity.findViewById(zoneId);
			EditText input1 = (EditText) activity.findViewById(northingId);
			EditText input2 = (EditText) activity.findViewById(eastingId);
			String[] bands = activity.getResources().getStringArray(R.array.coordinates_hemisphere_values);
			String[] squareEastLetters = activity.getResources().getStringArray(R.array.coordinates_mgrs_squareE);
			String[] squareNorthLetters = activity.getResources().getStringArray(R.array.coordinates_mgrs_squareN);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();
			String raw2 = input2.getText().toString().trim();

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}
			if (raw2.equals(""))
			{
				raw2 = "0";
				input2.setText("0");
			}
			// Padding to five characters happens before the digit check, so the padded strings are
			// what get validated and parsed.
			raw1 = TextUtils.padWithZeros(raw1, 5);
			raw2 = TextUtils.padWithZeros(raw2, 5);

			if (!TextUtils.isDigitsOnly(raw0) || !TextUtils.isDigitsOnly(raw1) || !TextUtils.isDigitsOnly(raw2))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return new double[] {};
			}
			else
			{
				double easting = Double.parseDouble(raw2);
				double northing = Double.parseDouble(raw1);
				int zone = Integer.parseInt(raw0);

				// Zone must be 1–60, and easting and northing must lie within 0–100000 inclusive;
				// zone "0" or easting "100001" is rejected.
				if (zone < 1 || zone > 60 || easting < 0 || northing < 0 || easting > 100000 || northing > 100000)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
					}

					return new double[] {};
				}
				else
				{
					try
					{
						// An index outside a resource array throws here and is caught below,
						// giving the MGRS toast rather than an ErrorDisplay report.
						String band = bands[bandIndex];
						// Only the first character of the chosen band value is used.
						char latitudeBand = band.charAt(0);

						String squareEast = squareEastLetters[squareEastIndex];
						String squareNorth = squareNorthLetters[squareNorthIndex];
						// The square is the east letter followed by the north letter, e.g. "U" and
						// "V" give "UV".
						String square = squareEast + squareNorth;

						return UtmConverter.mgrsToLatLon(zone, latitudeBand, square, easting, northing, ellipsoid);
					}
					catch (Exception e)
					{
						if (!errorShown)
						{
							errorShown = true;
							Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_mgrs), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 5, "readMGRS", e);
		}

		return new double[] {};
	}

	// UTM
	protected double[] readUtm(Activity activity, int zoneId, int hemisphereIndex, int eastingId, int northingId, Ellipsoid ellipsoid)
	{
		// The hemisphere comes from a resource array by index; easting and northing accept a comma
		// as the decimal separator because it is replaced with a dot before validation.
		try
		{
			EditText input0 = (EditText) activity.findViewById(zoneId);
			EditText input1 = (EditText) activity.findViewById(northingId);
			EditText input2 = (EditText) activity.findViewById(eastingId);
			String[] hemispheres = activity.getResources().getStringArray(R.array.coordinates_hemisphereUTM_values);
			String raw0 = input0.getText().toString().trim();
			String raw1 = hemispheres[hemisphereIndex];
			String raw2 = input2.getText().toString().trim().replace(',', '.');
			// raw3 holds the northing and is read from input1, while raw2 holds the easting from
			// input2; the blank defaults below write back to the matching views.
			String raw3 = input1.getText().toString().trim().replace(',', '.');

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw2.equals(""))
			{
				raw2 = "0";
				input2.setText("0");
			}
			if (raw3.equals(""))
			{
				raw3 = "0";
				input1.setText("0");
			}

			// The zone must be plain digits, while easting and northing only need to pass
			// TextUtils.isDecimalNumber, so fractional metres are allowed.
			if (!TextUtils.isDigitsOnly(raw0) || !TextUtils.isDecimalNumber(raw2) || !TextUtils.isDecimalNumber(raw3))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return new double[] {};
			}
			else
			{
				double easting = Double.parseDouble(raw2);
				double northing = Double.parseDouble(raw3);
				int zone = Integer.parseInt(raw0);

				// Allowed ranges are zone 1–60, easting 160000–840000 and northing 0–10000000;
				// zone 32 with 500000/5400000 passes, while an easting of 100000 is rejected.
				if (zone < 1 || zone > 60 || easting < 160000 || easting > 840000 || northing < 0 || northing > 10000000)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
					}

					return new double[] {};
				}
				else
				{
					// Only the first character of the chosen hemisphere string is passed on. A
					// converter exception here is not caught locally, so it reaches ErrorDisplay
					// with code 4 instead of showing a toast.
					char hemisphere = raw1.charAt(0);
					return UtmConverter.utmToLatLon(zone, hemisphere, easting, northing, ellipsoid);
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 4, "readUTM", e);
		}

		return new double[] {};
	}

	// Mercator
	protected double[] readMercator(Activity activity, int inputID0, int inputID1, Ellipsoid ellipsoid)
	{
		// Both fields are validated with TextUtils.isDouble and passed in field order with the
		// ellipsoid to MercatorConverter.toGeographic; no comma replacement is done.
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			EditText input1 = (EditText) activity.findViewById(inputID1);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}

			if (!TextUtils.isDouble(raw0) || !TextUtils.isDouble(raw1))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return new double[] {};
			}
			else
			{
				double data0 = Double.parseDouble(raw0);
				double data1 = Double.parseDouble(raw1);

				// A converter failure shows the Mercator-specific toast and falls through to the
				// empty array.
				try
				{
					return MercatorConverter.toGeographic(data0, data1, ellipsoid);
				}
				catch (Exception e)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_mercator), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 10, "readMercator", e);
		}

		return new double[] {};
	}

	// DMS
	protected double readDms(Activity activity, int inputID0, int inputID1, int inputID2, int selectedID)
	{
		// Degrees and minutes must be plain digits, but the seconds field only needs to pass
		// isDouble, so "12.5" is accepted as seconds.
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			EditText input1 = (EditText) activity.findViewById(inputID1);
			EditText input2 = (EditText) activity.findViewById(inputID2);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();
			String raw2 = input2.getText().toString().trim();
			String raw3 = "";

			if (selectedID == 1)
				raw3 = "-";

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}
			if (raw2.equals(""))
			{
				raw2 = "0";
				input2.setText("0");
			}

			if (!TextUtils.isDigitsOnly(raw0) || !TextUtils.isDigitsOnly(raw1) || !TextUtils.isDouble(raw2))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return Double.NaN;
			}
			else
			{
				double data0 = Double.parseDouble(raw3 + raw0);
				double data1 = Double.parseDouble(raw1);
				double data2 = Double.parseDouble(raw2);

				// Seconds above 60 are rejected with their own toast, while exactly 60 passes;
				// minutes get no range check here.
				if (data2 > 60)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_seconds), Toast.LENGTH_SHORT).show();
					}

					return Double.NaN;
				}

				// For "10", "20", "30.5" with selectedID 0 the array {10, 20, 30.5} goes to
				// AngleConverter.degreesMinutesSecondsToDecimal.
				return AngleConverter.degreesMinutesSecondsToDecimal(new double[] { data0, data1, data2 });
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 3, "readDMS", e);

			return Double.NaN;
		}
	}

	// Geohash
	protected double[] readGeohash(Activity activity, int inputID0)
	{
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			String raw0 = input0.getText().toString().trim();

			// No character check is done before decoding; a blank field defaults to "s0", and any
			// malformed hash is left for GeohashCodec.decode to reject.
			if (raw0.equals(""))
			{
				raw0 = "s0";
				input0.setText("s0");
			}

			try
			{
				// A new codec is created on every call, so no codec state is kept between reads.
				GeohashCodec geohashCodec = new GeohashCodec();
				return geohashCodec.decode(raw0);
			}
			catch (Exception e)
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_geohash), Toast.LENGTH_SHORT).show();
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 11, "readGeohash", e);
		}

		return new double[] {};
	}

	// SG
	protected double[] readSg(Activity activity, int inputID0, int inputID1, int selectedID)
	{
		// Parses two numbers and passes them with the flag false and selectedID to
		// SwissGridConverter.toGeographic.
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			EditText input1 = (EditText) activity.findViewById(inputID1);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}

			if (!TextUtils.isDouble(raw0) || !TextUtils.isDouble(raw1))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return new double[] {};
			}
			else
			{
				double data0 = Double.parseDouble(raw0);
				double data1 = Double.parseDouble(raw1);

				try
				{
					return SwissGridConverter.toGeographic(data0, data1, false, selectedID);
				}
				catch (Exception e)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_sg), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 6, "readSG", e);
		}

		return new double[] {};
	}

	// SG, converted with the alternate flag set
	protected double[] readSgAlternate(Activity activity, int inputID0, int inputID1, int selectedID)
	{
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			EditText input1 = (EditText) activity.findViewById(inputID1);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}

			if (!TextUtils.isDouble(raw0) || !TextUtils.isDouble(raw1))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return new double[] {};
			}
			else
			{
				double data0 = Double.parseDouble(raw0);
				double data1 = Double.parseDouble(raw1);

				try
				{
					return SwissGridConverter.toGeographic(data0, data1, true, selectedID);
				}
				catch (Exception e)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_sg), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(activity, operation, tag, 7, "readSG", e);
		}

		return new double[] {};
	}

	// GK
	protected double[] readGaussKruger(Activity activity, int inputID0, int inputID1, int selectedID, int selectedID0)
	{
		// Both fields are validated as doubles, then handed to the converter in swapped order.
		try
		{
			EditText input0 = (EditText) activity.findViewById(inputID0);
			EditText input1 = (EditText) activity.findViewById(inputID1);
			String raw0 = input0.getText().toString().trim();
			String raw1 = input1.getText().toString().trim();

			if (raw0.equals(""))
			{
				raw0 = "0";
				input0.setText("0");
			}
			if (raw1.equals(""))
			{
				raw1 = "0";
				input1.setText("0");
			}

			if (!TextUtils.isDouble(raw0) || !TextUtils.isDouble(raw1))
			{
				if (!errorShown)
				{
					errorShown = true;
					Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_false), Toast.LENGTH_SHORT).show();
				}

				return new double[] {};
			}
			else
			{
				double data0 = Double.parseDouble(raw0);
				double data1 = Double.parseDouble(raw1);

				try
				{
					// The second field's value goes first and the first field's second, followed
					// by a fixed 0 and the two selection ids; a failure shows the Gauss-Krüger
					// toast and the empty array is returned.
					return GaussKrugerConverter.toGeographic(data1, data0, 0, selectedID, selectedID0);
				}
				catch (Exception e)
				{
					if (!errorShown)
					{
						errorShown = true;
						Toast.makeText(activity, activity.getResources().getString(R.string.err_coordinates_gk), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Exceptions outside the inner conversion, such as from view lookup, are reported with
			// code 9.
			ErrorDisplay.showError(activity, operation, tag, 9, "readGK", e);
		}

		return new double[] {};
	}
}
