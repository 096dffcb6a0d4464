/*
 * Presents the E-related tools as a list of name and label rows and opens the chosen one on tap.
 * onCreate sets the stored orientation and theme, inflates the shared select layout, fills it from
 * the model and installs a click listener. The listener hands the tapped position to
 * openSelection, which reads that row's name resource id from the same model and starts the
 * matching activity. The menu comes from MenuHelper, and errors are shown through ErrorDisplay
 * with the "se1" tag.
 */
package alrinix.gcc.activity.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.activity.actEPosition;
import alrinix.gcc.activity.actERange;
import alrinix.gcc.activity.actESearch;
import alrinix.gcc.activity.catalog.EPositionList;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectE extends Activity
{
	/**
	 * Position-keyed maps of string resource ids for names and labels. The list rows and the click
	 * targets are both read from these keys.
	 */
	private EPositionList model = new EPositionList();

	/**
	 * Set to this in onCreate and used to start the chosen activity. It is null until then.
	 */
	Context context;

	/**
	 * Forwards only the row position to openSelection.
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
	 * Three independent checks without a return. Each checks whether the row's name id equals one
	 * tool's name id and starts that tool if so. An unknown id opens nothing, and a missing key
	 * gives a null value that throws while unboxing and is reported.
	 */
	private void openSelection(int position)
	{
	    try
        {
            Integer value = model.names.get(position);

            // The Integer is unboxed for this numeric comparison. For example, a row whose name id
            // is e_search_name fails this check and the next, then starts actESearch.
            if (value == R.string.e_position_name)
            {
                Intent i1 = new Intent(selectE.this, actEPosition.class);
                context.startActivity(i1);
            }

            if (value == R.string.e_range_name)
            {
                Intent i2 = new Intent(selectE.this, actERange.class);
                context.startActivity(i2);
            }

            if (value == R.string.e_search_name)
            {
                Intent i3 = new Intent(selectE.this, actESearch.class);
                context.startActivity(i3);
            }
        }
        catch (Exception ex)
        {
            // Code 5 marks a selection failure. The other methods report 1 to 4.
            ErrorDisplay.showError(selectE.this, "selectE",
                    "se1", 5,
                    "selectedE", ex);
        }
	}

	/**
	 * Turns the position-keyed resource ids into parallel string arrays for a text-only adapter.
	 */
	private void fillList()
	{
        try
        {
            HashMap<Integer, Integer> names = model.names;
            HashMap<Integer, Integer> labels = model.labels;

            String name[] = new String[names.size()];
            String label[] = new String[names.size()];

            // This loop requires both maps to hold keys 0 to size-1. A missing key makes getString
            // throw, and then no adapter is attached.
            for(int i = 0; i < names.size(); i++)
            {
                name[i] = getResources().getString(names.get(i));
                label[i] = getResources().getString(labels.get(i));
            }

            ListView select = findViewById(R.id.select_list);
            // name[i] and label[i] become row i of the two-line item layout.
            select.setAdapter(new TextSubAdapter(this, R.layout.select_item, name, label));
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectE.this, "selectE",
                    "se1", 4,
                    "fillList", ex);
        }
	}

	/**
	 * Order matters here: the theme goes before setContentView, and every findViewById call comes
	 * after it. An exception skips all the steps after it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
        {
            gccApplication currentApp = (gccApplication) getApplication();
            if (currentApp.hasOrientation())
            {
                setRequestedOrientation(currentApp.getOrientation());
            }

            // context used to start the selected activities
            context = this;

            Settings settings = new Settings(this);
            // Applying the theme after setContentView would leave the inflated views unthemed.
            setTheme(settings.themeResource);

            setContentView(R.layout.select);

            // fillList needs the inflated select_list, so it runs right after setContentView.
            fillList();

            ListView select = findViewById(R.id.select_list);
            select.setOnItemClickListener(createItemClickListener());

            TextView headline = findViewById(R.id.action_bar_title);
            headline.setText(getResources().getString(R.string.e_select));
        }
        catch(Exception ex)
        {
            ErrorDisplay.showError(selectE.this, "selectE",
                    "se1", 1,
                    "onCreate", ex);
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // If building the shared menu throws, the method returns false, and no options menu is
            // displayed.
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectE.this, "selectE",
                    "se1", 2,
                    "onCreateOptionsMenu", ex);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // Items MenuHelper does not handle, or that throw, fall through to the framework's
            // default handler.
            if(MenuHelper.handleMenuItem(this, item))
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectE.this, "selectE",
                    "se1", 3,
                    "onOptionsItemSelected", ex);
        }

        return super.onOptionsItemSelected(item);
    }
}
