/*
 * Converts a geodetic latitude/longitude from one ellipsoid to another using a seven-parameter
 * Helmert transform read from one of two coefficient tables. convertDatum picks a table row and
 * turns the point into geocentric cartesian coordinates on the input ellipsoid, with height taken
 * as zero. It then rotates the point, adds the rotated translation, applies the scale, and
 * recovers latitude/longitude on the output ellipsoid with a closed-form formula. The reverse flag
 * swaps the two ellipsoids and inverts the parameters. The nested HelmertTransform, Matrix3 and
 * Vector3 types carry the parameters, the rotation matrix and the coordinates between these steps.
 */
package alrinix.gcc.geodesy;

public class NumberUtils {
    /**
     * Each row holds the source ellipsoid name, the target ellipsoid name, rotations Rx, Ry, Rz in
     * arc seconds, translations Tx, Ty, Tz, and a scale correction S; S is added to 1 before
     * scaling, so 8.3e-06 gives a factor of 1.0000083.
     */
    private static final Object[][] legacyDatumTable = new Object[][] {
            // source 		target 		Rx 		Ry 		Rz	 	Tx 		Ty 		Tz 		S
            {"Bessel 1841",	"WGS84",	-1.04, 	-0.35, 	3.08, 	582.0, 	105.0, 	414.0, 	8.3e-06},
            {"Bessel 1841",	"WGS84",	-0.202, -0.045, 2.455, 	598.1, 	73.7, 	418.2, 	6.7e-06},
            {"Bessel 1841",	"WGS84",	-0.105, -0.013, 2.378, 	584.8, 	67.0, 	400.3, 	1.029e-05},
            {"Bessel 1841",	"WGS84",	0.796, 	0.052, 	3.601, 	590.5, 	69.5, 	411.6, 	8.3e-06},
            {"Bessel 1841",	"WGS84",	-0.894, -0.068, 1.563, 	597.1, 	71.4, 	412.1, 	7.58e-06},
    };

    /**
     * Some cells are Integer literals such as 582 or 0, not Doubles; the readers call toString and
     * then parseDouble, so "582" still becomes 582.0.
     */
    private static final Object[][] datumTable = new Object[][] {
            // source 				target 		Rx 		Ry 		Rz	 	Tx 		Ty 		Tz 		S
            {"Bessel 1841",			"WGS84",	-0.202, -0.045, 2.455, 	598.1, 	73.7, 	418.2, 	6.7e-06},
            {"Bessel 1841",			"WGS84",	-1.04, 	-0.35, 	3.08, 	582, 	105, 	414, 	8.3e-06},
            {"Krasovsky 1940",		"WGS84",	-0.02, 	0.25, 	0.13, 	24, 	-123, 	-94, 	1.1e-06},
            {"Krasovsky 1940",		"WGS84",	0.063, 	0.247, 	0.041, 	24.9, 	-126.4, -93.2, 	1.01e-06},
            {"Bessel 1841",			"WGS84",	-5.137, -1.474, -5.297, 577.326, 90.129, 463.919, 2.423e-06},
            {"Bessel 1841",			"WGS84",	0, 		0, 		0, 		674.374, 15.056, 	405.346, 0.0},
            {"Airy 1830",			"WGS84",	-0.1502, -0.247, -0.8421, 446.448, -125.157, 542.06, -2.04894e-05},
            {"Airy Modified", 		"WGS84",	1.042, 	0.214, 	0.631, 	482.53, -130.596, 564.557, 8.15e-06},
            {"Hayford 1924", 		"WGS84",	-0.4, 	0.2, 	-0.4, 	-102, 	-102, 	-129, 	2.5e-06},
            {"Clarke 1866", 		"WGS84",	0, 		0, 		0, 		-8, 	160, 	176, 	0.0},
    };

    /**
     * Returns true only for the seven listed indices and false for every other value, including
     * negatives.
     */
    public static boolean isSupportedDatumIndex(int index) {
        switch (index) {
            case 0:
            case 3:
            case 4:
            case 7:
            case 11:
            case 40:
            case 47:
                return true;
            default:
                return false;
        }
    }

    /**
     * datumIndex must be a row of the table chosen by legacy, or the lookup throws
     * ArrayIndexOutOfBoundsException; lat and lon are in degrees, and the result is a new array
     * {lat, lon} in degrees; reverse converts from the target ellipsoid back to the source
     * ellipsoid.
     */
    public static double[] convertDatum(double lat, double lon, int datumIndex, boolean reverse, boolean legacy) {
        double[] results = new double[2];

        // look up source and target ellipsoid of the datum
        Ellipsoid candidateIn;
        Ellipsoid candidateOut;
        if(legacy) {
            candidateIn = new Ellipsoid(legacyDatumTable[datumIndex][0].toString());
            candidateOut = new Ellipsoid(legacyDatumTable[datumIndex][1].toString());
        } else {
            candidateIn = new Ellipsoid(datumTable[datumIndex][0].toString());
            candidateOut = new Ellipsoid(datumTable[datumIndex][1].toString());
        }

        // When the two ellipsoids compare equal, the input is returned unchanged and no transform
        // is applied.
        if(candidateIn.equals(candidateOut)) {
            results[0] = lat;
            results[1] = lon;
            return results;
        }

        // get initial ellipsoid parameter
        double a = (reverse ? candidateOut: candidateIn).getSemiMajorAxis();
        double b = (reverse ? candidateOut: candidateIn).getSemiMinorAxis();
        double e2 = (reverse ? candidateOut: candidateIn).getEccentricitySquared();

        // calc radius for point in (inverted) datum source
        double phi = lat * Math.PI / 180;
        double lambda = lon * Math.PI / 180;

        // Prime vertical radius of curvature; with height zero, z uses the factor b²/a², which
        // equals 1 - e²; for example, at lat 0 the radius is a, x = a·cos(lambda) and z = 0.
        double radius = a / Math.sqrt(1 - e2 *Math.sin(phi)*Math.sin(phi));
        double x = radius * Math.cos(phi)*Math.cos(lambda);
        double y = radius * Math.cos(phi)*Math.sin(lambda);
        double z = (radius * b * b / (a * a)) * Math.sin(phi);

        // get translation datum for both datums, creating correct order
        HelmertTransform transformDatum;
        // Must use the same table as the ellipsoid lookup above; otherwise the parameters would
        // come from a row that does not match those ellipsoids.
        if(legacy)
            transformDatum = createLegacyTransform(candidateIn, candidateOut, datumIndex, reverse);
        else
            transformDatum = createTransform(candidateIn, candidateOut, datumIndex, reverse);

        // rotate the geocentric cartesian coordinates
        Vector3 xyzFreed = transformDatum.rotationMatrix().multiply(new Vector3(x, y, z));

        // add the rotated translation and scale, creates geocentric cartesian coordinates of the target datum
        Vector3 xyz =
                scaleVector(
                        addVectors(
                                xyzFreed,
                                transformDatum.rotationMatrix().multiply(transformDatum.translation)
                        ),
                transformDatum.scaleCorrection + 1
                );

        // transform back into lat lon
        a = (reverse ? candidateIn: candidateOut).getSemiMajorAxis();
        // a, b and e2 are reassigned here to describe the output ellipsoid, which is why this must
        // come after xyz is computed from the input-ellipsoid values.
        b = (reverse ? candidateIn: candidateOut).getSemiMinorAxis();
        e2 = (reverse ? candidateIn: candidateOut).getEccentricitySquared();

        // p is the distance from the polar axis; the next line gives a parametric-latitude
        // estimate used by the one-step, non-iterative latitude formula below.
        double p = Math.sqrt((xyz.x * xyz.x) + (xyz.y * xyz.y));
        phi = Math.atan((xyz.z*a) / (p*b));

        lat = Math.atan(
                (xyz.z + a * (e2 * a) / b * Math.pow(Math.sin(phi), 3)) /
                (p - e2 * a * Math.pow(Math.cos(phi), 3))
        ) * 180 / Math.PI;
        // atan2 picks the correct quadrant from the signs of y and x, so longitude falls in the
        // range -180 to 180.
        lon = Math.atan2(xyz.y, xyz.x) * 180 / Math.PI;

        results[0] = lat;
        results[1] = lon;
        return results;
    }

    /**
     * Columns 2 to 8 of the row are passed as Rx, Ry, Rz, Tx, Ty, Tz and S in that order; when
     * reverse is true the same row is returned inverted.
     */
    private static HelmertTransform createTransform(Ellipsoid candidateIn, Ellipsoid candidateOut, int datumIndex, boolean reverse) {
        HelmertTransform transformDatum = new HelmertTransform(
                candidateIn,
                candidateOut,
                Double.parseDouble(datumTable[datumIndex][2].toString()),
                Double.parseDouble(datumTable[datumIndex][3].toString()),
                Double.parseDouble(datumTable[datumIndex][4].toString()),
                Double.parseDouble(datumTable[datumIndex][5].toString()),
                Double.parseDouble(datumTable[datumIndex][6].toString()),
                Double.parseDouble(datumTable[datumIndex][7].toString()),
                Double.parseDouble(datumTable[datumIndex][8].toString())
        );

        return reverse ? transformDatum.inverse() : transformDatum;
    }

    /**
     * Reads from legacyDatumTable with the same column layout as createTransform.
     */
    private static HelmertTransform createLegacyTransform(Ellipsoid candidateIn, Ellipsoid candidateOut, int datumIndex, boolean reverse) {
        HelmertTransform transformDatum = new HelmertTransform(
                candidateIn,
                candidateOut,
                Double.parseDouble(legacyDatumTable[datumIndex][2].toString()),
                Double.parseDouble(legacyDatumTable[datumIndex][3].toString()),
                Double.parseDouble(legacyDatumTable[datumIndex][4].toString()),
                Double.parseDouble(legacyDatumTable[datumIndex][5].toString()),
                Double.parseDouble(legacyDatumTable[datumIndex][6].toString()),
                Double.parseDouble(legacyDatumTable[datumIndex][7].toString()),
                Double.parseDouble(legacyDatumTable[datumIndex][8].toString())
        );

        return reverse ? transformDatum.inverse() : transformDatum;
    }

    /**
     * Returns a new vector, and both inputs are left unchanged.
     */
    public static Vector3 addVectors(Vector3 a, Vector3 b) {
        return new Vector3(a.x+b.x, a.y+b.y, a.z+b.z);
    }

    /**
     * Multiplies each component by scale and returns a new vector.
     */
    public static Vector3 scaleVector(Vector3 a, double scale) {
        return new Vector3(a.x*scale, a.y*scale, a.z*scale);
    }

    // - - - - - - - - - - - - - - - - -
    // helper definitions
    // - - - - - - - - - - - - - - - - -

    private static class HelmertTransform {
        /**
         * Stored in arc seconds; it is converted to radians only inside rotationMatrix.
         */
        private Vector3 rotation;
        private Vector3 translation;
        /**
         * Holds the offset from 1, not the full scale factor.
         */
        private double scaleCorrection;
        private Ellipsoid sourceDatum;
        private Ellipsoid targetDatum;

        public HelmertTransform(Ellipsoid sourceDatum, Ellipsoid targetDatum, double Rx, double Ry, double Rz, double Tx, double Ty, double Tz, double S) {
            this.rotation = new Vector3(Rx, Ry, Rz);
            this.translation = new Vector3(Tx, Ty, Tz);
            this.scaleCorrection = S;
            this.sourceDatum = sourceDatum;
            this.targetDatum = targetDatum;
        }

        /**
         * Swaps source and target and negates all seven parameters, so a row can be applied in the
         * opposite direction.
         */
        public HelmertTransform inverse() {
            return new HelmertTransform(this.targetDatum, this.sourceDatum,
                    -this.rotation.x, -this.rotation.y, -this.rotation.z,
                    -this.translation.x, -this.translation.y, -this.translation.z,
                    -this.scaleCorrection);
        }

        // rotation angles are given in arc seconds
        public Matrix3 rotationMatrix() {
            // Dividing by 180 and 3600 after multiplying by pi turns arc seconds into radians; for
            // example, Rz 2.455 becomes about 1.19e-5 rad.
            double rx = this.rotation.x * Math.PI / 180 / 3600;
            double ry = this.rotation.y * Math.PI / 180 / 3600;
            double rz = this.rotation.z * Math.PI / 180 / 3600;

            // A small-angle rotation matrix, where sine is replaced by the angle and cosine by 1,
            // so it is accurate only for the very small angles found in the tables.
            return new Matrix3(
                     1,  rz, -ry,
                    -rz,  1,  rx,
                     ry, -rx,  1
            );
        }
    }

    private static class Matrix3 {
        /**
         * Stored row-major as elements[row][column].
         */
        private double[][] elements = new double[3][3];

        public Matrix3(double e00, double e01, double e02, double e10, double e11, double e12, double e20, double e21, double e22) {
            this.elements[0][0] = e00;
            this.elements[0][1] = e01;
            this.elements[0][2] = e02;
            this.elements[1][0] = e10;
            this.elements[1][1] = e11;
            this.elements[1][2] = e12;
            this.elements[2][0] = e20;
            this.elements[2][1] = e21;
            this.elements[2][2] = e22;
        }

        /**
         * Multiplies the matrix by b treated as a column vector; each result component is the dot
         * product of one row with b.
         */
        public Vector3 multiply(Vector3 b) {
            return new Vector3(
                    this.elements[0][0]*b.x + this.elements[0][1]*b.y + this.elements[0][2]*b.z,
                    this.elements[1][0]*b.x + this.elements[1][1]*b.y + this.elements[1][2]*b.z,
                    this.elements[2][0]*b.x + this.elements[2][1]*b.y + this.elements[2][2]*b.z
            );
        }
    }

    private static class Vector3 {
        /**
         * Although these fields are private, the enclosing class reads them directly, which Java
         * allows for nested classes.
         */
        private double x, y, z;

        /**
         * Creates the zero vector.
         */
        public Vector3() {
            this.x = 0;
            this.y = 0;
            this.z = 0;
        }

        public Vector3(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

}
