/*
 * Builds the home-screen widget that opens the formula solver. For each widget id it reads the
 * skin from Settings, fills the shared widget layout with the formula solver label, and makes
 * visible only the image view for that skin, with the launch intent attached to it. The result is
 * sent to the AppWidgetManager, and a failure on one id is reported through ErrorDisplay before
 * the loop moves on.
 */
package alrinix.gcc.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.actFormulaSolver;
import alrinix.gcc.constants.ErrorDisplay;

public class formula extends AppWidgetProvider
{
	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] widgets)
	{
		// All ids receive the same views; only the final update call uses the id.
		for (int id: widgets)
		{
			try
			{
				Settings settings = new Settings(context);
			    PendingIntent pending = PendingIntent.getActivity(context, 0, new Intent(context, actFormulaSolver.class), 0);
			    RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget);

			    view.setTextViewText(R.id.widget_text, context.getResources().getString(R.string.formulasolver_name));

			    // The two named skins each get their own image view; the other two views are
			    // hidden with GONE so they take no space.
			    if(settings.skin == R.style.light)
		    	{
				    view.setViewVisibility(R.id.widget_image, View.GONE);
				    view.setViewVisibility(R.id.widget_image_gccom, View.GONE);
				    view.setViewVisibility(R.id.widget_image_light, View.VISIBLE);

				    view.setImageViewResource(R.id.widget_image_light, R.drawable.icon_formula);
				    view.setOnClickPendingIntent(R.id.widget_image_light, pending);
				}
			    else if(settings.skin == R.style.gccom)
			    {
				    view.setViewVisibility(R.id.widget_image, View.GONE);
				    view.setViewVisibility(R.id.widget_image_light, View.GONE);
				    view.setViewVisibility(R.id.widget_image_gccom, View.VISIBLE);

				    view.setImageViewResource(R.id.widget_image_gccom, R.drawable.icon_formula);
				    view.setOnClickPendingIntent(R.id.widget_image_gccom, pending);
				}
			    else
			    {
				    // Any other skin value lands here and uses the default image view.
				    view.setViewVisibility(R.id.widget_image_light, View.GONE);
				    view.setViewVisibility(R.id.widget_image_gccom, View.GONE);
				    view.setViewVisibility(R.id.widget_image, View.VISIBLE);

				    view.setImageViewResource(R.id.widget_image, R.drawable.icon_formula);
				    view.setOnClickPendingIntent(R.id.widget_image, pending);
				}

			    // Skipped when any earlier call throws, leaving this widget's previous views in
			    // place.
			    manager.updateAppWidget(id, view);
			}
			catch(Exception e)
			{
				// The catch is inside the loop, so the remaining ids are still updated.
				ErrorDisplay.showError(context, "formulaWidget", "fw", 1, "onUpdate", e);
			}
		}
	}
}
