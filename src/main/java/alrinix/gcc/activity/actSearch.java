/*
 * Handles search intents by lowercasing the query, splitting it into space-separated tokens and
 * matching each token against the search text column of the activity catalog table. Hits are
 * collected into the items table, where a matched entry's parent goes in front of it as a
 * top-level row. The items are shown as a list, and tapping one opens its target class with an
 * optional integer extra; if nothing matches, the query is evaluated as an expression and the
 * number is shown instead. Both onCreate and onNewIntent rebuild the layout and rerun doSearch.
 * The items array is shared by every helper, so a list position indexes it directly.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.app.SearchManager;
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
import alrinix.gcc.activity.catalog.ActivityCatalog;
import alrinix.gcc.activity.select.StringListAdapter;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.constants.eval.EvalContext;
import alrinix.gcc.constants.eval.EvalOptions;
import alrinix.gcc.constants.eval.Evaluator;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.gccApplication;

import java.lang.reflect.Array;
import java.math.BigDecimal;

////////////////////////////////////////////////////////////////////////////////////////////////////
/// \class    actSearch
/// 
/// 
////////////////////////////////////////////////////////////////////////////////////////////////////

public class actSearch extends  Activity
{
    /**
     * Trimmed search text, lowercased by doSearch; it stays null until a search intent arrives,
     * which is what keeps the action bar title unchanged otherwise.
     */
    private String query;
    private ListView searchList;
    private TextView outputView;
    /**
     * Used twice in a row to leave an empty line between the expression label and its result.
     */
    private static String lineSeparator = System.getProperty("line.separator");
    // Columns: id, name resource, target class, extra key, extra value, parent id, search text, top level flag
    private Object[][] items = new Object[0][8];


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// The activity is being created.
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle icicle_)
    {
        super.onCreate(icicle_);
        
        gccApplication gccApp;
        
        try
        {
            // Set orientation
            gccApp = (gccApplication) getApplication();
            // The requested orientation is only changed when the application reports one;
            // otherwise the system default stays.
            if(gccApp.hasOrientation() == true)
            {
                this.setRequestedOrientation(gccApp.getOrientation());
            }

            // Set theme
            Settings settings = new Settings(this);
            // The theme is applied before setContentView, so the search layout inflated below
            // picks it up.
            this.setTheme(settings.themeResource);

            Intent intent = getIntent();
            if(Intent.ACTION_SEARCH.equals(intent.getAction()))
            {
                // A search intent without a query extra makes trim throw; the catch below then
                // reports the error instead of showing results.
                query = intent.getStringExtra(SearchManager.QUERY).trim();

                setContentView(R.layout.search);
                searchList = (ListView)findViewById(R.id.select_list);
                outputView = (TextView)findViewById(R.id.search_output);

                
                searchList.setOnItemClickListener(createItemClickListener());


                doSearch();
            }
            else
            {
                // Any other action closes the activity; query stays null, so the title block below
                // is skipped.
                finish();
            }
            
            if(query != null)
            {
                TextView textViewActionBar = (TextView)findViewById(R.id.action_bar_title);
                textViewActionBar.setText(getResources().getString(R.string.search_name) + ": \"" + query + "\"");
            }
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actSearch", "s2", 1, "onCreate", e);
        }

    } // onCreate

    
    
    /**
     * The adapter is built from items in the same order, so the clicked position maps straight to
     * a row of items.
     */
    private AdapterView.OnItemClickListener createItemClickListener()
    {
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener()
        {
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                openItem(position);
			}
		};
		return listener;
    } // createItemClickListener

    
    
    /**
     * setIntent makes later getIntent calls return the new search; unlike onCreate, a non-search
     * intent is simply ignored here rather than finishing the activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        setIntent(intent);
        handleIntent(intent);
    } // onNewIntent

    
    
    private void handleIntent(Intent intent)
    {
        try
        {
            if(Intent.ACTION_SEARCH.equals(intent.getAction()))
            {
                query = intent.getStringExtra(SearchManager.QUERY).trim();

                setContentView(R.layout.search);
                searchList = (ListView)findViewById(R.id.select_list);
                outputView = (TextView)findViewById(R.id.search_output);

                
                searchList.setOnItemClickListener(createItemClickListener());


                doSearch();

                if(query != null)
                {
                    TextView textViewActionBar = (TextView)findViewById(R.id.action_bar_title);
                    textViewActionBar.setText(getResources().getString(R.string.search_name) + ": \"" + query + "\"");
                }
            }
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actSearch", "s2", 2, "handleIntent", e);

        }
        
    } // handleIntent
    
    
    
    private void doSearch()
    {
        try
        {
            // Starting from an empty table keeps results of a previous search out of a new one.
            items = new Object[0][8];
            String[] queryItems;
            int intId;
            
            if(query != null)
            {
                // indexOf is case-sensitive, so lowering the query only finds entries whose search
                // text column holds the same lowercase characters.
                query = query.toLowerCase();
                
                // Split querey to single tokens; an empty token would match every entry
                queryItems = query.isEmpty() ? new String[0] : query.split(" +");

                // Get all items
                ActivityCatalog catalog = new ActivityCatalog();
                Object[][] tempItems = catalog.buildTable();


                // Tokens act as alternatives: for "unit length" a row matching either token is
                // added, and isIdAvailable keeps a row that matches both from appearing twice.
                for(int i = 0; i < queryItems.length; i++)
                {
                    for(int j = 0; j < tempItems.length; j++)
                    {
                        if(((String)tempItems[j][6]).indexOf(queryItems[i]) >= 0)
                        {
                            if(isIdAvailable((Integer)tempItems[j][0]) == true)
                            {
                                // Add main item
                                if(tempItems[j][5] != null)
                                {
                                    // The parent id is used directly as a row index into
                                    // tempItems, so the parent row is taken from that position of
                                    // the catalog table.
                                    intId = (Integer)tempItems[j][5];
    
                                    if(isIdAvailable(intId) == true)
                                    {

                                        // The parent goes in as a top-level row just before its
                                        // first matching child; if it is already listed, only the
                                        // child is appended, possibly further down the list.
                                        addItem(tempItems[intId], true);
                                    }

                                    addItem(tempItems[j], false);
                                }
                                else
                                {
                                    addItem(tempItems[j], true);
                                }
                            }
                        }
                    }
                }

                // An empty result hides the list and switches the output text view on for either
                // the computed value or the no-match message.
                if(items.length <= 0)
                {
                    searchList.setVisibility(View.GONE);
                    outputView.setVisibility(View.VISIBLE);

                    // No matching item: try to evaluate the query as an expression
                    try
                    {
                        EvalOptions options = new EvalOptions(false);

                        EvalContext context = new EvalContext();
                        context.init();

                        // For a query such as "2*3" the evaluator yields 6.0, which is then
                        // printed under the expression label; any parse or evaluation exception
                        // falls to the inner catch and shows the empty-search message.
                        double d = Evaluator.parse(query).evaluate(options, context);

                        BigDecimal res = new BigDecimal(d);

                        outputView.setText(R.string.search_expression);
                        outputView.append(lineSeparator + lineSeparator);
                        outputView.append("" + TextUtils.formatFixed(res.doubleValue(), 10, true));
                    }
                    catch (Exception e)
                    {
                        outputView.setText(R.string.err_search_empty);
                    }
                }
                else
                {
                    searchList.setVisibility(View.VISIBLE);
                    outputView.setVisibility(View.GONE);

                    fillList();
                }
            }
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actSearch", "s2", 5, "doSearch", e);
        }
    } // doSearch
    
    
    
    /**
     * Grows the table by exactly one row per call, copying the old row references into a new
     * array; column 7 records 1 for a top-level row and 0 for a child.
     */
    public void addItem(Object[] tempItems, boolean topLevel)
    {
        // Copy old items
        Object[][] itemsTemp = new Object[items.length + 1][8];
        for(int i = 0; i < items.length; i++)
        {
            itemsTemp[i] = items[i];
        }

        // Copy search item
        itemsTemp[items.length][0] = tempItems[0];
        itemsTemp[items.length][1] = tempItems[1];
        itemsTemp[items.length][2] = tempItems[2];
        itemsTemp[items.length][3] = tempItems[3];
        itemsTemp[items.length][4] = tempItems[4];
        itemsTemp[items.length][5] = tempItems[5];
        itemsTemp[items.length][6] = tempItems[6];
        itemsTemp[items.length][7] = topLevel ? 1 : 0;

        // Set new items list
        items = itemsTemp;
    } // addItem
    

    
    private void openItem(int position)
    {
        try
        {
            // Column 2 holds the activity class to start, column 3 an optional extra key and
            // column 4 its integer value.
            Class<?> targetClass = (Class<?>)items[position][2];

            String bundleId = (String)items[position][3];
            
            Intent intent = new Intent(this, targetClass);

            if(bundleId != null)
            {
                // The extra is only attached when a key exists; a key whose value is null fails on
                // unboxing and is reported by the catch.
                intent.putExtra(bundleId, ((Integer)items[position][4]).intValue());
            }

            this.startActivity(intent);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actSearch", "s2", 7, "selectedItem", e);
        }
    } // openItem
    
    
    
    private void fillList()
    {
        try
        {
            String[] nameList = new String[items.length];
            String str;

            for(int i = 0; i < items.length; i++)
            {
                str = getResources().getString((Integer)items[i][1]);

                // Top-level rows show their name plainly, while child rows get a dash prefix so
                // they read as nested under the parent above them.
                if((Integer)items[i][7] == 1)
                {
                    nameList[i] = str;
                }
                else
                {
                    nameList[i] = "  -  " + str;
                }
            }

            // Finds the same list view that doSearch made visible, so the adapter lands in the
            // visible list.
            ListView listView = (ListView)findViewById(R.id.select_list);

            StringListAdapter adapter = new StringListAdapter(this, R.layout.search_item, nameList);

            listView.setAdapter(adapter);
        }
        catch (Exception e)
        {
            ErrorDisplay.showError(this, "actSearch", "s2", 6, "fillList", e);
        }
    } // fillList
    
    
    
    /**
     * Returns true when no row of items has this id yet; the linear scan unboxes each stored id,
     * so every row must have a non-null column 0.
     */
    public boolean isIdAvailable(int testId)
    {
        for(int i = 0; i < items.length; i++)
        {
            if((Integer)items[i][0] == testId)
            {
                return false;
            }
        }
        
        return true;
        
    } // isIdAvailable
    

    
    /**
     * A menu failure is reported and false is returned, so no options menu is shown.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
            try
            {
                return MenuHelper.inflateDefaultReturnMenu(this, menu);
            }
            catch (Exception e)
            {
                ErrorDisplay.showError(this, "actSearch", "s2", 3, "onCreateOptionsMenu", e);
            }

            return false;
    } // onCreateOptionsMenu
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
            try
            {
                    if(MenuHelper.handleMenuItem(this, item) == true)
                    {
                            return true;
                    }
            }
            catch (Exception e)
            {
                    ErrorDisplay.showError(this, "actSearch", "s2", 4, "onOptionsItemSelected", e);
            }

            // Items the helper does not consume, or that make it throw, go on to the default
            // Activity handling.
            return super.onOptionsItemSelected(item);
    } // onOptionsItemSelected

    
} // actSearch
