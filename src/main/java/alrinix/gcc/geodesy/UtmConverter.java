package alrinix.gcc.geodesy;

/**
 * Conversions between latitude/longitude, UTM and MGRS grid references.
 */
public class UtmConverter {

    /**
     * converts a utm ref to latitude/longitude
     *
     * @return latitude and longitude in degrees
     */
    public static double[] utmToLatLon(int zone, char hemisphere, double easting, double northing, Ellipsoid ellipsoid) {
        // Any hemisphere letter other than 'S', in either case, is treated as northern.
        char hemi = Character.toUpperCase(hemisphere);
        double a = ellipsoid.getSemiMajorAxis();
        double b = ellipsoid.getSemiMinorAxis();
        double e = ellipsoid.getEccentricity();

        double ratio = b / a;
        // Two e² values are in use: eSqAxes feeds the arc-length divisor, and eSq comes from
        // getEccentricity.
        double eSqAxes = 1 - ratio * ratio; // e^2 derived from the axes
        double eSq = e * e;
        double eSqComp = 1 - eSq;
        double eP2 = eSq / eSqComp; // e'^2

        // Central meridian of the zone, e.g. zone 32 gives 31·6 + 3 - 180 = 9°.
        int z = (zone - 1) * 6 + 3 - 180; // +3 puts origin in middle of zone

        double n = (1 - Math.sqrt(eSqComp)) / (Math.sqrt(eSqComp) + 1);
        // the southern hemisphere uses a false northing of 10000 km
        double y = hemi == 'S' ? (northing - 1e7) / 0.9996 : northing / 0.9996;
        // Rectifying latitude mu = arc / (a(1 - e²/4 - 3e⁴/64 - 5e⁶/256)). 0.046875 is 3/64.
        double M = y / ((1 - eSqAxes * ((eSqAxes * 5 / 256 + 0.046875) * eSqAxes + 0.25)) * a);

        double n2 = n * n;
        // Footprint latitude series in n. 1.5 is 3/2 and 1.3125 is 21/16.
        double phi = M + (1.5 - 27 * n * n / 32) * n * Math.sin(M * 2)
                + (1.3125 - 55 * n * n / 32) * n2 * Math.sin(M * 4)
                + n2 * n * (Math.sin(M * 6) * 151 / 96 + n * Math.sin(M * 8) * 1097 / 512); // meridional footprint latitude

        double C1 = Math.pow(Math.cos(phi), 2) * eP2;
        double T1 = Math.pow(Math.tan(phi), 2);
        double v1 = a / Math.sqrt(1 - Math.pow(e * Math.sin(phi), 2));
        double R1 = eSqComp * v1 / (1 - Math.pow(e * Math.sin(phi), 2));
        // 500000 is the false easting of the zone's central meridian.
        double D  = (easting - 500000) / (0.9996 * v1); // distance from central meridian

        double D2 = D*D;
        double D6 = Math.pow( D, 6 );
        double C3 = C1 * 3 * C1;

        double lat = phi - v1 * Math.tan(phi) / R1 * ((0.5
                - (T1 * 3 + 5 + 10 * C1 - 4 * C1 * C1 - 9 * eP2) * D2 / 24) * D2
                + D6 * (90 * T1 + 61 + 298 * C1 + 45 * T1 * T1 - 252 * eP2 - C3) / 720);

        double lon = D * (D2 * ((-1 - T1 * 2 - C1) / 6
                + D2 * (5 - C1 * 2 + 28 * T1 - C3 + eP2 * 8 + 24 * T1 * T1) / 120) + 1)
                / Math.cos(phi);

        double[] pos = new double[2];
        pos[0] = lat / (Math.PI/180);
        pos[1] = z + lon / (Math.PI/180);
        return pos;
    }

    /**
     * converts mgrs to latitude/longitude
     *
     * @return latitude and longitude in degrees
     */
    public static double[] mgrsToLatLon(int zone, char latitudeBand, String square, double easting, double northing, Ellipsoid ellipsoid) {
        char band = Character.toUpperCase(latitudeBand);  // band letter (zone C-X)
        square = square.toUpperCase();
        char c1 = square.charAt(0); // column letter
        char c2 = square.charAt(1); // row letter
        int rowLetterIndex = "ABCDEFGHJKLMNPQRSTUV".indexOf(c2);
        double half = zone / 2.0;
        int odd = half > Math.floor(half) ? 1 : half == Math.floor(half) ? 0 : -1; //odd/even zones adjust c2 offset
        // easting of the 100km square
        int set = (int)((("ABCDEFGHJKLMNPQRSTUVWXYZ".indexOf(c1) + 1)
                - Math.floor("ABCDEFGHJKLMNPQRSTUVWXYZ".indexOf(c1) / 8.0) * 8)
                * 100000);

        int bandIndex = "ABCDEFGHJKLMNPQRSTUVWXYZ".indexOf(band);
        // Band latitude in degrees, e.g. 'U' (index 18) gives 48..56.
        int minN = bandIndex*8 - 96;
        int maxN = minN + 8;  // latitude of S edge and N edge of the band
        if (bandIndex<2) {
            minN = -90;
            maxN = -80; // bands A and B cover the south pole
        } else if (bandIndex == 21) {
            minN = 72;
            maxN = 84; // latitude band X extended to 84N
        }
        maxN = bandIndex > 21 ? 90 : maxN;
        minN = bandIndex > 21 ? 84 : minN;
        // One degree is about 111 km, or 1.11 in 100 km units. The offset 100 keeps the index
        // non-negative down to -90.
        int e100ki = (int)Math.floor((100 + 1.11*minN));
        int e100ka = (int)Math.round((100 + 1.11*maxN));
        // The 20 row letters (no I, O) are repeated ten times, so indices up to 200 stay inside
        // the string.
        String SW100k = "ABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUV".substring(e100ki,e100ka);

        // row letters of even zones are offset by five
        if (half == Math.floor(half)) {
            e100ka += 5;
            SW100k = "ABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUVABCDEFGHJKLMNPQRSTUV".substring(e100ki + 5,e100ka);
        }
        // 100km-grid indices
        int e100kIndex = e100ki + SW100k.indexOf(c2);

        int n100kIndex = e100kIndex*100000;
        double n100kPlusNorthing = n100kIndex + northing;

        // Bands below 'N' are southern.
        return utmToLatLon(zone, band < 'N' ? 'S' : 'N',
                /*easting*/ set + easting,
                /*northing*/ n100kIndex >= 1e7 ? n100kPlusNorthing - 1e7 : n100kPlusNorthing > 1e7 ? n100kPlusNorthing - 1e7 : n100kPlusNorthing,
                ellipsoid);
    }

    /**
     * converts a latitude/longitude to a utm ref, or to mgrs if requested
     *
     * @return zone, hemisphere, easting and northing for utm; zone, band letter, square letters, easting and northing for mgrs
     */
    public static Object[] latLonToGrid(double latitude, double longitude, boolean mgrs, Ellipsoid ellipsoid) {
        // constants
        double a = ellipsoid.getSemiMajorAxis();
        double b = ellipsoid.getSemiMinorAxis();
        double e = ellipsoid.getEccentricity();

        double phi = latitude*(Math.PI/180); // latitude in radians

        // e.g. longitude 9.5 gives floor(189.5/6) + 1 = 32.
        int zone = (int)Math.floor((longitude + 180)/6) + 1;  // longitudinal zone
        // e.g. latitude 50 gives floor(130/8) + 2 = 18, which is 'U'. Latitudes outside -80..72
        // give 0 before the override below.
        int bandIndex = latitude >= -80 && latitude < 72 ? (int)Math.floor((latitude + 80) / 8) + 2 : 0; // latitudinal zone
        // north of 84 use Z, between 72 and 84 use X
        int band = latitude > 84 ? 23 : latitude >= 72 && latitude <= 84 ? 21 : bandIndex;

        int centralMeridian = (zone - 1) * 6 + 3 - 180; // longitude at origin

        double ratio = b / a;
        double eSqAxes = 1 - ratio * ratio; // e^2 derived from the axes
        double eSq = e * e;
        double eP2 = eSq / (1 - eSq); // e'^2

        double k0 = 0.9996;
        final double x0 = 500000;
        final double y0 = 0;

        double N = a / Math.sqrt(1 - Math.pow(e * Math.sin(phi), 2));
        double C = Math.pow(Math.cos(phi), 2) * eP2;
        double T = Math.pow(Math.tan(phi), 2);
        // Longitude offset from the central meridian in radians, scaled by cos phi.
        double A = (longitude - centralMeridian) * (Math.PI/180) * Math.cos(phi);

        // meridional arc length
        double e45 = 45 * eSqAxes / 1024;
        double eSqAxes2 = eSqAxes * eSqAxes;
        // Meridional arc series: 0.375 = 3/8, 0.09375 = 3/32, 0.05859375 = 15/256 and
        // 0.011393229... = 35/3072.
        double M = ((1 - ((eSqAxes * 5 / 256 + 0.046875) * eSqAxes + 0.25) * eSqAxes) * phi
                - Math.sin(2 * phi) * (((e45 + 0.09375) * eSqAxes + 0.375) * eSqAxes)
                + Math.sin(phi * 4) * ((e45 + 0.05859375) * eSqAxes2)
                - Math.sin(phi * 6) * (eSqAxes2 * eSqAxes * 0.011393229166666666)) * a;

        double A2 = A * A;
        double T2 = T * T;
        double x = N * k0 * A * (((1 - T + C) / 6
                + (5 - 18 * T + T2 + 72 * C - eP2 * 58) * A2 / 120) * A2 + 1) + x0;

        double y = (M - y0 + N * Math.tan(phi) * (A2 * (((5 - T + 9 * C + 4 * C * C) / 24
                + (61 - T * 58 + T2 + C * 600 - eP2 * 330) * A2 / 720) * A2 + 0.5))) * k0;

        // Negative northings get the southern false northing of 10000 km.
        if (y < 0) {y += 10000000;}

        // Elements are boxed as Integer, Character and Double.
        if(!mgrs)
            return new Object[]{zone, latitude < 0 ? 'S' : 'N', x, y};
        else {
            String squareLetters = getSquareLetters(zone, x, y);
            // MGRS keeps only the metres within the 100 km square, e.g. 512345.6 becomes 12345.6.
            x = x - Math.floor(x / 100000) * 100000;
            y = y - Math.floor(y / 100000) * 100000;
            return new Object[]{zone, "ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(band), squareLetters, x, y};
        }
    }

    /**
     * returns the two letter 100km square for the northing and easting of a grid reference
     */
    private static String getSquareLetters(int zone, double easting, double northing) {
        // column letter, counted on over the zones
        int l = (int)Math.floor((zone - 1) * 8 + easting / 100000);
        // e.g. zone 32, easting 512345: l = 248 + 5 = 253, giving index 253 - 1 - 240 = 12, 'N'.
        String L2 = "" + "ABCDEFGHJKLMNPQRSTUVWXYZ".charAt(l - 1 - ((int)Math.floor((l - 1) / 24.0)) * 24);

        // row letter, offset by five in even zones
        int f = (int)Math.floor((northing/100000));
        // e.g. northing 5540000 gives f = 55; an even zone adds 5 to reach 60, which wraps to 'A'.
        if (zone / 2.0 == Math.floor(zone / 2.0)) {
            f += 5;
        }
        String L3 = "" + "ABCDEFGHJKLMNPQRSTUV".charAt(f - ((int)Math.floor(f / 20.0)) * 20);

        return L2 + L3;
    }
}
