/*
 * Builds a catalog table whose rows each hold an integer id, a caption string resource id and a
 * description string resource id, then orders the rows by the caption text. The constructor fills
 * the rows from two fixed id lists, resolving resource ids by name through the supplied Context,
 * and sorts once. The sorted flag stops later accessors from sorting again. Every position that
 * indexOf returns, and that getId and getCaption take, refers to the sorted order.
 */
package alrinix.gcc.activity.catalog;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Array;

public class CaptionTable {

	private boolean sorted = false;

	/**
	 * Looks up a string resource name in the app's own package. Resources.getIdentifier yields 0
	 * for an unknown name, so -1 comes back only if the lookup throws.
	 */
	private int stringId(String identifier) {

		int resourceId = -1;
		try {

			Resources res = this.context.getResources();
			String packageName = this.context.getPackageName();

			resourceId = res.getIdentifier(identifier, "string", packageName);
		} catch (Exception e) {

			// TODO log error
		}

		return resourceId;
	}

	/**
	 * Bubble-sorts the rows in place by the text of their column 1, compared case-insensitively,
	 * and repeats passes until one pass makes no swap. temp has the table's shape and only holds a
	 * row's cells during a swap. The table needs at least one row, and each column 1 value must be
	 * a resource id that getString resolves.
	 */
	private Object[][] sortByCaption(Object[][] table) {

		int sizes[] = new int[2];
		sizes[0] = table.length;
		sizes[1] = table[0].length;
		boolean isSorted = false;
		Object[][] temp = (Object[][]) Array.newInstance(Object.class, sizes);

		while (!isSorted) {

			isSorted = true;

			for (int j = 0; j < table.length - 1; j++) {

				String current = this.context.getResources().getString((Integer) table[j][1]);
				if (current.compareToIgnoreCase(this.context.getResources().getString((Integer) table[j + 1][1])) > 0) {

					for (int i = 0; i < table[j].length; i++) {

						temp[j][i] = table[j][i];
						table[j][i] = table[j + 1][i];
						table[j + 1][i] = temp[j][i];
					}

					isSorted = false;
				}
			}
		}

		return table;
	}

	private Context context;
	private Object[][] entries;

	public CaptionTable(Context context) {

		this.context = context;
		this.buildTable();
	}

	private void buildTable() {

		int sizes[] = new int[2];
		int idList[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27,
				28, 29, 30, 31, 32, 33, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 53, 54,
				55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 77, 78, 79, 80,
				81, 82, 84, 85, 86, 88, 89, 90, 200, 201, 202, 203, 204, 205 };
		int gccId[] = { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180 };
		// The first list has 89 ids and the second 18, so the table has 107 rows of three columns.
		sizes[0] = idList.length + gccId.length;
		sizes[1] = 3;
		this.entries = (Object[][]) Array.newInstance(Object.class, sizes);
		for (int i = 0; i < idList.length; i++) {

			this.entries[i] = new Object[] { idList[i], this.stringId("mgt_caption_" + idList[i]),
					this.stringId("mgt_description_" + idList[i]) };
		}

		for (int i = 0; i < gccId.length; i++) {

			// Scaling by 733 keeps these ids clear of the first list's values, which top out at
			// 205. For example, 10 becomes 7330 and 180 becomes 131940.
			this.entries[i + idList.length] = new Object[] { gccId[i] * 733,
					this.stringId("gcc_caption_" + gccId[i]), this.stringId("gcc_description_" + gccId[i]) };
		}

		this.ensureSorted();
	}

	/**
	 * Does a linear search of column 0. An absent id gives 0, which is also the index of the first
	 * row.
	 */
	public int indexOf(int id) {

		int index = 0;
		for (int i = 0; i < this.entries.length; i++) {

			if ((Integer) this.entries[i][0] == id) {

				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Copies the row references into a new array, sorts it, and writes them back, so the entries
	 * array that getTable hands out remains the same object.
	 */
	protected void ensureSorted() {

		if (this.sorted == false) {

			int sizes[] = new int[2];
			sizes[0] = this.entries.length;
			sizes[1] = this.entries[0].length;
			Object[][] table = (Object[][]) Array.newInstance(Object.class, sizes);
			for (int i = 0; i < table.length; i++) {

				table[i] = this.entries[i];
			}
			table = this.sortByCaption(table);
			for (int i = 0; i < table.length; i++) {

				this.entries[i] = table[i];
			}

			this.sorted = true;
		}
	}

	public Integer getId(int index) {

		this.ensureSorted();

		return (Integer) this.entries[index][0];
	}

	/**
	 * Returns the internal array itself, so a caller's changes alter this table.
	 */
	public Object[][] getTable() {

		this.ensureSorted();

		return this.entries;
	}

	public Integer size() {

		this.ensureSorted();

		return this.entries.length;
	}

	public Integer getCaption(int index) {

		this.ensureSorted();

		return (Integer) this.entries[index][1];
	}
}
