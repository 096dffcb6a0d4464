package alrinix.gcc.geodesy;

/**
 * A reference ellipsoid given by its semi-major axis a and inverse flattening 1/f. Type 2 is the
 * user's own ellipsoid; every other type is a row of the table below, and a type outside it falls
 * back to row 0 (WGS84). An inverse flattening of 1e9 or more stands for a sphere.
 */
public class Ellipsoid
{
	/**
	 * Rows are name, semi-major axis in metres, inverse flattening. The positions of WGS84 (0),
	 * the FAI sphere (1), the user row (2), Airy 1830 (3), Airy Modified (4), Bessel 1841 (7),
	 * Clarke 1866 (11), Hayford 1924 (40) and Krasovsky 1940 (47) are read by the datum screens,
	 * and the names by the datum tables of NumberUtils.
	 */
	private static final Object[][] ellipsoids = new Object[][] {
			{"WGS84", 6378137.0, 298.257223563},
			{"FAI sphere", 6371000.0, 1e9},
			{"User defined", 6378137.0, 298.257223563},
			{"Airy 1830", 6377563.396, 299.3249646},
			{"Airy Modified", 6377340.189, 299.3249646},
			{"Australian National", 6378160.0, 298.25},
			{"ATS77", 6378135.0, 298.257},
			{"Bessel 1841", 6377397.155, 299.1528128},
			{"Bessel 1841 (Namibia)", 6377483.865, 299.1528128},
			{"Bessel Modified", 6377492.018, 299.1528128},
			{"Clarke 1858", 6378293.645, 294.26},
			{"Clarke 1866", 6378206.4, 294.9786982},
			{"Clarke 1866 (Michigan)", 6378450.047, 294.978684677},
			{"Clarke 1880", 6378249.145, 293.465},
			{"Clarke 1880 (Arc)", 6378249.145, 293.466307656},
			{"Clarke 1880 (Benoit)", 6378300.789, 293.466315538},
			{"Clarke 1880 (IGN)", 6378249.2, 293.466021294},
			{"Clarke 1880 (RGS)", 6378249.145, 293.465},
			{"Clarke 1880 (SGA 1922)", 6378249.2, 293.46598},
			{"Danish 1876", 6377019.27, 300.0},
			{"Everest 1830", 6377276.345, 300.8017},
			{"Everest 1830 (1962)", 6377301.243, 300.8017255},
			{"Everest 1830 (1967)", 6377298.556, 300.8017},
			{"Everest 1830 (1975)", 6377299.151, 300.8017255},
			{"Everest 1830 Modified", 6377304.063, 300.8017},
			{"Everest 1830 (Pakistan)", 6377309.613, 300.8017},
			{"Everest 1830 (RSO 1969)", 6377295.664, 300.8017},
			{"Fischer 1960", 6378166.0, 298.3},
			{"Fischer 1960 Modified", 6378155.0, 298.3},
			{"Fischer 1968", 6378150.0, 298.3},
			{"GEM 10C", 6378137.0, 298.257223563},
			{"GRS67", 6378160.0, 298.247167427},
			{"GRS80", 6378137.0, 298.257222101},
			{"Helmert 1906", 6378200.0, 298.3},
			{"Hough 1960", 6378270.0, 297.0},
			{"IAU76", 6378140.0, 298.257},
			{"Indonesian 1974", 6378160.0, 298.247},
			{"International 1967", 6378157.5, 298.24961539},
			{"Kaula 1961", 6378163.0, 298.24},
			{"Lerch 1979", 6378139.0, 298.257},
			{"Hayford 1924", 6378388.0, 297.0},
			{"Maupertuis 1738", 6397300.0, 191.0},
			{"NWL 9D", 6378145.0, 298.25},
			{"New International 1967", 6378157.5, 298.2496},
			{"Plessis 1817", 6376523.0, 308.64},
			{"PZ-90", 6378136.0, 298.257839303},
			{"SGS85", 6378136.0, 298.257},
			{"Krasovsky 1940", 6378245.0, 298.3},
			{"South American 1969", 6378160.0, 298.25},
			{"Struve 1860", 6378298.3, 294.73},
			{"Walbeck 1819", 6376896.0, 302.78},
			{"War Office 1924", 6378300.0, 296.0},
			{"WGS60", 6378165.0, 298.3},
			{"WGS66", 6378145.0, 298.25},
			{"WGS72", 6378135.0, 298.26},
			{"CGCS2000", 6378137.0, 298.257222101},
			{"OSU86F", 6378136.2, 298.25722},
			{"OSU91A", 6378136.3, 298.25722},
			{"Delambre 1810", 6376428.0, 311.5},
			{"Engelis 1985", 6378136.05, 298.2566},
			{"APL 4.9", 6378137.0, 298.25},
			{"MERIT 1983", 6378137.0, 298.257},
			{"IERS 2003", 6378136.6, 298.25642},
	};

	private String name;
	private double a;
	private double invF;

	public Ellipsoid(int type, double a, double invF)
	{
		if (type == 2)
		{
			set(type, a, invF);
		}
		else
		{
			int row = (type >= 0 && type < ellipsoids.length) ? type : 0;
			set(row, (Double) ellipsoids[row][1], (Double) ellipsoids[row][2]);
		}
	}

	/**
	 * The table row with exactly this name, or WGS84 when there is none.
	 */
	public Ellipsoid(String name)
	{
		int row = 0;
		for (int i = 0; i < ellipsoids.length; i++)
			if (ellipsoids[i][0].equals(name))
				row = i;

		set(row, (Double) ellipsoids[row][1], (Double) ellipsoids[row][2]);
	}

	private void set(int row, double a, double invF)
	{
		this.name = ellipsoids[row][0].toString();
		this.a = a;
		this.invF = invF;
	}

	public Object[][] getEllipsoids()
	{
		return ellipsoids;
	}

	public String getName()
	{
		return name;
	}

	public double getA()
	{
		return a;
	}

	public double getSemiMajorAxis()
	{
		return a;
	}

	public double getB()
	{
		return a * (1 - getFlattening());
	}

	public double getSemiMinorAxis()
	{
		return getB();
	}

	public double getInverseFlattening()
	{
		return invF;
	}

	/**
	 * 0 for a sphere, whose inverse flattening is stored as 1e9.
	 */
	public double getFlattening()
	{
		if (invF <= 0 || invF >= 1e9)
			return 0;
		return 1 / invF;
	}

	public double getEccentricitySquared()
	{
		double f = getFlattening();
		return f * (2 - f);
	}

	public double getEccentricity()
	{
		return Math.sqrt(getEccentricitySquared());
	}
}
