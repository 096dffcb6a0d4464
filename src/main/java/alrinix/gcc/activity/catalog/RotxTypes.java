/*
 * Holds string resource ids for four rotx variants, with names in nameIds and labels in labelIds,
 * both keyed 0 to 3. The keys run in the order 5, 13, 18, 47.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

public class RotxTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer type5Name;
	public Integer type13Name;
	public Integer type18Name;
	public Integer type47Name;

	/**
	 * initNames must run before fillNames, which copies the four fields into nameIds. In the
	 * reverse order all four entries would be null.
	 */
	public RotxTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.type5Name = R.string.rotx_type_5;
		this.type13Name = R.string.rotx_type_13;
		this.type18Name = R.string.rotx_type_18;
		this.type47Name = R.string.rotx_type_47;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.type5Name);
		this.nameIds.put(1, this.type13Name);
		this.nameIds.put(2, this.type18Name);
		this.nameIds.put(3, this.type47Name);
	}

	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.rotx_type_5_label);
		this.labelIds.put(1, R.string.rotx_type_13_label);
		this.labelIds.put(2, R.string.rotx_type_18_label);
		this.labelIds.put(3, R.string.rotx_type_47_label);
	}
}
