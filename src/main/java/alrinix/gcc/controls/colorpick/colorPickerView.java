/*
 * HSV colour picker view that holds the colour as alpha, hue, saturation and value fields and
 * derives the ARGB colour from them on demand. onSizeChanged lays out the square and the bar and
 * builds the bar's gradient, and onDraw paints both from the current fields. A touch gesture picks
 * the square or the bar on ACTION_DOWN, then each down or move updates the fields, redraws and
 * notifies the listener. setColor notifies the listener only when asked to.
 */
package alrinix.gcc.controls.colorpick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square for the current hue, with a hue bar at its right.
 * Touching or dragging in either part changes the colour and tells the listener.
 */
public class colorPickerView extends View
{
	public interface OnColorChangedListener
	{
		void onColorChanged(int color);
	}

	/**
	 * Hue bar gradient stops, top to bottom, at hues 360, 300, 240, 180, 120, 60 and 0, so the
	 * position on the bar maps linearly to hue.
	 */
	private static final int[] HUES = { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };

	private OnColorChangedListener listener;
	/**
	 * HSV carries no alpha, so setColor keeps it here and getColor puts it back; touch input never
	 * changes it.
	 */
	private int alpha = 0xFF;
	private float hue = 0f;
	private float sat = 0f;
	private float val = 0f;

	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF svRect = new RectF();
	private final RectF hueRect = new RectF();
	private Shader hueShader;
	/** 0 = nothing, 1 = the square, 2 = the hue bar, set on ACTION_DOWN. */
	private int tracking = 0;

	public colorPickerView(Context context)
	{
		this(context, null);
	}

	public colorPickerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public colorPickerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		marker.setStyle(Paint.Style.STROKE);
		marker.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		// The activity moves focus here so that its field watchers skip programmatic refreshes.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setOnColorChangedListener(OnColorChangedListener l)
	{
		listener = l;
	}

	public int getColor()
	{
		return Color.HSVToColor(alpha, new float[] { hue, sat, val });
	}

	public void setColor(int color)
	{
		setColor(color, false);
	}

	public void setColor(int color, boolean callback)
	{
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);
		hue = hsv[0];
		sat = hsv[1];
		val = hsv[2];
		invalidate();
		if (callback && listener != null)
			listener.onColorChanged(getColor());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Height defaults to three quarters of the width, for example 300 for a width of 400,
		// unless the spec forces another size.
		int height = resolveSize(width * 3 / 4, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		float pad = 8 * getResources().getDisplayMetrics().density;
		// The bar is at least one pad wide. For example, at w = 800 and density 2, pad is 16 and
		// bar is 100, so the square spans x 16 to 668 and the bar spans x 684 to 784, with a gap
		// of one pad between them.
		float bar = Math.max(pad, w / 8f);
		svRect.set(pad, pad, w - bar - 2 * pad, h - pad);
		hueRect.set(w - bar - pad, pad, w - pad, h - pad);
		// The gradient depends only on the bar's rectangle, so it is rebuilt on resize rather than
		// on every draw.
		hueShader = new LinearGradient(0, hueRect.top, 0, hueRect.bottom, HUES, null, Shader.TileMode.CLAMP);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Before the first layout both rectangles are empty and hueShader is still null, so
		// nothing is drawn.
		if (svRect.width() <= 0 || svRect.height() <= 0)
			return;
		int pure = Color.HSVToColor(new float[] { hue, 1f, 1f });
		Shader white = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP);
		Shader black = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		// Multiplying a horizontal white-to-hue gradient by a vertical white-to-black one gives
		// white top-left, the pure hue top-right and black along the bottom, matching sat along x
		// and val rising upwards.
		fill.setShader(new ComposeShader(white, black, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(svRect, fill);
		fill.setShader(hueShader);
		canvas.drawRect(hueRect, fill);

		// The marker switches colour so it contrasts with the bright or dark background under it.
		marker.setColor(val > 0.5f ? Color.BLACK : Color.WHITE);
		float x = svRect.left + sat * svRect.width();
		float y = svRect.top + (1f - val) * svRect.height();
		canvas.drawCircle(x, y, hueRect.width() / 6f, marker);
		marker.setColor(Color.BLACK);
		float hy = hueRect.top + (1f - hue / 360f) * hueRect.height();
		canvas.drawRect(hueRect.left, hy - 2, hueRect.right, hy + 2, marker);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// The split is the middle of the gap, 676 in the example above, so a touch in the
				// gap goes to the nearer part.
				tracking = x > (svRect.right + hueRect.left) / 2 ? 2 : 1;
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracking = 0;
				return true;
			default:
				return super.onTouchEvent(event);
		}
		if (tracking == 1)
		{
			// Clamping keeps a drag that leaves the square pinned to its edge, so sat and val stay
			// within 0 to 1.
			sat = clamp((x - svRect.left) / svRect.width());
			val = 1f - clamp((y - svRect.top) / svRect.height());
		}
		else if (tracking == 2)
		{
			// The bar runs from 360 at the top to 0 at the bottom.
			hue = 360f * (1f - clamp((y - hueRect.top) / hueRect.height()));
		}
		invalidate();
		if (listener != null)
			listener.onColorChanged(getColor());
		return true;
	}

	private static float clamp(float f)
	{
		return f < 0f ? 0f : (f > 1f ? 1f : f);
	}
}
