/*
 * Shows the Morse modes as name and label rows and opens the Morse screen in the chosen mode.
 * onCreate applies the stored orientation and theme, inflates the shared select layout, fills the
 * list from the model and attaches a click listener. openSelection does not read the model. It
 * sends the tapped row index as the "mode" extra to actMorseCode, so the model's key order defines
 * which mode each row selects. Menu actions go to MenuHelper, and errors to ErrorDisplay with the
 * "sm1" tag.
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
import alrinix.gcc.activity.actMorseCode;
import alrinix.gcc.activity.catalog.MorseList;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.util.HashMap;

public class selectMorse extends Activity
{
	/**
	 * Position-keyed maps of string resource ids used only for display. Reordering the entries
	 * changes which mode index a row sends.
	 */
	private MorseList model = new MorseList();

	/**
	 * Set in onCreate and used to start actMorseCode. It is null until then.
	 */
	Context context;

	/**
	 * Only the row position reaches openSelection.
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
	 * Every row starts the same activity. For example, tapping the third row sends mode 2,
	 * whatever text that row shows.
	 */
	private void openSelection(int position)
	{
        try
        {
            Intent i = new Intent(selectMorse.this, actMorseCode.class);

            i.putExtra("mode", position);
            context.startActivity(i);
        }
        catch (Exception ex)
        {
            // Code 5 marks selection errors, separate from the codes 1 to 4 used elsewhere.
            ErrorDisplay.showError(selectMorse.this, "selectMorse",
                    "sm1", 5,
                    "selectedMorse", ex);
        }
	}

	/**
	 * Builds parallel name and label arrays from the model for the two-line text adapter.
	 */
	private void fillList()
	{
        try
        {
            HashMap<Integer, Integer> names = model.names;
            HashMap<Integer, Integer> labels = model.labels;

            String name[] = new String[names.size()];
            String label[] = new String[names.size()];

            // This loop requires both maps to have keys 0 to size-1. A missing key throws in
            // getString, and the list gets no adapter.
            for(int i=0; i < names.size(); i++)
            {
                name[i] = getResources().getString(names.get(i));
                label[i] = getResources().getString(labels.get(i));
            }

            ListView select = (ListView) findViewById(R.id.select_list);
            select.setAdapter(new TextSubAdapter(this, R.layout.select_item, name, label));
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectMorse.this, "selectMorse",
                    "sm1", 4,
                    "fillList", ex);
        }
	}

	/**
	 * The theme is applied before the layout is inflated, and the list is filled only after the
	 * layout exists. Any exception skips the rest of the setup.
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
            // Calling setTheme after setContentView would not restyle views that are already
            // inflated.
            setTheme(settings.themeResource);

            setContentView(R.layout.select);

            // This must follow setContentView, because fillList looks up select_list.
            fillList();

            ListView select = findViewById(R.id.select_list);
            select.setOnItemClickListener(createItemClickListener());

            TextView headline = findViewById(R.id.action_bar_title);
            headline.setText(getResources().getString(R.string.morse_select));
        }
        catch(Exception ex)
        {
            ErrorDisplay.showError(selectMorse.this, "selectMorse",
                    "sm1", 1,
                    "onCreate", ex);
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        try
        {
            // If inflation fails, control reaches return false, and no options menu is displayed.
            return MenuHelper.inflateDefaultHomeMenu(this, menu);
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectMorse.this, "selectMorse",
                    "sm1", 2,
                    "onCreateOptionsMenu", ex);
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        try
        {
            // When MenuHelper does not handle the item, or throws, the framework's default
            // handling runs.
            if(MenuHelper.handleMenuItem(this, item))
            {
                return true;
            }
        }
        catch (Exception ex)
        {
            ErrorDisplay.showError(selectMorse.this, "selectMorse",
                    "sm1", 3,
                    "onOptionsItemSelected", ex);
        }

        return super.onOptionsItemSelected(item);
    }
}
