/*
 * Lists the supported hash kinds as name and label rows, and opens one hash screen configured by
 * the chosen row. onCreate applies the stored orientation and theme, inflates the shared select
 * layout, fills the list from the model and sets a click listener. Unlike a per-tool dispatch,
 * openSelection always starts actHash and sends that row's name resource id as the "hash" extra.
 * Menu work goes to MenuHelper, and failures to ErrorDisplay with the "sh1" tag.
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
import alrinix.gcc.activity.actHash;
import alrinix.gcc.activity.catalog.HashIds;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectHash extends Activity
{
	/**
	 * Position-keyed maps of string resource ids. The names map serves both as row text and as the
	 * value sent to actHash.
	 */
	private HashIds model = new HashIds();

	/**
	 * Assigned in onCreate and used to launch actHash. It is null before that.
	 */
	Context context;

	/**
	 * Only the position is used from the click.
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
	 * Every row opens the same activity, so rows differ only in the extra sent. For example,
	 * tapping row 2 sends names.get(2) as "hash", which is the same id whose text fillList showed
	 * for row 2.
	 */
	private void openSelection(int position)
	{
	    try
        {
            HashMap<Integer, Integer> names = model.names;

            Intent i1 = new Intent(selectHash.this, actHash.class);
            // The receiving screen tells the hash kinds apart by this resource id, so the name ids
            // in the model must stay unique for each hash kind.
            i1.putExtra("hash", names.get(position));

            context.startActivity(i1);
        }
        catch (Exception ex)
        {
            // Code 5 identifies a failure during selection. The other methods use 1 to 4.
            ErrorDisplay.showError(selectHash.this, "selectHash",
                    "sh1", 5,
                    "selectedHash", ex);
        }
	}

	/**
	 * Resolves the name and label ids for every position into parallel arrays for the text
	 * adapter.
	 */
	private void fillList()
	{
        try
        {
            HashMap<Integer, Integer> names = model.names;
            HashMap<Integer, Integer> labels = model.labels;

            String name[] = new String[names.size()];
            String label[] = new String[names.size()];

            // This loop assumes both maps contain keys 0 to size-1. A gap makes getString throw,
            // and the list is left without an adapter.
            for(int i=0; i < names.size(); i++)
            {
                name[i] = getResources().getString(names.get(i));
                label[i] = getResources().getString(labels.get(i));
            }

            ListView select = findViewById(R.id.select_list);
            select.setAdapter(new TextSubAdapter(this, R.layout.select_item, name, label));
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectHash.this, "selectHash",
                    "sh1", 4,
                    "fillList", ex);
        }
	}

	/**
	 * The theme is set before setContentView, and the list is filled only after the layout exists.
	 * An error skips the remaining steps.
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
            // The theme must come before setContentView so the inflated views use it.
            setTheme(settings.themeResource);

            setContentView(R.layout.select);

            // This depends on select_list, which setContentView has just inflated.
            fillList();

            ListView select = findViewById(R.id.select_list);
            select.setOnItemClickListener(createItemClickListener());

            TextView headline = findViewById(R.id.action_bar_title);
            headline.setText(getResources().getString(R.string.hash_select));
        }
        catch(Exception ex)
        {
            ErrorDisplay.showError(selectHash.this, "selectHash",
                    "sh1", 1,
                    "onCreate", ex);
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // If MenuHelper throws, execution falls through to return false, and no menu is shown.
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectHash.this, "selectHash",
                    "sh1", 2,
                    "onCreateOptionsMenu", ex);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // Items not consumed by MenuHelper, including those whose handling threw, fall through
            // to the framework.
            if(MenuHelper.handleMenuItem(this, item))
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectHash.this, "selectHash",
                    "sh1", 3,
                    "onOptionsItemSelected", ex);
        }

        return super.onOptionsItemSelected(item);
    }
}
