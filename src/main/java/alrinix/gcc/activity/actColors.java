/*
 * Keeps a color picker and up to four text fields in step, showing the picked color in one of ten
 * models chosen from a selector (CMY, CMYK, HEX, HSL, HSV, RGB, YIQ, YUV, YCbCr and unscaled
 * YCbCr, by index 0 to 9) and turning typed values back into a picker color. When the picker
 * reports a change, showColorValues converts the color from HSV into the selected model and writes
 * labelled text into the fields, copying the same text into each field's tag. When the user edits
 * a focused field, applyColorInput reads all fields, strips labels and units, converts the values
 * back to HSV and sets the picker. Watchers act only on the focused field, and the picker takes
 * focus before values are written, so shown values are not read back as input. The tags act as the
 * last shown value: a focused field that still shows it is cleared, a field left empty gets it
 * back, and applyColorInput reads it in place of an empty field.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.BaseConverter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.colorpick.ColorConverter;
import alrinix.gcc.controls.colorpick.colorPickerView;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.gccApplication;

/**
 * Color conversion activity
 */
public class actColors extends Activity
{
	/**
	 * Source and target of every conversion; its color is the single value that the fields
	 * display.
	 */
	private colorPickerView colorPicker;
	/**
	 * Selector whose index picks the color model; every display, parse and input rule below
	 * switches on it.
	 */
	private TruncatingChoice typeSelector;
	/**
	 * First of the three component fields, reused for every model with a label such as "C: " or
	 * "R: " in front of the number.
	 */
	private EditText output1;
	private EditText output2;
	private EditText output3;
	/**
	 * Fourth field, shown only for CMYK (K) and HEX (the whole "#RRGGBB" string); hidden for the
	 * other models.
	 */
	private EditText output4;

	/**
	 * Builds the watcher on the selector's value text, so a new model choice redraws the fields
	 * and swaps which characters they accept.
	 */
	private TextWatcher createTypeWatcher()
	{
		TextWatcher typeWatcher = new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				// Taking focus from the fields first keeps the output watchers, which act only on
				// a focused field, from reading the new text back as input.
				colorPicker.requestFocus();
				showColorValues(colorPicker.getColor());

				// HEX (2) accepts hex digits; every other model accepts signed decimals.
				if (typeSelector.getSelectedIndex() == 2)
				{
					output1.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					output2.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					output3.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					output4.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

					output1.setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEFabcdef"));
					output2.setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEFabcdef"));
					output3.setKeyListener(DigitsKeyListener.getInstance("0123456789ABCDEFabcdef"));
					// Only the fourth field also takes '#', since it holds the whole "#RRGGBB"
					// value.
					output4.setKeyListener(DigitsKeyListener.getInstance("#0123456789ABCDEFabcdef"));
				}
				else
				{
					output1.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);
					output2.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);
					output3.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);
					output4.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);

					// Minus and dot are allowed because some components, such as I, Q, U and V,
					// can be negative or fractional.
					output1.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
					output2.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
					output3.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
					output4.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
				}
			}
		};

		return typeWatcher;
	}

	/**
	 * Builds the watcher for the fourth field, which either carries K for CMYK or a whole hex code
	 * that is split across the first three fields.
	 */
	private TextWatcher createHexWatcher(final Context context, final EditText editText)
	{
		TextWatcher hexWatcher = new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				// Acts only while the user is typing in this field; text set by showColorValues
				// lands while the picker holds focus and is ignored.
				if (editText.isFocused())
				{
					String hexOutput = editText.getText().toString();

					// In CMYK (1) this field is K and is applied as the other fields are. Otherwise
					// six characters is a bare RRGGBB and seven carries a leading mark. For
					// "#1A2B3C", the first character is dropped and the fields become "1A", "2B"
					// and "3C".
					if (typeSelector.getSelectedIndex() == 1)
					{
						applyColorInput();
					}
					else if (hexOutput.length() == 6 || hexOutput.length() == 7)
					{
						if (hexOutput.length() == 7)
						{
							hexOutput = hexOutput.substring(1);
						}

						try
						{
							// These fields are not focused, so their own watchers ignore this text
							// and only the single applyColorInput call below runs.
							output1.setText(hexOutput.substring(0, 2));
							output2.setText(hexOutput.substring(2, 4));
							output3.setText(hexOutput.substring(4, 6));
						}
						catch (Exception e)
						{
							ErrorDisplay.showError(context, "actColor", "c2", 6, "hexListener", e);
						}

						// Any length other than 6 or 7 is treated as incomplete and leaves the
						// color unchanged until more is typed.
						applyColorInput();
					}
				}
			}
		};

		return hexWatcher;
	}

	/**
	 * Builds the watcher for one of the first three fields; any edit the user makes there
	 * recomputes the picker color from all fields.
	 */
	private TextWatcher createOutputWatcher(final EditText editText)
	{
		TextWatcher outputWatcher = new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				if (editText.isFocused())
				{
					applyColorInput();
				}
			}
		};

		return outputWatcher;
	}

	/**
	 * Builds the picker listener that redraws the fields whenever the picked color changes.
	 */
	private colorPickerView.OnColorChangedListener createColorListener(final Activity activity)
	{
		colorPickerView.OnColorChangedListener mColorChangedListener = new colorPickerView.OnColorChangedListener()
		{
			@Override
			public void onColorChanged(int color)
			{
				colorPicker.requestFocus();
				showColorValues(color);
			}
		};

		return mColorChangedListener;
	}

	/**
	 * Reduces shown text such as "C: 12.500 %" to a bare number string, and in hex mode also
	 * converts it to decimal; it returns "0" whenever the text cannot be read.
	 */
	private String normalizeValue(String value, boolean converterBase)
	{
		// An empty field counts as zero, so later checks never see an empty string from here.
		if (value.length() == 0)
		{
			return "0";
		}

		// Keeps only the text after the last colon, which drops labels like "Cb: ".
		while (value.contains(":"))
		{
			value = value.substring(value.indexOf(":") + 1).trim();
		}

		// Cuts at the character before the percent sign, which removes the space the display puts
		// in front of it: "50.000 %" becomes "50.000".
		while (value.contains("%"))
		{
			value = value.substring(0, value.lastIndexOf("%") - 1).trim();
		}

		// The hue fields end in " \u00B0" in the same way.
		while (value.contains("\u00B0"))
		{
			value = value.substring(0, value.lastIndexOf("\u00B0")).trim();
		}

		// In hex mode each value is converted from base 16 to base 10, so "1A" becomes "26"; a
		// value that fails to convert becomes "0".
		if (converterBase)
		{
			String result = "0";

			try
			{
				result = BaseConverter.convertBase(value, 16, 10);
			}
			catch (Exception e)
			{
			}

			return result;
		}

		// Anything left that is not a valid double, such as a lone "-", is read as zero.
		if (TextUtils.isDouble(value))
		{
			return value;
		}
		else
		{
			return "0";
		}
	}

	/**
	 * Converts a picker color to the selected model and writes it to the fields; each branch also
	 * stores the same text as the field's tag, which the focus listener and applyColorInput use as
	 * the last shown value.
	 */
	private void showColorValues(int intColor)
	{
		try
		{
			int type = typeSelector.getSelectedIndex();

			float[] floatColor = new float[3];
			double[] doubleColor = new double[3];

			// Android gives hue in degrees 0 to 360 and saturation and value as fractions 0 to 1;
			// every branch starts from this HSV triple.
			Color.colorToHSV(intColor, floatColor);

			for (int i = 0; i < floatColor.length; i++)
			{
				double value = floatColor[i];

				if (i == 0)
				{
					doubleColor[i] = value;
				}
				else
				{
					doubleColor[i] = value;
				}
			}

			// HSV -> CMY
			if (type == 0)
			{
				double[] rgbColor;
				double[] cmyColor;

				// CMY needs only three fields, so the fourth is hidden.
				output4.setVisibility(View.GONE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				cmyColor = ColorConverter.rgbToCmy(rgbColor);

				// The converter's fractions are shown as percentages with three decimals, so 0.5
				// becomes "50.000 %".
				cmyColor[0] *= 100.0;
				cmyColor[1] *= 100.0;
				cmyColor[2] *= 100.0;

				output1.setText("C: " + TextUtils.formatFixed(cmyColor[0], 3, false) + " %");
				output2.setText("M: " + TextUtils.formatFixed(cmyColor[1], 3, false) + " %");
				output3.setText("Y: " + TextUtils.formatFixed(cmyColor[2], 3, false) + " %");
				
				// The tag matches the text exactly, so a field that still shows it counts as
				// unchanged when it gains focus.
				output1.setTag(("C: " + TextUtils.formatFixed(cmyColor[0], 3, false) + " %"));
				output2.setTag(("M: " + TextUtils.formatFixed(cmyColor[1], 3, false) + " %"));
				output3.setTag(("Y: " + TextUtils.formatFixed(cmyColor[2], 3, false) + " %"));
			}

			// HSV -> CMYK
			if (type == 1)
			{
				double[] rgbColor;
				double[] cmykColor;

				// CMYK uses the fourth field for K.
				output4.setVisibility(View.VISIBLE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				cmykColor = ColorConverter.rgbToCmyk(rgbColor);

				cmykColor[0] *= 100.0;
				cmykColor[1] *= 100.0;
				cmykColor[2] *= 100.0;
				cmykColor[3] *= 100.0;

				output1.setText("C: " + TextUtils.formatFixed(cmykColor[0], 3, false) + " %");
				output2.setText("M: " + TextUtils.formatFixed(cmykColor[1], 3, false) + " %");
				output3.setText("Y: " + TextUtils.formatFixed(cmykColor[2], 3, false) + " %");
				output4.setText("K: " + TextUtils.formatFixed(cmykColor[3], 3, false) + " %");
				
				output1.setTag(("C: " + TextUtils.formatFixed(cmykColor[0], 3, false) + " %"));
				output2.setTag(("M: " + TextUtils.formatFixed(cmykColor[1], 3, false) + " %"));
				output3.setTag(("Y: " + TextUtils.formatFixed(cmykColor[2], 3, false) + " %"));
				output4.setTag(("K: " + TextUtils.formatFixed(cmykColor[3], 3, false) + " %"));
			}

			// HSV -> HEX
			if (type == 2)
			{
				double[] rgbColor;
				String[] hexColor;
				StringBuilder hexOutput;

				// HEX shows the three channel pairs plus the whole code in the fourth field.
				output4.setVisibility(View.VISIBLE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				hexColor = ColorConverter.rgbToHex(rgbColor);

				hexOutput = new StringBuilder();
				hexOutput.append("#");
				hexOutput.append("" + hexColor[0]);
				hexOutput.append("" + hexColor[1]);
				hexOutput.append("" + hexColor[2]);

				// The channel fields get the pairs as the converter returns them, while the
				// combined code below is upper-cased.
				output1.setText("R: " + hexColor[0]);
				output2.setText("G: " + hexColor[1]);
				output3.setText("B: " + hexColor[2]);
				output4.setText(hexOutput.toString().toUpperCase());
				
				output1.setTag(("R: " + hexColor[0]));
				output2.setTag(("G: " + hexColor[1]));
				output3.setTag(("B: " + hexColor[2]));
				output4.setTag(hexOutput.toString().toUpperCase());
			}

			// HSV -> HSL
			if (type == 3)
			{
				double[] rgbColor;
				double[] hslColor;

				output4.setVisibility(View.GONE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				hslColor = ColorConverter.rgbToHsl(rgbColor);

				// Hue stays in degrees; only saturation and lightness are scaled to percent.
				hslColor[1] *= 100.0;
				hslColor[2] *= 100.0;

				output1.setText("H: " + TextUtils.formatFixed(hslColor[0], 3, false) + " \u00B0");
				output2.setText("S: " + TextUtils.formatFixed(hslColor[1], 3, false) + " %");
				output3.setText("L: " + TextUtils.formatFixed(hslColor[2], 3, false) + " %");
				
				output1.setTag(("H: " + TextUtils.formatFixed(hslColor[0], 3, false) + " \u00B0"));
				output2.setTag(("S: " + TextUtils.formatFixed(hslColor[1], 3, false) + " %"));
				output3.setTag(("L: " + TextUtils.formatFixed(hslColor[2], 3, false) + " %"));
			}

			// HSV
			if (type == 4)
			{
				output4.setVisibility(View.GONE);

                // These values are not used after this branch, so scaling them here in place has
                // no effect on other models.
                doubleColor[1] *= 100.0;
                doubleColor[2] *= 100.0;

				output1.setText("H: " + TextUtils.formatFixed(doubleColor[0], 3, false) + " \u00B0");
				output2.setText("S: " + TextUtils.formatFixed(doubleColor[1], 3, false) + " %");
				output3.setText("V: " + TextUtils.formatFixed(doubleColor[2], 3, false) + " %");
				
				output1.setTag(("H: " + TextUtils.formatFixed(doubleColor[0], 3, false) + " \u00B0"));
				output2.setTag(("S: " + TextUtils.formatFixed(doubleColor[1], 3, false) + " %"));
				output3.setTag(("V: " + TextUtils.formatFixed(doubleColor[2], 3, false) + " %"));
			}

			// HSV -> RGB
			if (type == 5)
			{
				double[] rgbColor;

				output4.setVisibility(View.GONE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);

				// RGB components are shown with no unit suffix and no scaling.
				output1.setText("R: " + TextUtils.formatFixed(rgbColor[0], 3, false));
				output2.setText("G: " + TextUtils.formatFixed(rgbColor[1], 3, false));
				output3.setText("B: " + TextUtils.formatFixed(rgbColor[2], 3, false));
				
				output1.setTag(("R: " + TextUtils.formatFixed(rgbColor[0], 3, false)));
				output2.setTag(("G: " + TextUtils.formatFixed(rgbColor[1], 3, false)));
				output3.setTag(("B: " + TextUtils.formatFixed(rgbColor[2], 3, false)));
			}

			// HSV -> YIQ
			if (type == 6)
			{
				double[] rgbColor;
				double[] yiqColor;

				output4.setVisibility(View.GONE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				yiqColor = ColorConverter.rgbToYiqDefault(rgbColor);

				yiqColor[0] *= 100.0;
				yiqColor[1] *= 100.0;
				yiqColor[2] *= 100.0;

				output1.setText("Y: " + TextUtils.formatFixed(yiqColor[0], 3, false) + " %");
				output2.setText("I: " + TextUtils.formatFixed(yiqColor[1], 3, false) + " %");
				output3.setText("Q: " + TextUtils.formatFixed(yiqColor[2], 3, false) + " %");
				
				output1.setTag(("Y: " + TextUtils.formatFixed(yiqColor[0], 3, false) + " %"));
				output2.setTag(("I: " + TextUtils.formatFixed(yiqColor[1], 3, false) + " %"));
				output3.setTag(("Q: " + TextUtils.formatFixed(yiqColor[2], 3, false) + " %"));
			}

			// HSV -> YUV
			if (type == 7)
			{
				double[] rgbColor;
				double[] yuvColor;

				output4.setVisibility(View.GONE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				yuvColor = ColorConverter.rgbToYuv(rgbColor);

				yuvColor[0] *= 100.0;
				yuvColor[1] *= 100.0;
				yuvColor[2] *= 100.0;

				output1.setText("Y: " + TextUtils.formatFixed(yuvColor[0], 3, false) + " %");
				output2.setText("U: " + TextUtils.formatFixed(yuvColor[1], 3, false) + " %");
				output3.setText("V: " + TextUtils.formatFixed(yuvColor[2], 3, false) + " %");
				
				output1.setTag(("Y: " + TextUtils.formatFixed(yuvColor[0], 3, false) + " %"));
				output2.setTag(("U: " + TextUtils.formatFixed(yuvColor[1], 3, false) + " %"));
				output3.setTag(("V: " + TextUtils.formatFixed(yuvColor[2], 3, false) + " %"));
			}

			// HSV -> YCbCr
			if (type == 8)
			{
				double[] rgbColor;
				double[] yCbCrColor;

				output4.setVisibility(View.GONE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				yCbCrColor = ColorConverter.rgbToYcbcr(rgbColor);

				yCbCrColor[0] *= 100.0;
				yCbCrColor[1] *= 100.0;
				yCbCrColor[2] *= 100.0;

				// YCbCr components are multiplied by 100 but shown without a percent sign;
				// normalizeValue reads them back unchanged.
				output1.setText("Y: " + TextUtils.formatFixed(yCbCrColor[0], 3, false));
				output2.setText("Cb: " + TextUtils.formatFixed(yCbCrColor[1], 3, false));
				output3.setText("Cr: " + TextUtils.formatFixed(yCbCrColor[2], 3, false));
				
				output1.setTag(("Y: " + TextUtils.formatFixed(yCbCrColor[0], 3, false)));
				output2.setTag(("Cb: " + TextUtils.formatFixed(yCbCrColor[1], 3, false)));
				output3.setTag(("Cr: " + TextUtils.formatFixed(yCbCrColor[2], 3, false)));
			}

			// HSV -> Unscaled YCbCr
			if (type == 9)
			{
				double[] rgbColor;
				double[] yCbCrColor;

				output4.setVisibility(View.GONE);

				rgbColor = ColorConverter.hsvToRgb(doubleColor);
				yCbCrColor = ColorConverter.rgbToYcbcrUnscaled(rgbColor);

				yCbCrColor[0] *= 100.0;
				yCbCrColor[1] *= 100.0;
				yCbCrColor[2] *= 100.0;

				output1.setText("Y: " + TextUtils.formatFixed(yCbCrColor[0], 3, false));
				output2.setText("Pb: " + TextUtils.formatFixed(yCbCrColor[1], 3, false));
				output3.setText("Pr: " + TextUtils.formatFixed(yCbCrColor[2], 3, false));
				
				output1.setTag(("Y: " + TextUtils.formatFixed(yCbCrColor[0], 3, false)));
				output2.setTag(("Pb: " + TextUtils.formatFixed(yCbCrColor[1], 3, false)));
				output3.setTag(("Pr: " + TextUtils.formatFixed(yCbCrColor[2], 3, false)));
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(actColors.this, "actColor", "c2", 8, "getColorOutput", e);
		}
	}
	
	/**
	 * Builds the focus handler that makes the tag act as a placeholder: entering a field still
	 * showing its value clears it, and leaving it empty restores the value.
	 */
	private View.OnFocusChangeListener createFocusListener(final EditText editText)
	{
		View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (editText.isFocused())
				{
					// Only untouched text is cleared, so a value the user already edited is kept
					// for further editing.
					if (editText.getText().toString().equals(editText.getTag().toString()))
					{
						editText.setText("");
					}
				}
				else
				{
					String Text = editText.getText().toString();
					String tag = editText.getTag().toString();
					
					// restore the last shown value when the field was left empty
					if (Text.equals(""))
					{
						editText.setText(tag);
					}
				}
			}
		};
		
		return focusListener;
	}

	/**
	 * Reads all fields, converts them from the selected model to HSV and moves the picker there;
	 * it returns early when the values cannot be read as numbers.
	 */
	private void applyColorInput()
	{
		try
		{
			int type = typeSelector.getSelectedIndex();
			// HEX is the only model whose fields are parsed as base 16.
			boolean converterBase = (type == 2);

			String value1 = output1.getText().toString().trim();
			String value2 = output2.getText().toString().trim();
			String value3 = output3.getText().toString().trim();
			String value4 = output4.getText().toString().trim();
			
			// An empty field falls back to its tag, so clearing one field and typing in another
			// keeps the first field's last shown value.
			if (value1.length() == 0)
				value1 = output1.getTag().toString().trim();
			
			if (value2.length() == 0)
				value2 = output2.getTag().toString().trim();
			
			if (value3.length() == 0)
				value3 = output3.getTag().toString().trim();
			
			// The fourth field only has a meaningful tag in CMYK and HEX, where it is visible.
			if ((type == 1 || type == 2) && value4.length() == 0)
				value4 = output4.getTag().toString().trim();
			
			// After this step each value is a decimal string; in hex mode "R: 1A" becomes "26".
			value1 = normalizeValue(value1, converterBase);
			value2 = normalizeValue(value2, converterBase);
			value3 = normalizeValue(value3, converterBase);
			value4 = normalizeValue(value4, converterBase);

			// Non-hex models need three numeric components; CMYK also checks the fourth below.
			if (type != 2 && (value1.equals("") || value2.equals("") || value3.equals("") || !TextUtils.isDouble(value1) || !TextUtils.isDouble(value2) || !TextUtils.isDouble(value3)))
			{
				return;
			}

			if (type == 1 && (value4.equals("") || !TextUtils.isDouble(value4)))
			{
				return;
			}

			if (type == 2 && (value1.equals("") || value2.equals("") || value3.equals("") || value4.equals("")))
			{
				return;
			}

			// The three or four input components, in whatever model is selected.
			double[] inputColor = { Double.parseDouble(value1), Double.parseDouble(value2), Double.parseDouble(value3) };

			// CMYK and HEX pass four values; all other models use the first three.
			if (type == 1 || type == 2)
			{
				inputColor = new double[] { Double.parseDouble(value1), Double.parseDouble(value2), Double.parseDouble(value3), Double.parseDouble(value4) };
			}

			// HSV
			double[] hsvColor = { 0, 0, 0 };

			// CMY
			if (type == 0)
			{
				double[] rgbColor = ColorConverter.cmyToRgb(inputColor);
				hsvColor = ColorConverter.rgbToHsv(rgbColor);
			}

			// CMYK
			if (type == 1)
			{
				double[] rgbColor = ColorConverter.cmykToRgb(inputColor);
				hsvColor = ColorConverter.rgbToHsv(rgbColor);
			}

			// HEX
			if (type == 2)
			{
				hsvColor = ColorConverter.rgbToHsv(inputColor);
			}

			// HSL
			if (type == 3)
			{
				// HSL input comes back through RGB before becoming HSV, with the two numbers
				// passed to the converter as given.
				hsvColor = ColorConverter.rgbToHsv(ColorConverter.hslToRgb(inputColor, 100, 255));
			}

			// HSV
			if (type == 4)
			{
				// The fields hold S and V in percent; HSVToColor takes them as 0..1.
				hsvColor = new double[] { inputColor[0], inputColor[1] / 100.0, inputColor[2] / 100.0 };
			}

			// RGB
			if (type == 5)
			{
				hsvColor = ColorConverter.rgbToHsv(inputColor);
			}

			// YIQ
			if (type == 6)
			{
				hsvColor = ColorConverter.rgbToHsv(ColorConverter.yiqToRgbDefault(inputColor));
			}

			// YUV
			if (type == 7)
			{
				hsvColor = ColorConverter.rgbToHsv(ColorConverter.yuvToRgb(inputColor));
			}

			// YCbCr
			if (type == 8)
			{
				hsvColor = ColorConverter.rgbToHsv(ColorConverter.ycbcrToRgb(inputColor));
			}

			// Unscaled YCbCr
			if (type == 9)
			{
				hsvColor = ColorConverter.rgbToHsv(ColorConverter.ycbcrToRgbUnscaled(inputColor));
			}

			// Android's HSVToColor takes floats, so the doubles are narrowed here.
			float[] floatColor = new float[hsvColor.length];

			for (int i = 0; i < hsvColor.length; i++)
			{
				floatColor[i] = (float) hsvColor[i];
			}

			int intColor = Color.HSVToColor(floatColor);
			// Setting the picker is the last step; its own listener, if it fires, redraws the
			// fields.
			colorPicker.setColor(intColor);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(actColors.this, "actColor", "c2", 7, "setColorOutput", e);
		}
	}


	/**
	 * Create the Activity
	 * @param savedInstanceState  The last saved state of this Activity
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		// The super call runs first, as Android requires.
		super.onCreate(savedInstanceState);

		try
		{
			// A fixed orientation held by the application object is applied before any layout is
			// set.
			gccApplication globalVariable = (gccApplication) getApplication();
			if (globalVariable.hasOrientation())
			{
				setRequestedOrientation(globalVariable.getOrientation());
			}

			Settings prefs = new Settings(this);
			// The theme must be set before setContentView for it to apply to this layout.
			setTheme(prefs.themeResource);

			// The layout differs by settings, but both must supply the same view ids looked up
			// below.
			if (!prefs.isBeta())
				setContentView(R.layout.colors);
			else
				setContentView(R.layout.colors_pro);

			colorPicker = (colorPickerView) findViewById(R.id.color_picker_view);

			output1 = (EditText) findViewById(R.id.colors_output_1);
			output2 = (EditText) findViewById(R.id.colors_output_2);
			output3 = (EditText) findViewById(R.id.colors_output_3);
			output4 = (EditText) findViewById(R.id.colors_output_4);

			// The fields start in numeric mode because the selector starts at RGB (5), which is
			// not hex.
			output1.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);
			output2.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);
			output3.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);
			output4.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER);

			output1.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
			output2.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
			output3.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
			output4.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));

			typeSelector = new TruncatingChoice(this, R.id.spinner_1, R.array.colors_type_values, R.string.colors_type_label);
			// RGB is selected before the selector's text watcher is attached below.
			typeSelector.select(5);

			// Listeners are added after the fields and selector exist, since each one reads them.
			colorPicker.setOnColorChangedListener(createColorListener(this));
			typeSelector.getValueView().addTextChangedListener(createTypeWatcher());

			output1.addTextChangedListener(createOutputWatcher(output1));
			output2.addTextChangedListener(createOutputWatcher(output2));
			output3.addTextChangedListener(createOutputWatcher(output3));
			// The fourth field gets the hex watcher, which also serves CMYK's K value.
			output4.addTextChangedListener(createHexWatcher(this, output4)); 
			
			output1.setOnFocusChangeListener(createFocusListener(output1));
			output2.setOnFocusChangeListener(createFocusListener(output2));
			output3.setOnFocusChangeListener(createFocusListener(output3));
			output4.setOnFocusChangeListener(createFocusListener(output4));

			// Start color: hue 200 degrees, half saturation, half value.
			float hsv[] = new float[] { 200, 0.5f, 0.5f };
			int color = Color.HSVToColor(hsv);

			colorPicker.setColor(color, true);
			colorPicker.setFocusable(true);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(actColors.this, "actColor", "c2", 1, "onCreate", e);
		}
	}

	/**
	 * Create the options menu
	 * @param menu  The menu object
	 * @return      True, if the menu could be created
	 */
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			// The shared helper decides which items the menu shows.
			return MenuHelper.inflateDefaultHomeMenu(actColors.this, menu);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(actColors.this, "actColor", "c2", 2, "onCreateOptionsMenu", e);
			// False tells Android to show no menu after a failure.
			return false;
		}
	}

	/**
	 * Handle actions from options menu items
	 * @param item  The menu item that was selected
	 * @return      True, if the event was handled
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			if (MenuHelper.handleMenuItem(actColors.this, item))
			{
				return true;
			}
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(actColors.this, "actColor", "c2", 3, "onOptionsItemSelected", e);
		}

		// Items the helper did not handle, or that failed, go to the default handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Restore Activity state
	 * @param savedInstanceState  The last saved state of this Activity
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

		try
		{
			// Only the color is read back; a missing key yields 0 from the Bundle.
			int color = savedInstanceState.getInt("color");

			colorPicker.setColor(color, true);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(actColors.this, "actColor", "c2", 5, "onRestoreInstanceState", e);
		}
	}

	/**
	 * Save Activity state
	 * @param outState  The bundle the state of this Activity is saved into
	 */
	public void onSaveInstanceState(Bundle outState)
	{
		try
		{
			// The field texts, model index and color are stored under fixed keys.
			String output_1 = output1.getText().toString();
			String output_2 = output2.getText().toString();
			String output_3 = output3.getText().toString();
			String output_4 = output4.getText().toString();

			int type = typeSelector.getSelectedIndex();
			int color = colorPicker.getColor();

			outState.putString("output_1", output_1);
			outState.putString("output_2", output_2);
			outState.putString("output_3", output_3);
			outState.putString("output_4", output_4);

			outState.putInt("type", type);
			outState.putInt("color", color);
		}
		catch (Exception e)
		{
			ErrorDisplay.showError(actColors.this, "actColor", "c2", 4, "onSaveInstanceState", e);
		}

		// The super call runs even when saving the fields failed, so the framework's own view
		// state is still saved.
		super.onSaveInstanceState(outState);
	}
}
