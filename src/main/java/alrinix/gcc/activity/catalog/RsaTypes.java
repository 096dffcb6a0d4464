package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;

import java.util.HashMap;

/**
 * Holds string resource ids for six rsa tool variants: crypt, e, d, n, phi and prime. Names go in
 * nameIds and labels in labelIds, both keyed 0 to 5 in that order.
 */
public class RsaTypes extends ItemGroup {

	public HashMap<Integer, Integer> nameIds = new HashMap<Integer, Integer>();
	public HashMap<Integer, Integer> labelIds = new HashMap<Integer, Integer>();

	public Integer cryptName;
	public Integer eName;
	public Integer dName;
	public Integer nName;
	public Integer phiName;
	public Integer primeName;

	/**
	 * The call order matters because fillNames reads the six fields that initNames assigns.
	 */
	public RsaTypes() {

		this.initNames();
		this.fillNames();
		this.fillLabels();
	}

	public void initNames() {

		this.cryptName = R.string.rsa_type_crypt;
		this.eName = R.string.rsa_type_e;
		this.dName = R.string.rsa_type_d;
		this.nName = R.string.rsa_type_n;
		this.phiName = R.string.rsa_type_phi;
		this.primeName = R.string.rsa_type_prime;
	}

	public void fillNames() {

		this.nameIds.clear();
		this.nameIds.put(0, this.cryptName);
		this.nameIds.put(1, this.eName);
		this.nameIds.put(2, this.dName);
		this.nameIds.put(3, this.nName);
		this.nameIds.put(4, this.phiName);
		this.nameIds.put(5, this.primeName);
	}

	/**
	 * Keys match fillNames, so for example key 4 yields both the phi name and the phi label.
	 */
	public void fillLabels() {

		this.labelIds.clear();
		this.labelIds.put(0, R.string.rsa_type_crypt_label);
		this.labelIds.put(1, R.string.rsa_type_e_label);
		this.labelIds.put(2, R.string.rsa_type_d_label);
		this.labelIds.put(3, R.string.rsa_type_n_label);
		this.labelIds.put(4, R.string.rsa_type_phi_label);
		this.labelIds.put(5, R.string.rsa_type_prime_label);
	}
}
