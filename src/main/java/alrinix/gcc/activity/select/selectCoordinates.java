/*
 * Shows a themed list of coordinate tools, each row with a name, a label and an optional icon read
 * from the app's assets, and starts the matching tool screen when a row is tapped. onCreate
 * applies the stored orientation and theme, inflates the shared select layout, fills the list
 * through fillList and attaches a click listener. The listener passes the tapped position to
 * openSelection, which reads the same model map that fillList used and maps that row's name
 * resource id to a target activity. The options menu is built and handled by MenuHelper, and every
 * failure is reported through ErrorDisplay with a per-method number.
 */
package alrinix.gcc.activity.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.actCoordinatesConvert;
import alrinix.gcc.activity.actCoordinatesCrossBearing;
import alrinix.gcc.activity.actCoordinatesDateConvert;
import alrinix.gcc.activity.actCoordinatesDistance;
import alrinix.gcc.activity.actCoordinatesEquilateralTriangle;
import alrinix.gcc.activity.actCoordinatesIntersectBearing;
import alrinix.gcc.activity.actCoordinatesIntersectCircle;
import alrinix.gcc.activity.actCoordinatesIntersectDistanceThree;
import alrinix.gcc.activity.actCoordinatesIntersectDistanceTwo;
import alrinix.gcc.activity.actCoordinatesIntersectLines;
import alrinix.gcc.activity.actCoordinatesIntersection;
import alrinix.gcc.activity.actCoordinatesMidpoint;
import alrinix.gcc.activity.actCoordinatesProjection;
import alrinix.gcc.activity.actCoordinatesResection;
import alrinix.gcc.activity.actCoordinatesThreePointCenter;
import alrinix.gcc.activity.actGeohash;
import alrinix.gcc.activity.actSettings;
import alrinix.gcc.activity.catalog.CoordinatesList;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The screen state is the model plus a context reference. No list data is kept outside the
 * adapter, so a new list is built from the model each time onCreate runs.
 */
public class selectCoordinates extends Activity
{
	/**
	 * Maps keyed by list position hold string resource ids for names and labels, and asset file
	 * names for icons. fillList and openSelection both index these maps by the same position, so a
	 * row on screen and its click target always come from the same key.
	 */
	private CoordinatesList model = new CoordinatesList();

	/**
	 * Stays null until onCreate assigns it. openSelection starts every activity through it, so
	 * clicks can only work after onCreate has run past that assignment.
	 */
	Context context;

    /**
     * Decodes an image from the "coordinates/" asset folder. For example, the name "x.png" opens
     * "coordinates/x.png". It returns null when the file cannot be opened or read.
     */
    private Drawable loadDrawable(String image)
    {
        try
        {
            // try-with-resources closes the asset stream whether decoding succeeds or throws.
            try (InputStream stream = getAssets().open("coordinates/" + image))
            {
                return Drawable.createFromStream(stream, null);
            }
        }
        catch (IOException e)
        {
            // A missing or unreadable icon gives a null row image instead of aborting the whole
            // list in fillList.
            return null;
        }
    }

	/**
	 * Builds a click listener that forwards only the row position. The view and the id are
	 * ignored, so the target depends on the model alone.
	 */
	private AdapterView.OnItemClickListener createItemClickListener()
	{
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				openSelection(position);
			}
		};

		return listener;
	}

	/**
	 * Finds the tapped row's name resource id and compares it with each known tool name in turn.
	 * Each matching branch starts one activity and returns at once, so at most one screen opens
	 * per tap. An id that matches no branch opens nothing.
	 */
	private void openSelection(int position)
	{
	    try
        {
		    // If the position has no key in the map, value is null, and the first comparison
		    // throws while unboxing it. The catch below reports that error instead of crashing.
		    Integer value = model.names.get(position);
		    Intent i;

		    // An Integer compared with an int is unboxed, so this is a numeric comparison of
		    // resource ids, not an identity check. For example, a row whose name id is
		    // coordinates_type_distance falls through to the branch that starts
		    // actCoordinatesDistance.
		    if (value == R.string.coordinates_type_converter)
		    {
			    i = new Intent(selectCoordinates.this, actCoordinatesConvert.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_intersection_bearing)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesIntersectBearing.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_intersection_distance_two)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesIntersectDistanceTwo.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_intersection_distance_three)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesIntersectDistanceThree.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_intersection_circle)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesIntersectCircle.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_intersection_lines)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesIntersectLines.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_projection)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesProjection.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_distance)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesDistance.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_midpoint)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesMidpoint.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_threepointcenter)
		    {
			    i = new Intent(selectCoordinates.this,
							    actCoordinatesThreePointCenter.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_equilateraltriangle)
		    {
			    i = new Intent(selectCoordinates.this,
							    actCoordinatesEquilateralTriangle.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_intersection)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesIntersection.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_resection)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesResection.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_cross_bearing)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesCrossBearing.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_date_converter)
		    {
			    i = new Intent(selectCoordinates.this,
					    actCoordinatesDateConvert.class);
			    context.startActivity(i);
			    return;
		    }

		    if (value == R.string.coordinates_type_geohash)
		    {
			    i = new Intent(selectCoordinates.this,
					    actGeohash.class);
			    context.startActivity(i);
			    return;
		    }

		    // The settings entry is the only branch that adds an extra. It passes mode 1 so that
		    // actSettings knows which settings to show.
		    if (value == R.string.coordinates_settings)
		    {
			    i = new Intent(selectCoordinates.this, actSettings.class);
			    i.putExtra("mode", 1);
			    context.startActivity(i);
			    return;
		    }
	    }
        catch (Exception ex)
        {
            // Number 5 marks a failure in row selection. The other methods use 1 to 4, so a report
            // shows which step failed.
            ErrorDisplay.showError(selectCoordinates.this, "selectCoordinates",
                    "sc1", 5,
                    "selectedCoordinate", ex);
        }
	}

	/**
	 * Converts the model maps into three parallel arrays and hands them to the list adapter. Index
	 * i of each array describes row i.
	 */
	private void fillList()
	{
        try
        {
            HashMap<Integer, Integer> names = model.names;
            HashMap<Integer, Integer> labels = model.labels;
            HashMap<Integer, String> images = model.icons;

            // All three arrays are sized from names. The labels and icons maps therefore need
            // entries for the same positions.
            Drawable image[] = new Drawable[names.size()];
            String name[] = new String[names.size()];
            String label[] = new String[names.size()];

            // This loop assumes the keys are exactly 0 to size-1. A missing name or label key
            // gives null to getString, which throws, and then no adapter is set.
            for(int i = 0; i < names.size(); i++)
            {
                name[i] = getResources().getString(names.get(i));
                label[i] = getResources().getString(labels.get(i));

                // Icons are optional for each row. A row without an asset name, or with a failed
                // load, gets a null image.
                if(images.get(i) != null)
                    image[i] = loadDrawable(images.get(i));
                else
                    image[i] = null;
            }

            ListView select = findViewById(R.id.select_list);
            // The adapter takes the image array as well as the text, so it draws the icons next to
            // each name and label.
            select.setAdapter(new NullableImageAdapter(this,
                    R.layout.select_item_coordiantes, image, name, label));
        }
        catch (Exception ex)
        {
            // When this error is reported, the ListView stays without an adapter, so the screen
            // shows an empty list.
            ErrorDisplay.showError(selectCoordinates.this, "selectCoordinates",
                    "sc1", 4,
                    "fillList", ex);
        }
	}

	/**
	 * The order matters: theme before layout, and layout before any findViewById call. A failure
	 * at any step is reported, and the steps after it are skipped.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
        {
            // The cast requires the application class to be gccApplication. The orientation is
            // only forced when one has been stored.
            gccApplication currentApp = (gccApplication) getApplication();
            if (currentApp.hasOrientation())
            {
                setRequestedOrientation(currentApp.getOrientation());
            }

            // context used to start the selected activities
            context = this;

            Settings settings = new Settings(this);
            // The theme has to be set before setContentView, because views inflated earlier would
            // not pick it up.
            setTheme(settings.themeResource);

            setContentView(R.layout.select);

            // fillList looks up select_list, so it must run after setContentView has inflated the
            // layout.
            fillList();

            ListView select = findViewById(R.id.select_list);
            select.setOnItemClickListener(createItemClickListener());

            TextView headline = findViewById(R.id.action_bar_title);
            headline.setText(getResources().getString(R.string.coordinates_name));
        }
        catch(Exception ex)
        {
            ErrorDisplay.showError(selectCoordinates.this, "selectCoordinates",
                    "sc1", 1,
                    "onCreate", ex);
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // MenuHelper supplies the shared home menu used by every select screen.
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(this, "selectCoordinates",
                    "sc1", 2,
                    "onCreateOptionsMenu", ex);
        }

        // Returning false after an error means the options menu is not shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // MenuHelper gets the first chance to handle the item. A true result consumes the
            // event.
            if(MenuHelper.handleMenuItem(this, item))
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(this, "selectCoordinates",
                    "sc1", 3,
                    "onOptionsItemSelected", ex);
        }

        // This is reached when the helper did not handle the item or threw, so the framework's
        // default handling still runs.
        return super.onOptionsItemSelected(item);
    }
}
