/*
 * Browses periodic-table data. A category choice selects which query runs on a loaded
 * PeriodicTable, and further choices pick a value, a sort direction and a temperature column. Text
 * watchers on the choice controls call refreshTable whenever a selection's text changes; the
 * category watcher first rebuilds the value list through updateValueSpinner. refreshTable clears
 * both tables and the count line, runs the query, then renders one of four layouts: a single
 * element's details, an indexed list with a count, a series list that may be split in two, or a
 * value table grouped into known, none and unknown entries.
 */
package alrinix.gcc.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import alrinix.gcc.R;
import alrinix.gcc.Settings;
import alrinix.gcc.constants.ErrorDisplay;
import alrinix.gcc.constants.PeriodicTable;
import alrinix.gcc.constants.TextUtils;
import alrinix.gcc.controls.menu.MenuHelper;
import alrinix.gcc.controls.spinner.TruncatingChoice;
import alrinix.gcc.controls.table.TableWriter;
import alrinix.gcc.gccApplication;

import java.util.ArrayList;

/**
 * Main Class of the Periodic Table Calculator
 */
public class actPSE extends Activity {

  // resources
  private TruncatingChoice categorySpinner;
  /**
   * Rebuilt by updateValueSpinner for each category that has a value list; refreshTable passes its
   * index or text to the queries.
   */
  private TruncatingChoice valueSpinner;
  private TruncatingChoice sortSpinner;
  /**
   * Shown only for categories 10 and 11, where its index picks one part of an "a / b" value.
   */
  private TruncatingChoice temperatureSpinner;

  private LinearLayout sortSpinnerBox;
  private LinearLayout valueSpinnerBox;
  private LinearLayout tempSpinnerBox;

  /**
   * The same pse_output view that refreshTable uses as its count line; the copy menu action copies
   * its text.
   */
  private TextView outputText;

  private TableLayout outputTable;
  /**
   * Holds the detail layout's comment lines, one row for each "|"-separated part.
   */
  private TableLayout commentTable;
  private LinearLayout titleBox;

  // logic classes
  private PeriodicTable periodicTable;

  // view options
  private int themeIndex;
  /**
   * Used to break density entries onto a new line after "= ".
   */
  private static String lineSeparator = System.getProperty("line.separator");

  /**
   * Used for the value, sort and temperature controls: any text change redraws with the current
   * selections, and the other two hooks do nothing.
   */
  private TextWatcher createRefreshWatcher() {
    return new TextWatcher() {
      public void afterTextChanged(Editable s) {
        refreshTable();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
      }
    };
  }


  /**
   * The value list is rebuilt before the redraw, so refreshTable reads an index from the list that
   * matches the new category.
   */
  private TextWatcher createCategoryWatcher() {
    return new TextWatcher() {
      public void afterTextChanged(Editable s) {
        updateValueSpinner();
        refreshTable();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
      }
    };
  }


  /**
   * Categories 0 to 8, 14 and 15 get their own list on spinner_3 and show the value box. Every
   * other category hides the box and keeps the previous valueSpinner object. The sort box is shown
   * for each category above 2, which excludes only the single-element lookups.
   */
  private void updateValueSpinner() {
    final int category = categorySpinner.getSelectedIndex();
    valueSpinnerBox.setVisibility(View.VISIBLE);

    switch (category) {
      case 0: //name
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_name_values, R.string.pse_name_label);
        break;
      case 1: //symbol
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_symbol_values, R.string.pse_symbol_label);
        break;
      case 2: //atomicno
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_atomicno_values, R.string.pse_atomicno_label);
        break;
      case 3: //IUPAC
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_iupac_values, R.string.pse_iupac_label);
        break;
      case 4: //maingroup
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_maingroup_values, R.string.pse_maingroup_label);
        break;
      case 5: //subgroup
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_subgroup_values, R.string.pse_subgroup_label);
        break;
      case 6: //period
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_period_values, R.string.pse_period_label);
        break;
      case 7: //series
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_series_values, R.string.pse_series_label);
        break;
      case 8: //aggregate
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_aggregat_values, R.string.pse_aggregat_label);
        break;
      case 14: //natural elements
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_natural_values, R.string.pse_natural_label);
        break;
      case 15: //radioactive elements
        valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_radioactive_values, R.string.pse_radioactive_label);
        break;
      default:
        valueSpinnerBox.setVisibility(View.GONE);
        break;
    }

    if (category > 2) {
      sortSpinnerBox.setVisibility(View.VISIBLE);
    } else {
      sortSpinnerBox.setVisibility(View.GONE);
    }
  }


  /**
   * All four selections are read up front, including those the current category ignores.
   */
  private void refreshTable() {
    try {
      int     category   = categorySpinner.getSelectedIndex();
      int     catSpinVal = valueSpinner.getSelectedIndex();
      String  textVal    = valueSpinner.getSelectedItem();
      int     sortBy     = sortSpinner.getSelectedIndex();
      int     tempVal    = temperatureSpinner.getSelectedIndex();

      boolean sortExists = false;
      // Stays empty for a category outside 0 to 17, so every render loop below draws nothing.
      String rows[][] = new String[0][];

      switch (category) {
        case 0: //element-name
          rows = periodicTable.findByName(textVal);
          break;
        case 1: //symbol
          rows = periodicTable.findBySymbol(textVal);
          break;
        case 2: //atomicno
          // Selection indices start at 0 while these query values start at 1, so index 0 asks for
          // value 1.
          rows = periodicTable.elementDetails(catSpinVal + 1);
          break;
        case 3: //IUPAC
          rows = periodicTable.findByGroup(catSpinVal + 1);
          sortExists = true;
          break;
        case 4: //maingroup
          rows = periodicTable.findByValenceElectrons(catSpinVal + 1);
          sortExists = true;
          break;
        case 5: //subgroup
          rows = periodicTable.findByOuterShell(catSpinVal + 1);
          sortExists = true;
          break;
        case 6: //period
          rows = periodicTable.findByPeriod(catSpinVal + 1);
          sortExists = true;
          break;
        case 7: //Series
          // Series uses an offset of -1 instead: index 2 asks for 1, and index 0 asks for -1.
          rows = periodicTable.findBySeries(catSpinVal - 1);
          sortExists = true;
          break;
        case 8: //aggregate
          // The state query takes the lowercased label text of the selection, not its index.
          rows = periodicTable.findByState(textVal.toLowerCase());
          sortExists = true;
          break;
        case 9: //atomic masses
          rows = periodicTable.atomicMassTable();
          sortExists = true;
          break;
        case 10: //melting points
          rows = periodicTable.meltingPointTable();
          sortExists = true;
          break;
        case 11: //boiling points
          rows = periodicTable.boilingPointTable();
          sortExists = true;
          break;
        case 12: //electronegativity
          rows = periodicTable.electronegativityTable();
          sortExists = true;
          break;
        case 13: //densitiy
          rows = periodicTable.densityTable();
          sortExists = true;
          break;
        case 14: //natural elements
          // Index 0 passes true and any other index passes false; the same holds for the
          // radioactive case.
          rows = periodicTable.findByNatural(( catSpinVal == 0 ));
          sortExists = true;
          break;
        case 15: //radioactive elements
          rows = periodicTable.findByRadioactive(( catSpinVal == 0 ));
          sortExists = true;
          break;
        case 16: //half lifes
          rows = periodicTable.halfLifeTable();
          sortExists = true;
          break;
        case 17: //mass numbers
          rows = periodicTable.massNumberTable();
          sortExists = true;
          break;
      }


      // Each refresh first clears and hides the count line, both tables and the comment title, so
      // only the layout chosen below becomes visible.
      final TextView countText = findViewById(R.id.pse_output);
      countText.setVisibility(TextView.GONE);
      outputTable.removeAllViews();
      outputTable.setVisibility(TableLayout.GONE);
      commentTable.removeAllViews();
      commentTable.setVisibility(TableLayout.GONE);
      titleBox.setVisibility(TableRow.GONE);

      // Both writers use the style index that onCreate read from the settings.
      final TableWriter outputWriter = new TableWriter(this, outputTable, themeIndex);
      final TableWriter commentWriter = new TableWriter(this, commentTable, themeIndex);

      if (category == 10 || category == 11) {
        tempSpinnerBox.setVisibility(View.VISIBLE);
      } else {
        tempSpinnerBox.setVisibility(View.GONE);
      }

      // Detail layout: the headers line up with the row columns by index, so column j is labelled
      // headers[j].
      if (category >= 0 && category <= 2) {
        final String headers[] = {
            getString(R.string.pse_elementname),
            getString(R.string.pse_symbol),
            getString(R.string.pse_atomicno),
            getString(R.string.pse_period),
            getString(R.string.pse_iupac),
            getString(R.string.pse_group),
            getString(R.string.pse_series),
            getString(R.string.pse_statematter),
            getString(R.string.pse_mp),
            getString(R.string.pse_bp),
            getString(R.string.pse_density),
            getString(R.string.pse_atomicmass),
            getString(R.string.pse_elecneg),
            getString(R.string.pse_radioact),
            getString(R.string.pse_isotope),
            getString(R.string.pse_halflife),
            getString(R.string.pse_element_type),
            getString(R.string.pse_comment)
        };

        for (int i = 0; i < rows.length; i++) {
          for (int j = 0; j < rows[i].length; j++) {
            // A numeric column 4 also relabels column 5: a group from 3 to 12 gets the subgroup
            // label and any other number gets the main-group label. For example, group 8 gives
            // subgroup and group 14 gives main group. A non-numeric value keeps the default label.
            if (j == 4 && TextUtils.isInteger(rows[i][4])) {
              final int group = Integer.parseInt(rows[i][4]);
              if (group >= 3 && group <= 12) {
                headers[5] = getString(R.string.pse_subgroup);
              } else {
                headers[5] = getString(R.string.pse_maingroup);
              }
            }

            if (j == 16) {
              if (rows[i][j] != "") {
                outputWriter.addRow(new String[]{headers[j], rows[i][j]});
              }
            } else if (j == 17) {
              // Column 17 goes to the comment table instead of the main one. A value of "a|b| "
              // yields two rows, each prefixed with a dash, because blank parts are dropped. The
              // comment title and table appear only for a non-null, non-empty value.
              if (rows[i][j] != null && !rows[i][j].equals("")) {
                // process by separator
                String[] parts = rows[i][j].split("\\|");
                for (int k = 0; k < parts.length; k++) {
                  if (!parts[k].trim().equals("")) {
                    commentWriter.addRow(new String[]{"-" + "  ", parts[k]});
                  }
                }
                titleBox.setVisibility(TableRow.VISIBLE);
                commentTable.setVisibility(TableLayout.VISIBLE);
              }
            } else {
              outputWriter.addRow(new String[]{headers[j], rows[i][j]});
            }
          }
        }

        outputTable.setVisibility(TableLayout.VISIBLE);
      }

      // Categories 3 to 8, except series, show the count line and then indexed rows.
      if (category >= 3 && category <= 8 && category != 7) {
        countText.setText(
            R.string.pse_countdata);
        countText.append(" " + rows.length);
        countText.setVisibility(TextView.VISIBLE);

        for (int i = 0; i < rows.length; i++) {
          // Sort index 1 walks the rows from the end while the numbers still count up from 1: rows
          // r0, r1, r2 print as 1 r2, 2 r1, 3 r0.
          if (sortExists == true && sortBy == 1) {
            outputWriter.addIndexedRow(i + 1, rows[rows.length - 1 - i]);
          } else {
            outputWriter.addIndexedRow(i + 1, rows[i]);
          }
        }

        outputTable.setVisibility(TableLayout.VISIBLE);
      }

      if (category == 7) {
        countText.setText(R.string.pse_countdata);
        countText.append(" " + rows.length);
        countText.setVisibility(TextView.VISIBLE);

        //TODO: create extra class?
        if (catSpinVal == 6) {
          final ArrayList<String[]> categoryA = new ArrayList<>();
          final ArrayList<String[]> categoryB = new ArrayList<>();

          boolean isTransition = false;
          int atomicNo = -1;
          int counter = 0;

          // split at the first drop in atomic no, keeping atomic no sorting in each part
          for (int i = 0; i < rows.length; i++) {
            // Column 2 must parse as an integer; a non-numeric value throws, and the outer catch
            // reports it.
            final int currentAtomicNo = Integer.parseInt(rows[i][2]);

            // After the first non-increasing atomic number, every later row goes to the second
            // group even if the numbers rise again. For example, 57, 71, 89, 58, 90 gives 57, 71,
            // 89 and then 58, 90.
            if (isTransition == false && currentAtomicNo > atomicNo) {
              categoryA.add(rows[i]);
              atomicNo = currentAtomicNo;
            } else {
              categoryB.add(rows[i]);
              isTransition = true;
            }
          }

          // Numbering continues from the first group into the second, and descending sort reverses
          // each group on its own.
          counter = 1;

          for (int i = 0; i < categoryA.size(); i++) {
            if (sortExists == true && sortBy == 1) {
              outputWriter.addIndexedRow(
                  counter,
                  categoryA.get(categoryA.size() - 1 - i)
              );
            } else {
              outputWriter.addIndexedRow(
                  counter,
                  categoryA.get(i)
              );
            }
            counter++;
          }

          if (categoryB.size() > 0) {
            // A blank row and a heading row separate the two groups.
            outputWriter.addRow(new String[]{null});
            outputWriter.addRow(new String[]{null, getString(R.string.pse_series_transition)});

            for (int i = 0; i < categoryB.size(); i++) {
              if (sortExists == true && sortBy == 1) {
                outputWriter.addIndexedRow(
                    counter,
                    categoryB.get(categoryB.size() - 1 - i)
                );
              } else {
                outputWriter.addIndexedRow(
                    counter,
                    categoryB.get(i)
                );
              }
              counter++;
            }
          }
        } else {
          for (int i = 0; i < rows.length; i++) {
            if (sortExists == true && sortBy == 1) {
              outputWriter.addIndexedRow(
                  i + 1,
                  rows[rows.length - 1 - i]
              );
            } else {
              outputWriter.addIndexedRow(
                  i + 1,
                  rows[i]
              );
            }
          }
        }

        outputTable.setVisibility(TableLayout.VISIBLE);
      }

      // Value-table categories 9 to 17.
      if (category >= 9 && category <= 17) {
        final String unknown = getString(R.string.pse_unknown);
        final String none = getString(R.string.pse_none);

        // pick the value for the selected temperature from "a / b" entries
        if (category == 10 || category == 11) {
          for (int i = 0; i < rows.length; i++) {
            // Rows are rewritten in place: "1000 / 1273" with temperature index 1 becomes "1273",
            // and an index beyond the parts leaves the entry unchanged.
            String vals[] = rows[i][0].split("/");
            if (vals.length > tempVal) {
              rows[i][0] = vals[tempVal].trim();
            }
          }
        }

        if (category == 13) {
          for (int i = 0; i < rows.length; i++) {
            if (rows[i][0] != unknown) {
              // The regex "= " is replaced, so "x= 5" becomes "x=" followed by a line break and
              // "5".
              rows[i][0] = rows[i][0].replaceAll("= ", "=" + lineSeparator);
            }
          }
        }

        final ArrayList<String[]> categoryA = new ArrayList<>();
        final ArrayList<String[]> categoryB = new ArrayList<>();
        final ArrayList<String[]> categoryC = new ArrayList<>();

        int counter = 0;

        // Rows are bucketed by their first column: known values first, then the none string, then
        // the unknown string. Each later bucket follows a blank separator row and continues the
        // numbering.
        for (int i = 0; i < rows.length; i++) {
          if (rows[i][0] == unknown) {
            categoryC.add(rows[i]);
          } else if (rows[i][0] == none) {
            categoryB.add(rows[i]);
          } else {
            categoryA.add(rows[i]);
          }
        }
        counter = 1;

        for (int i = 0; i < categoryA.size(); i++) {
          if (sortExists == true && sortBy == 1) {
            outputWriter.addIndexedRow(
                counter,
                categoryA.get(categoryA.size() - 1 - i)
            );
          } else {
            outputWriter.addIndexedRow(
                counter,
                categoryA.get(i)
            );
          }
          counter++;
        }

        if (categoryB.size() > 0) {
          outputWriter.addRow(new String[]{null});

          for (int i = 0; i < categoryB.size(); i++) {
            if (sortExists == true && sortBy == 1) {
              // Rows in the none and unknown buckets pass true to addIndexedRow, while known rows
              // use the two-argument form.
              outputWriter.addIndexedRow(
                  counter,
                  categoryB.get(categoryB.size() - 1 - i),
                  true
              );
            } else {
              outputWriter.addIndexedRow(
                  counter,
                  categoryB.get(i),
                  true
              );
            }
            counter++;
          }
        }

        if (categoryC.size() > 0) {
          outputWriter.addRow(new String[]{null});
          for (int i = 0; i < categoryC.size(); i++) {
            if (sortExists == true && sortBy == 1) {
              outputWriter.addIndexedRow(
                  counter,
                  categoryC.get(categoryC.size() - 1 - i),
                  true
              );
            } else {
              outputWriter.addIndexedRow(
                  counter,
                  categoryC.get(i),
                  true
              );
            }

            counter++;
          }
        }

        outputTable.setVisibility(TableLayout.VISIBLE);
        outputTable.invalidate(new Rect(0, 0, 200, 200));
      }
    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actPSE",
          "p14",
          6,
          "onRestoreInstanceState",
          ex
      );
    }
  }


  /**
   * Called when the activity is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // App Settings - Orientation
      final gccApplication app = (gccApplication) getApplication();
      if (app.hasOrientation()) {
        setRequestedOrientation(app.getOrientation());
      }

      // theme
      final Settings settings = new Settings(this);
      // Read before any TableWriter is built, because refreshTable passes it to both writers.
      themeIndex = settings.getTextViewOutputStyle();

      // theme
      setTheme(settings.themeResource);

      // set layout
      setContentView(R.layout.pse);

      // views
      outputText = (TextView) findViewById(R.id.pse_output);
      outputTable = (TableLayout) findViewById(R.id.pse_output_table);
      commentTable = (TableLayout) findViewById(R.id.pse_comment_table);
      titleBox = (LinearLayout) findViewById(R.id.title_box_2);
      valueSpinnerBox = (LinearLayout) findViewById(R.id.valspinner_box);
      sortSpinnerBox = (LinearLayout) findViewById(R.id.sortspinner_box);
      tempSpinnerBox = (LinearLayout) findViewById(R.id.tempspinner_box);

      // dropdowns
      categorySpinner = new TruncatingChoice(this, R.id.spinner_1, R.array.pse_select_cat_values, R.string.pse_cat_label);
      sortSpinner = new TruncatingChoice(this, R.id.spinner_2, R.array.pse_select_sort_values, R.string.pse_sort_label);
      valueSpinner = new TruncatingChoice(this, R.id.spinner_3, R.array.pse_select_name_values, R.string.pse_name_label);
      temperatureSpinner = new TruncatingChoice(this, R.id.spinner_4, R.array.pse_select_temperature_values, R.string.pse_temp_label);

      // dropdown change watcher
      categorySpinner.getValueView().addTextChangedListener(createCategoryWatcher());
      // The watchers are attached before the first refresh below, so later selection changes
      // redraw the tables.
      valueSpinner.getValueView().addTextChangedListener(createRefreshWatcher());
      sortSpinner.getValueView().addTextChangedListener(createRefreshWatcher());
      temperatureSpinner.getValueView().addTextChangedListener(createRefreshWatcher());

      sortSpinnerBox.setVisibility(View.GONE);

      periodicTable = new PeriodicTable();
      // setActivity runs before loadElements, and both run before refreshTable, which queries the
      // table.
      periodicTable.setActivity(this);
      periodicTable.loadElements();

      // create default table view
      refreshTable();

    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actPSE",
          "p14",
          1,
          "onCreate",
          ex
      );
    }
  }


  /**
   * By Implementing onCreateOptionsMenu we can give the screen a new menu
   */
  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    try {
      return MenuHelper.inflateDefaultActivityMenu(this, menu);
    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actPSE",
          "p14",
          2,
          "onCreateOptionsMenu",
          ex
      );
    }
    return false;
  }


  /**
   * By Implementing onOptionsItemSelected we can create Actions on menu items selection
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    try {
      // Copy takes the count line's text, not the table contents.
      final String text = outputText.getText().toString();

      // Clear only reselects index 0 on each control, with no direct redraw here, and then falls
      // through to the default handler.
      if ( MenuHelper.isClearItem(this, item) ) {
        categorySpinner.select(0);
        valueSpinner.select(0);
        sortSpinner.select(0);
        temperatureSpinner.select(0);

      } else if (MenuHelper.handleCopy(this, item, text) ) {
        // handled
        return true;
      }

    } catch (Exception ex) {
      ErrorDisplay.showError(
          this,
          "actPSE",
          "p14",
          3,
          "onOptionsItemSelected",
          ex
      );
    }
    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    try {
      // These keys mirror onSaveInstanceState; the category is selected before the value, sort and
      // temperature.
      final int m1 = savedInstanceState.getInt("cat");
      final int v1 = savedInstanceState.getInt("value");
      final int s1 = savedInstanceState.getInt("sort");
      final int t1 = savedInstanceState.getInt("temp");

      categorySpinner.select(m1);
      valueSpinner.select(v1);
      sortSpinner.select(s1);
      temperatureSpinner.select(t1);

    } catch (Exception ex) {
      ErrorDisplay.showError(this, "actPSE", "p14", 5, "onRestoreInstanceState", ex);
    }
  }


  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    try {
      final int m1 = categorySpinner.getSelectedIndex();
      final int v1 = valueSpinner.getSelectedIndex();
      final int s1 = sortSpinner.getSelectedIndex();
      final int t1 = temperatureSpinner.getSelectedIndex();

      savedInstanceState.putInt("cat", m1);
      savedInstanceState.putInt("value", v1);
      savedInstanceState.putInt("sort", s1);
      savedInstanceState.putInt("temp", t1);

    } catch (Exception ex) {
      ErrorDisplay.showError(this, "actPSE", "p14", 4, "onSaveInstanceState", ex);
    }
    // only call default handler at the end
    super.onSaveInstanceState(savedInstanceState);
  }
}
