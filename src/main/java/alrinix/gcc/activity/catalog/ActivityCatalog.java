/*
 * Builds the catalog table of every entry the app lists, one row per entry: a string resource id
 * for its caption, the class the entry opens, an optional key and value carried with it, a parent
 * link, and a string of search words. buildTable first collects the rows as six-element arrays in
 * a list, then copies them in order into a seven-column Object table whose first column is the
 * row's list position. The fifth input element, a group number, is not copied. Instead, each run
 * of consecutive rows sharing a positive group number is linked to the first row of that run,
 * which itself gets a null parent. No state survives between calls, so every call builds and
 * returns a new table.
 */
package alrinix.gcc.activity.catalog;

import alrinix.gcc.R;
import alrinix.gcc.activity.actAbout;
import alrinix.gcc.activity.actAdfgvx;
import alrinix.gcc.activity.actAffine;
import alrinix.gcc.activity.actAiken;
import alrinix.gcc.activity.actAlphaNum;
import alrinix.gcc.activity.actAsciiConverter;
import alrinix.gcc.activity.actAsciiTable;
import alrinix.gcc.activity.actAstronomyEasterDate;
import alrinix.gcc.activity.actAstronomyEasterYears;
import alrinix.gcc.activity.actAstronomySeasons;
import alrinix.gcc.activity.actAstronomyShadow;
import alrinix.gcc.activity.actAstronomySunMoon;
import alrinix.gcc.activity.actAtbash;
import alrinix.gcc.activity.actBacon;
import alrinix.gcc.activity.actBase;
import alrinix.gcc.activity.actBrainFuck;
import alrinix.gcc.activity.actCCIT2;
import alrinix.gcc.activity.actCaesar;
import alrinix.gcc.activity.actChao;
import alrinix.gcc.activity.actColors;
import alrinix.gcc.activity.actCoordinatesConvert;
import alrinix.gcc.activity.actCoordinatesCrossBearing;
import alrinix.gcc.activity.actCoordinatesDateConvert;
import alrinix.gcc.activity.actCoordinatesDistance;
import alrinix.gcc.activity.actCoordinatesEquilateralTriangle;
import alrinix.gcc.activity.actCoordinatesIntersectBearing;
import alrinix.gcc.activity.actCoordinatesIntersectCircle;
import alrinix.gcc.activity.actCoordinatesIntersectDistanceThree;
import alrinix.gcc.activity.actCoordinatesIntersectDistanceTwo;
import alrinix.gcc.activity.actCoordinatesIntersectLines;
import alrinix.gcc.activity.actCoordinatesIntersection;
import alrinix.gcc.activity.actCoordinatesMidpoint;
import alrinix.gcc.activity.actCoordinatesProjection;
import alrinix.gcc.activity.actCoordinatesResection;
import alrinix.gcc.activity.actCoordinatesThreePointCenter;
import alrinix.gcc.activity.actCrosstotalRange;
import alrinix.gcc.activity.actDNA;
import alrinix.gcc.activity.actDeadfish;
import alrinix.gcc.activity.actEPosition;
import alrinix.gcc.activity.actERange;
import alrinix.gcc.activity.actESearch;
import alrinix.gcc.activity.actEnigma;
import alrinix.gcc.activity.actFormulaSolver;
import alrinix.gcc.activity.actGade;
import alrinix.gcc.activity.actGcBase;
import alrinix.gcc.activity.actGray;
import alrinix.gcc.activity.actHash;
import alrinix.gcc.activity.actHeatIndex;
import alrinix.gcc.activity.actHint;
import alrinix.gcc.activity.actHomophone;
import alrinix.gcc.activity.actKamasutra;
import alrinix.gcc.activity.actKenny;
import alrinix.gcc.activity.actLibawCraig;
import alrinix.gcc.activity.actMorseCode;
import alrinix.gcc.activity.actMyGeoTools;
import alrinix.gcc.activity.actNumeralSystems;
import alrinix.gcc.activity.actOneTimePad;
import alrinix.gcc.activity.actPSE;
import alrinix.gcc.activity.actPSESubst;
import alrinix.gcc.activity.actPermutation;
import alrinix.gcc.activity.actPhiPosition;
import alrinix.gcc.activity.actPhiRange;
import alrinix.gcc.activity.actPhiSearch;
import alrinix.gcc.activity.actPhoneText2Numbers;
import alrinix.gcc.activity.actPhoneVanity;
import alrinix.gcc.activity.actPiPosition;
import alrinix.gcc.activity.actPiRange;
import alrinix.gcc.activity.actPiSearch;
import alrinix.gcc.activity.actPigLatin;
import alrinix.gcc.activity.actPlayfair;
import alrinix.gcc.activity.actPolybios;
import alrinix.gcc.activity.actPrimeFactors;
import alrinix.gcc.activity.actPrimeIs;
import alrinix.gcc.activity.actPrimeNearest;
import alrinix.gcc.activity.actPrimeNumber;
import alrinix.gcc.activity.actPrimePosition;
import alrinix.gcc.activity.actProjectile;
import alrinix.gcc.activity.actRC4;
import alrinix.gcc.activity.actRailFence;
import alrinix.gcc.activity.actResistor;
import alrinix.gcc.activity.actReverse;
import alrinix.gcc.activity.actRoman;
import alrinix.gcc.activity.actRotX;
import alrinix.gcc.activity.actRotation;
import alrinix.gcc.activity.actScrabble;
import alrinix.gcc.activity.actScytale;
import alrinix.gcc.activity.actSettings;
import alrinix.gcc.activity.actSolitaire;
import alrinix.gcc.activity.actStibitz;
import alrinix.gcc.activity.actSubstitution;
import alrinix.gcc.activity.actTapcode;
import alrinix.gcc.activity.actTapir;
import alrinix.gcc.activity.actVigenere;
import alrinix.gcc.activity.actWindchill;
import alrinix.gcc.activity.select.selectAscii;
import alrinix.gcc.activity.select.selectAstronomy;
import alrinix.gcc.activity.select.selectBCD;
import alrinix.gcc.activity.select.selectBase;
import alrinix.gcc.activity.select.selectCoordinates;
import alrinix.gcc.activity.select.selectCrosstotal;
import alrinix.gcc.activity.select.selectE;
import alrinix.gcc.activity.select.selectHash;
import alrinix.gcc.activity.select.selectMyGeoTools;
import alrinix.gcc.activity.select.selectNumeral;
import alrinix.gcc.activity.select.selectPSE;
import alrinix.gcc.activity.select.selectPhi;
import alrinix.gcc.activity.select.selectPhone;
import alrinix.gcc.activity.select.selectPi;
import alrinix.gcc.activity.select.selectPrime;
import alrinix.gcc.activity.select.selectResistor;
import alrinix.gcc.activity.select.selectRoman;
import alrinix.gcc.activity.select.selectRotX;
import alrinix.gcc.activity.select.selectRsa;
import alrinix.gcc.activity.select.selectTable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * catalog of all the activities
 */
public class ActivityCatalog {

	/**
	 * Returns an Object[282][7] table with these columns: 0 is the row id (its list position), 1
	 * the caption resource id, 2 the class, 3 the key, 4 the key's value, 5 the parent row id or
	 * null, and 6 the search words. Parent links rely on each group's rows being added next to
	 * each other, with the group's head row first. Any row that changes the positive group number
	 * becomes a head, and every following row with that same number points back to it.
	 */
	public Object[][] buildTable()
	{
		// Its fields supply the fourth element of the hash rows, one field per hash algorithm row.
		// No other row reads this object, and it is dropped when the method returns.
		HashIds hashid = new HashIds();
		// Read only by the two phone rows. Their values come from its text2numbersName and
		// vanityName fields.
		PhoneTypes PHONE_NUM = new PhoneTypes();
		// Read only by the four rotx rows. Their values come from its type5Name, type13Name,
		// type18Name and type47Name fields.
		RotxTypes ROTX_MODE = new RotxTypes();
		// Dimensions handed to Array.newInstance: the row count goes in slot 0 and the column
		// count in slot 1. Both are filled only after every row has been added.
		int size[] = new int[2];
		// Staging list. Each entry is {caption resource id, class, key, value, group, search
		// words}. The group at position 4 only drives parent linking and never reaches the table.
		List<Object[]> lst = new ArrayList<Object[]>();

		// This is the first row, so it becomes id 0, and every later add gets the next id.
		// Inserting or removing a row therefore shifts the id of every row after it, and the
		// parent ids of later groups shift with it. Group 0 means the row belongs to no group: it
		// gets a null parent and leaves lastGroup untouched.
		lst.add( new Object[] { R.string.adfgvx_name, actAdfgvx.class, null, null, 0, "adfgx adfgvx polybius polybios" } );
		lst.add( new Object[] { R.string.affine_name, actAffine.class, null, null, 0, "affine" } );
		lst.add( new Object[] { R.string.alpha_name, actAlphaNum.class, null, null, 0, "buchstabenwerte lettervalues alphanumeric letters values characters chars numbers zahlen ziffern zeichen checksums crosssums digits alternated crosstotals iterated iteriert products buchstabenwerte quersummen alphanumerisch produkte alternierend" } );
		// The null key and null value mean this row carries no extra setting. selectAscii sits in
		// group 0, so unlike most select classes further down it opens no group and no row links
		// to it.
		lst.add( new Object[] { R.string.ascii_name, selectAscii.class, null, null, 0, "ascii utf8 utf-8 unicode american standard information interchange" } );
		lst.add( new Object[] { R.string.ascii_converter_name, actAsciiConverter.class, null, null, 0, "ascii utf8 utf-8 unicode american standard information interchange converter alphanumeric letters values characters chars numbers zahlen ziffern zeichen checksums crosssums digits alternated crosstotals iterated iteriert products buchstabenwerte quersummen alphanumerisch produkte alternierend" } );
		// First row of group 1. The rows before it are all group 0 and lastGroup is still -1, so
		// this row, index 5, gets a null parent and becomes lastParent.
		lst.add( new Object[] { R.string.astronomy_name, selectAstronomy.class, null, null, 1, "astronomy astronomie" } );
		// Same group number as the row above, so its parent column is set to 5, the index of the
		// astronomy head. The four rows that follow, indices 7 to 10, get 5 as well.
		lst.add( new Object[] { R.string.astronomy_sunmoon_name, actAstronomySunMoon.class, null, null, 1, "astronomy astronomie sunset moonset sunrise moonrise twilight sonnenaufgang mondaufgang sonnenuntergang monduntergang dämmerung zodiac tierkreiszeichen" } );
		lst.add( new Object[] { R.string.astronomy_easterdate_name, actAstronomyEasterDate.class, null, null, 1, "ostern easter datum date ostersonntag vollmond" } );
		lst.add( new Object[] { R.string.astronomy_easteryears_name, actAstronomyEasterYears.class, null, null, 1, "ostern easter date datum" } );
		lst.add( new Object[] { R.string.astronomy_seasons_name, actAstronomySeasons.class, null, null, 1, "seasons jahreszeiten frühling sommer herbst winter fall spring autumn summer perihelion aphelion farthest closest nearest sun sonne" } );
		lst.add( new Object[] { R.string.astronomy_shadow_name, actAstronomyShadow.class, null, null, 1, "schatten shadows" } );
		// Group 0 again, so the parent is null. lastGroup stays 1 here, which means a group-1 row
		// added later would link back to index 5 rather than open a new head; this is why each
		// group must stay contiguous.
		lst.add( new Object[] { R.string.atbash_name, actAtbash.class, null, null, 0, "atbash atbasch hebrew hebräisches umkehren umkehrungen reverse rückwärts" } );
		lst.add( new Object[] { R.string.bacon_name, actBacon.class, null, null, 0, "francis bacon binary binär dual" } );
		// Head of group 2 at index 13. Its parent is null because 2 differs from the lastGroup
		// value of 1 left by the astronomy rows.
		lst.add( new Object[] { R.string.base_name, selectBase.class, null, null, 2, "base16 base32 base64 base85 encode decode encoding decoding dekodierung dekodieren" } );
		// The four base rows share one class and the key "base". They differ only by the value,
		// which here is the same resource id as the caption. Indices 14 to 17 all get parent 13.
		lst.add( new Object[] { R.string.base_type_16, actBase.class, "base", R.string.base_type_16, 2, "base16" } );
		lst.add( new Object[] { R.string.base_type_32, actBase.class, "base", R.string.base_type_32, 2, "base32" } );
		lst.add( new Object[] { R.string.base_type_64, actBase.class, "base", R.string.base_type_64, 2, "base64" } );
		lst.add( new Object[] { R.string.base_type_85, actBase.class, "base", R.string.base_type_85, 2, "base85 ascii85" } );
		// Group 3 opens at index 18 even though no group-0 row separates it from group 2. A change
		// of group number alone is enough to start a new head.
		lst.add( new Object[] { R.string.bcd_name, selectBCD.class, null, null, 3, "bcd binary coded decimal binär" } );
		// Member of group 3. This row and the next two, indices 19 to 21, get parent 18.
		lst.add( new Object[] { R.string.aiken_name, actAiken.class, null, null, 3, "howard hathaway aiken bcd binary coded decimal binär" } );
		lst.add( new Object[] { R.string.libawcraig_name, actLibawCraig.class, null, null, 3, "libawcraig libaw-craig johnson bcd binary coded decimal binär" } );
		lst.add( new Object[] { R.string.stibitz_name, actStibitz.class, null, null, 3, "stibitz exzess3 exzess-3 bcd binary coded decimal binär" } );
		// Ungrouped row at index 22. Rows from here to the colors row keep a null parent while
		// lastGroup stays 3.
		lst.add( new Object[] { R.string.brainfuck_name, actBrainFuck.class, null, null, 0, "brainfuck ook brainf**k esotericprogramminglanguage esoterischeprogrammiersprache" } );
		lst.add( new Object[] { R.string.caesar_name, actCaesar.class, null, null, 0, "caesar rotation cäsar" } );
		lst.add( new Object[] { R.string.ccit2_name, actCCIT2.class, null, null, 0, "ccit2 lochstreifen konrad zuse z22 purched paper" } );
		lst.add( new Object[] { R.string.chao_name, actChao.class, null, null, 0, "chaocipher chaochiffre john francis byrne" } );
		lst.add( new Object[] { R.string.colors_name, actColors.class, null, null, 0, "colors colours rgb cmyk hex hsl hsv yiq ycbcr picker hexcode colorpicker farbcodes farben" } );
		// Head of group 4 at index 27. The fifteen coordinate rows that follow, indices 28 to 42,
		// all get parent 27.
		lst.add( new Object[] { R.string.coordinates_name, selectCoordinates.class, null, null, 4, "coordinates dec dms utm mgrs degrees minutes seconds koordinaten grad minuten sekunden" } );
		// Members of group 4 carry no key or value. The class alone tells them apart, and their
		// parent column is filled purely from position.
		lst.add( new Object[] { R.string.coordinates_type_converter, actCoordinatesConvert.class, null, null, 4, "converter converting konverter konvertieren umwandeln maidenhead geo-hash geohash qth swissgrid swiss grid mercator gauss kruger krüger gauß mgrs utm dec deg dms 1903 ch1903 1903+ ch1903+" } );
		lst.add( new Object[] { R.string.coordinates_type_distance, actCoordinatesDistance.class, null, null, 4, "winkel bearings distances distanzen entfernungen abstand abstände" } );
		lst.add( new Object[] { R.string.coordinates_type_projection, actCoordinatesProjection.class, null, null, 4, "projections bearings projektionen peilungen" } );
		lst.add( new Object[] { R.string.coordinates_type_midpoint, actCoordinatesMidpoint.class, null, null, 4, "midpoint center centre middle mittelpunkt zentrum zwei two 2" } );
		lst.add( new Object[] { R.string.coordinates_type_threepointcenter, actCoordinatesThreePointCenter.class, null, null, 4, "midpoint center centre middle mittelpunkt zentrum three drei 3 umkreis circumcircle circumscribed" } );
		lst.add( new Object[] { R.string.coordinates_type_cross_bearing, actCoordinatesCrossBearing.class, null, null, 4, "bearing intersection winkel kreuzpeilung" } );
		lst.add( new Object[] { R.string.coordinates_type_intersection_bearing, actCoordinatesIntersectBearing.class, null, null, 4, "bearing intersection winkel peilung" } );
		lst.add( new Object[] { R.string.coordinates_type_intersection_distance_two, actCoordinatesIntersectDistanceTwo.class, null, null, 4, "multilateration bilateration distances intersection distanzen entfernungen abstand abstände two zwei 2" } );
		lst.add( new Object[] { R.string.coordinates_type_intersection_distance_three, actCoordinatesIntersectDistanceThree.class, null, null, 4, "multilateration trilateration distances intersection distanzen entfernungen abstand abstände drei three 3" } );
		lst.add( new Object[] { R.string.coordinates_type_intersection_circle, actCoordinatesIntersectCircle.class, null, null, 4, "distances circles arcs intersection distanzen entfernungen abstand abstände winkel kreisbogen kreise" } );
		lst.add( new Object[] { R.string.coordinates_type_intersection_lines, actCoordinatesIntersectLines.class, null, null, 4,  "lines arcs crossing intersection linien kreuzung" } );
		lst.add( new Object[] { R.string.coordinates_type_intersection, actCoordinatesIntersection.class, null, null, 4, "intersection 2 angles bearings vorwärtseinschnitt vorwärtseinschneiden vorwärtsschnitt vorwärtsschneiden" } );
		lst.add( new Object[] { R.string.coordinates_type_resection, actCoordinatesResection.class, null, null, 4, "resection 2 angles bearings 3 rückwärtseinschnitt rückwärtseinschneiden rückwärtsschnitt rückwärtsschneiden" } );
		lst.add( new Object[] { R.string.coordinates_type_equilateraltriangle, actCoordinatesEquilateralTriangle.class, null, null, 4, "equilateral triangle gleichseitiges dreieck" } );
		// Last member of group 4, at index 42. The next row's group number 0 ends the run.
		lst.add( new Object[] { R.string.coordinates_type_date_converter, actCoordinatesDateConvert.class, null, null, 4, "converter converting konverter konvertieren umwandeln bessel 1841 bessel krassowski krasowksi krasovsky krassovsky 1950 airy 1830 modified potsdam dhdn2001 dhdn1995 pulkowo mgi lv95 ed50 clarke 1866 osgb36 date datum" } );
		// Ungrouped row at index 43, placed between groups 4 and 5. Its parent is null, and
		// lastGroup keeps the value 4.
		lst.add( new Object[] { R.string.gray_name, actGray.class, null, null, 0, "frank gray binary binär" } );
		// Head of group 5 at index 44. Its single member on the next line gets parent 44.
		lst.add( new Object[] { R.string.crosstotal_name, selectCrosstotal.class, null, null, 5, "checksums digits products factors alternate crosssums checksums quersummen produkte alternierende" } );
		lst.add( new Object[] { R.string.crosstotal_range_name, actCrosstotalRange.class, null, null, 5, "bereiche ranges" } );
		lst.add( new Object[] { R.string.deadfish_name, actDeadfish.class, null, null, 0, "deadfish xkcd" } );
		lst.add( new Object[] { R.string.dna_name, actDNA.class, null, null, 0, "dna mdna dns mrns desoxyribonucleine acids ribonucleine desoxyribolnucleinsäuren ribonucleinsäuren codons aminosäuren basentripletts genetischer code nukleobasen nucleobases genetic amino" } );
		// Head of group 6 at index 48. The position, range and search rows, indices 49 to 51,
		// point to it.
		lst.add( new Object[] { R.string.e_name, selectE.class, null, null, 6, "e eulers number eulersche zahl digits nachkommastellen" } );
		lst.add( new Object[] { R.string.e_position_name, actEPosition.class, null, null, 6, "digits nachkommastellen" } );
		lst.add( new Object[] { R.string.e_range_name, actERange.class, null, null, 6, "ranges bereiche" } );
		lst.add( new Object[] { R.string.e_search_name, actESearch.class, null, null, 6, "first erster" } );
		// Ungrouped rows from here to the gcBase row, indices 52 to 55, leave lastGroup at 6.
		lst.add( new Object[] { R.string.enigma_name, actEnigma.class, null, null, 0, "enigma plugboard rotors steckbrett walzen" } );
		lst.add( new Object[] { R.string.formulasolver_name, actFormulaSolver.class, null, null, 0, "solver formulas formeln formelrechner expression" } );
		lst.add( new Object[] { R.string.gade_name, actGade.class, null, null, 0, "gade" } );
		lst.add( new Object[] { R.string.gcbase_name, actGcBase.class, null, null, 0, "base31 gccodes gc 31 cache id" } );
		// Head of group 7 at index 56. The following 52 hash rows make up the second-longest run
		// in the table.
		lst.add( new Object[] { R.string.hash_name, selectHash.class, null, null, 7, "hashes hashcodes" } );
		// Every hash row uses actHash with the key "hash", and only the value read from hashid
		// tells them apart. Indices 57 to 108 all get parent 56.
		lst.add( new Object[] { R.string.hash_type_md2, actHash.class, "hash", hashid.md2, 7, "messagedigest md2" } );
		lst.add( new Object[] { R.string.hash_type_md4, actHash.class, "hash", hashid.md4, 7, "messagedigest md4" } );
		lst.add( new Object[] { R.string.hash_type_md5, actHash.class, "hash", hashid.md5, 7, "messagedigest md5" } );
		lst.add( new Object[] { R.string.hash_type_sha0, actHash.class, "hash", hashid.sha0, 7, "securehash sha0 sha-0" } );
		lst.add( new Object[] { R.string.hash_type_sha1, actHash.class, "hash", hashid.sha1, 7, "securehash sha1 sha160 sha-1 sha-160" } );
		// Its search words match the SHA-1 row above. Rows are identified by position, not by
		// their words or caption, so duplicate word lists cause no clash.
		lst.add( new Object[] { R.string.hash_type_sha160, actHash.class, "hash", hashid.sha160, 7, "securehash sha1 sha160 sha-1 sha-160" } );
		lst.add( new Object[] { R.string.hash_type_sha224, actHash.class, "hash", hashid.sha224, 7, "securehash sha2 sha256 sha-2 sha-224" } );
		// Traced through the loop, this row is index 64 with group 7. lastGroup is already 7, so
		// its parent column becomes lastParent, which is 56.
		lst.add( new Object[] { R.string.hash_type_sha256, actHash.class, "hash", hashid.sha256, 7, "securehash sha2 sha256 sha-2 sha-256" } );
		lst.add( new Object[] { R.string.hash_type_sha384, actHash.class, "hash", hashid.sha384, 7, "securehash sha2 sha384 sha-2 sha-384" } );
		lst.add( new Object[] { R.string.hash_type_sha512, actHash.class, "hash", hashid.sha512, 7, "securehash sha2 sha512 sha-2 sha-512" } );
		lst.add( new Object[] { R.string.hash_type_sha3_224, actHash.class, "hash", hashid.sha3_224, 7, "securehash sha3 sha-3 sha224 sha-224 keccak" } );
		lst.add( new Object[] { R.string.hash_type_sha3_256, actHash.class, "hash", hashid.sha3_256, 7, "securehash sha3 sha-3 sha256 sha-256 keccak" } );
		lst.add( new Object[] { R.string.hash_type_sha3_384, actHash.class, "hash", hashid.sha3_384, 7, "securehash sha3 sha-3 sha384 sha-384 keccak" } );
		lst.add( new Object[] { R.string.hash_type_sha3_512, actHash.class, "hash", hashid.sha3_512, 7, "securehash sha3 sha-3 sha512 sha-512 keccak" } );
		lst.add( new Object[] { R.string.hash_type_ap, actHash.class, "hash", hashid.ap, 7, "ap aresh partow" } );
		lst.add( new Object[] { R.string.hash_type_bkdr, actHash.class, "hash", hashid.bkdr, 7, "bkdr brian kernighan dennis ritchie" } );
		lst.add( new Object[] { R.string.hash_type_bp, actHash.class, "hash", hashid.bp, 7, "bp" } );
		lst.add( new Object[] { R.string.hash_type_dek, actHash.class, "hash", hashid.dek, 7, "dek donald ervin knuth" } );
		lst.add( new Object[] { R.string.hash_type_djb, actHash.class, "hash", hashid.djb, 7, "djb daniel julius bernstein" } );
		lst.add( new Object[] { R.string.hash_type_elf, actHash.class, "hash", hashid.elf, 7, "elf 11 unix executable linking format" } );
		lst.add( new Object[] { R.string.hash_type_fnv, actHash.class, "hash", hashid.fnv, 7, "fnv fowler noll vo" } );
		lst.add( new Object[] { R.string.hash_type_has160, actHash.class, "hash", hashid.has160, 7, "has160 has-160" } );
		lst.add( new Object[] { R.string.hash_type_haval1283, actHash.class, "hash", hashid.haval128_3, 7, "haval-128 haval128 3 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1284, actHash.class, "hash", hashid.haval128_4, 7, "haval-128 haval128 4 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1285, actHash.class, "hash", hashid.haval128_5, 7, "haval-128 haval128 5 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1603, actHash.class, "hash", hashid.haval160_3, 7, "haval-160 haval160 3 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1604, actHash.class, "hash", hashid.haval160_4, 7, "haval-160 haval160 4 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1605, actHash.class, "hash", hashid.haval160_5, 7, "haval-160 haval160 5 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1923, actHash.class, "hash", hashid.haval192_3, 7, "haval-192 haval192 3 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1924, actHash.class, "hash", hashid.haval192_4, 7, "haval-192 haval192 4 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval1925, actHash.class, "hash", hashid.haval192_5, 7, "haval-192 haval192 5 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval2243, actHash.class, "hash", hashid.haval224_3, 7, "haval-224 haval224 3 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval2244, actHash.class, "hash", hashid.haval224_4, 7, "haval-224 haval224 4 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval2245, actHash.class, "hash", hashid.haval224_5, 7, "haval-224 haval224 5 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval2563, actHash.class, "hash", hashid.haval256_3, 7, "haval-256 haval256 3 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval2564, actHash.class, "hash", hashid.haval256_4, 7, "haval-256 haval256 4 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_haval2565, actHash.class, "hash", hashid.haval256_5, 7, "haval-256 haval256 5 yuliang zheng josef pieprzyk jennifer seberry" } );
		lst.add( new Object[] { R.string.hash_type_js, actHash.class, "hash", hashid.js, 7, "js justin sobel" } );
		lst.add( new Object[] { R.string.hash_type_pjw, actHash.class, "hash", hashid.pjw, 7, "pjw peter jay weinberger" } );
		lst.add( new Object[] { R.string.hash_type_ripe128, actHash.class, "hash", hashid.ripemd128, 7, "race integrity primitives ecaluation messagedigest ripemd128 ripe-md128 ripemd-128" } );
		lst.add( new Object[] { R.string.hash_type_ripe160, actHash.class, "hash", hashid.ripemd160, 7, "race integrity primitives ecaluation messagedigest ripemd160 ripe-md160 ripemd-160" } );
		lst.add( new Object[] { R.string.hash_type_ripe256, actHash.class, "hash", hashid.ripemd256, 7, "race integrity primitives ecaluation messagedigest ripemd256 ripe-md256 ripemd-256" } );
		lst.add( new Object[] { R.string.hash_type_ripe320, actHash.class, "hash", hashid.ripemd320, 7, "race integrity primitives ecaluation messagedigest ripemd320 ripe-md320 ripemd-320" } );
		lst.add( new Object[] { R.string.hash_type_rs, actHash.class, "hash", hashid.rs, 7, "rs robert sedgewick" } );
		lst.add( new Object[] { R.string.hash_type_sdbm, actHash.class, "hash", hashid.sdbm, 7, "sdbm simple database" } );
		lst.add( new Object[] { R.string.hash_type_tiger128, actHash.class, "hash", hashid.tiger128, 7, "tiger-128 tiger128" } );
		lst.add( new Object[] { R.string.hash_type_tiger160, actHash.class, "hash", hashid.tiger160, 7, "tiger-160 tiger160" } );
		lst.add( new Object[] { R.string.hash_type_tiger, actHash.class, "hash", hashid.tiger, 7, "tiger-192 tiger192" } );
		lst.add( new Object[] { R.string.hash_type_tiger2, actHash.class, "hash", hashid.tiger2, 7, "tiger2 tiger-2" } );
		lst.add( new Object[] { R.string.hash_type_whirlpool0, actHash.class, "hash", hashid.whirlpool0, 7, "whirlpool-0 whirlpool0 vincent rijmen paulo barreto jagdhunde canes venatici hunting dogs" } );
		lst.add( new Object[] { R.string.hash_type_whirlpoolt, actHash.class, "hash", hashid.whirlpoolT, 7, "whirlpool-t whirlpoolt whirlpool1 whirlpool-1 vincent rijmen paulo barreto jagdhunde canes venatici hunting dogs" } );
		// Last member of group 7, at index 108.
		lst.add( new Object[] { R.string.hash_type_whirlpool, actHash.class, "hash", hashid.whirlpool, 7, "whirlpool whirlpool-2 whirlpool2 vincent rijmen paulo barreto jagdhunde canes venatici hunting dogs" } );
		// Ungrouped row at index 109, which ends the hash run. Its parent is null.
		lst.add( new Object[] { R.string.heatindex_name, actHeatIndex.class, null, null, 0, "heat fahrenheit celsius temperatures de metric ambient dry luftfeuchtigkeit metrisch imperial hitzeindex" } );
		lst.add( new Object[] { R.string.hint_name, actHint.class, null, null, 0, "hints hinweise" } );
		lst.add( new Object[] { R.string.homophone_name, actHomophone.class, null, null, 0, "homophonic homophone" } );
		lst.add( new Object[] { R.string.kamasutra_name, actKamasutra.class, null, null, 0, "kamasutra kama-sutra indian indisches rot13 rotation" } );
		lst.add( new Object[] { R.string.kenny_name, actKenny.class, null, null, 0, "south park kenny mpf" } );
		// actMorseCode appears twice in the table: here in group 0 with mode value 0, and again in
		// group 17 with mode value 1. One class can back several rows that differ only in their
		// value and group.
		lst.add( new Object[] { R.string.morse_name, actMorseCode.class, "mode", 0, 0, "samuel morse morsecode morsen translators translate übersetzen übersetzer" } );
		// Head of group 8 at index 115. The blank line after it adds no row, so the first caption
		// row below is index 116.
		lst.add( new Object[] { R.string.mgt_name, selectMyGeoTools.class, null, null, 8, "mygeotools tables tabellen übersichten mgt" } );

		// The value under the key "pos" is stored as given, and the rows are not sorted by it.
		// Every row from here down to the last caption row links to parent 115.
		lst.add( new Object[] { R.string.mgt_caption_5, actMyGeoTools.class, "pos", 5, 8, "alchemy alchemie alchemische" } );
		lst.add( new Object[] { R.string.mgt_caption_78, actMyGeoTools.class, "pos", 78, 8, "egyptian heroglyphs ägyptische hieroglyphen ägypten" } );
		lst.add( new Object[] { R.string.mgt_caption_24, actMyGeoTools.class, "pos", 24, 8, "cirth angerthas runes runen elvish elben elbisch zwergisch dwarfish elves dwarfs zwerge moria certh thelordoftherings middleearth jrrtolkien derherrderringe lautsprache mittelerde" } );
		lst.add( new Object[] { R.string.mgt_caption_3, actMyGeoTools.class, "pos", 3, 8, "antiquely ancient stargate antiker" } );
		lst.add( new Object[] { R.string.mgt_caption_2, actMyGeoTools.class, "pos", 2, 8, "skies of arcadia arcadian greek arkadischer arkadien griechenland griechische" } );
		lst.add( new Object[] { R.string.mgt_caption_4, actMyGeoTools.class, "pos", 4, 8, "ascii utf8 8 unicode american standard information interchange" } );
		lst.add( new Object[] { R.string.mgt_caption_6, actMyGeoTools.class, "pos", 6, 8, "atbash atbasch hebrew hebräisches umkehren umkehrungen reverse rückwärts" } );
		lst.add( new Object[] { R.string.mgt_caption_7, actMyGeoTools.class, "pos", 7, 8, "ath baronh seikai no monsho japanese japanische" } );
		lst.add( new Object[] { R.string.mgt_caption_80, actMyGeoTools.class, "pos", 80, 8, "bacon" } );
		// Member of group 8. Its value, 8, equals the group number, but the two live in different
		// positions and are never compared.
		lst.add( new Object[] { R.string.mgt_caption_8, actMyGeoTools.class, "pos", 8, 8, "baudot morsecode" } );
		lst.add( new Object[] { R.string.mgt_caption_9, actMyGeoTools.class, "pos", 9, 8, "binary binärcode" } );
		lst.add( new Object[] { R.string.mgt_caption_61, actMyGeoTools.class, "pos", 61, 8, "blox arabian arabic arabisch" } );
		lst.add( new Object[] { R.string.mgt_caption_85, actMyGeoTools.class, "pos", 85, 8, "brahmi indian indisch" } );
		lst.add( new Object[] { R.string.mgt_caption_10, actMyGeoTools.class, "pos", 10, 8, "braillecode eyeless blindenschrift" } );
		lst.add( new Object[] { R.string.mgt_caption_1, actMyGeoTools.class, "pos", 1, 8, "alphanumeric letters values checksums crosssums digits alternate products buchstabenwerte quersummen alphanumerisch produkt alternierend" } );
		lst.add( new Object[] { R.string.mgt_caption_11, actMyGeoTools.class, "pos", 11, 8, "chappecode telegraphs flagsemaphore winkeralphabet telegrafen" } );
		lst.add( new Object[] { R.string.mgt_caption_74, actMyGeoTools.class, "pos", 74, 8, "chappecode optical telegraph optischer telegrafen optik" } );
		lst.add( new Object[] { R.string.mgt_caption_200, actMyGeoTools.class, "pos", 200, 8, "cherokee" } );
		lst.add( new Object[] { R.string.mgt_caption_71, actMyGeoTools.class, "pos", 71, 8, "codesun mrna ribonucleicacid aminoacids sequences codesonne ribonukleinsäure ribonucleinsäure aminosäuresequenzen aminosäuren" } );
		lst.add( new Object[] { R.string.mgt_caption_62, actMyGeoTools.class, "pos", 62, 8, "colorhoney colors colours colourhoney farben" } );
		lst.add( new Object[] { R.string.mgt_caption_63, actMyGeoTools.class, "pos", 63, 8, "colortokki colourtokki coulors colors arabic arabian arabisch farben" } );
		lst.add( new Object[] { R.string.mgt_caption_25, actMyGeoTools.class, "pos", 25, 8, "daedric theelderscrolls" } );
		lst.add( new Object[] { R.string.mgt_caption_26, actMyGeoTools.class, "pos", 26, 8, "daggercode dolchcode" } );
		lst.add( new Object[] { R.string.mgt_caption_81, actMyGeoTools.class, "pos", 81, 8, "zellweger decabit impuls impulsraster" } );
		lst.add( new Object[] { R.string.mgt_caption_27, actMyGeoTools.class, "pos", 27, 8, "dragonrunes fantasy drachenrunen dragonlords" } );
		lst.add( new Object[] { R.string.mgt_caption_28, actMyGeoTools.class, "pos", 28, 8, "colours colors colorcodes colourcodes farben farbcodes christian faur crayons wachsstifte wachsmalstifte" } );
		lst.add( new Object[] { R.string.mgt_caption_12, actMyGeoTools.class, "pos", 12, 8, "fingers alphabet fingeralphabet" } );
		lst.add( new Object[] { R.string.mgt_caption_29, actMyGeoTools.class, "pos", 29, 8, "flags alphabet flaggenalphabet" } );
		lst.add( new Object[] { R.string.mgt_caption_30, actMyGeoTools.class, "pos", 30, 8, "fonic talesoftheabyss phonisch fonisch" } );
		lst.add( new Object[] { R.string.mgt_caption_13, actMyGeoTools.class, "pos", 13, 8, "freemasoncodes freemasons freimaurercodes" } );
		lst.add( new Object[] { R.string.mgt_caption_31, actMyGeoTools.class, "pos", 31, 8, "futurama matt groening" } );
		lst.add( new Object[] { R.string.mgt_caption_32, actMyGeoTools.class, "pos", 32, 8, "gargish ultimaonline gargisch genreich" } );
		lst.add( new Object[] { R.string.mgt_caption_33, actMyGeoTools.class, "pos", 33, 8, "genreich" } );
		lst.add( new Object[] { R.string.mgt_caption_82, actMyGeoTools.class, "pos", 82, 8, "luckynumber glückszahl" } );
		lst.add( new Object[] { R.string.mgt_caption_86, actMyGeoTools.class, "pos", 86, 8, "glagolitcal slavic slavonic glagolitsch glagoliza slawische" } );
		lst.add( new Object[] { R.string.mgt_caption_35, actMyGeoTools.class, "pos", 35, 8, "eoincolfer artemisfowl gnommish gnomisch gnommisch" } );
		lst.add( new Object[] { R.string.mgt_caption_88, actMyGeoTools.class, "pos", 88, 8, "greek griechenland griechische" } );
		lst.add( new Object[] { R.string.mgt_caption_36, actMyGeoTools.class, "pos", 36, 8, "colours colors colorcodes colourcodes hexahue farben farbcodes" } );
		lst.add( new Object[] { R.string.mgt_caption_79, actMyGeoTools.class, "pos", 79, 8, "hieratic egyptian hieratisch ägypten ägyptisch" } );
		lst.add( new Object[] { R.string.mgt_caption_37, actMyGeoTools.class, "pos", 37, 8, "hvd" } );
		lst.add( new Object[] { R.string.mgt_caption_38, actMyGeoTools.class, "pos", 38, 8, "zelda hylian" } );
		lst.add( new Object[] { R.string.mgt_caption_39, actMyGeoTools.class, "pos", 39, 8, "hymmnos artonelico" } );
		lst.add( new Object[] { R.string.mgt_caption_89, actMyGeoTools.class, "pos", 89, 8, "indian arabic arabian indischarabische indien arabien" } );
		lst.add( new Object[] { R.string.mgt_caption_40, actMyGeoTools.class, "pos", 40, 8, "intergalactical galaxy galaxies intergalaktisch galaxien" } );
		lst.add( new Object[] { R.string.mgt_caption_90, actMyGeoTools.class, "pos", 90, 8, "japanese japanische" } );
		lst.add( new Object[] { R.string.mgt_caption_15, actMyGeoTools.class, "pos", 15, 8, "klingon startrek klingonische klingonen" } );
		lst.add( new Object[] { R.string.mgt_caption_41, actMyGeoTools.class, "pos", 41, 8, "superman kryptonic kryptonische kryptonite" } );
		lst.add( new Object[] { R.string.mgt_caption_42, actMyGeoTools.class, "pos", 42, 8, "magicode" } );
		lst.add( new Object[] { R.string.mgt_caption_43, actMyGeoTools.class, "pos", 43, 8, "marain iainbanks" } );
		lst.add( new Object[] { R.string.mgt_caption_84, actMyGeoTools.class, "pos", 84, 8, "mathematics mathematical physical physics constants pi e euler imaginary i velocityoflight gravity zeropoint goldenratio circles mathematik mathematische physikalisch konstanten imaginärische eulersche kreiszahl mascheroni lichtgeschwindigkeit gravitationskonstante nullpunkt goldenerschnitt phi" } );
		lst.add( new Object[] { R.string.mgt_caption_44, actMyGeoTools.class, "pos", 44, 8, "matoran bionicle lego" } );
		lst.add( new Object[] { R.string.mgt_caption_60, actMyGeoTools.class, "pos", 60, 8, "mayas majas" } );
		lst.add( new Object[] { R.string.mgt_caption_45, actMyGeoTools.class, "pos", 45, 8, "maze labyrinthe" } );
		lst.add( new Object[] { R.string.mgt_caption_46, actMyGeoTools.class, "pos", 46, 8, "hylian zelda" } );
		lst.add( new Object[] { R.string.mgt_caption_75, actMyGeoTools.class, "pos", 75, 8, "moonalphabet reliefs mondalphabet reliefe eyeless blinded" } );
		lst.add( new Object[] { R.string.mgt_caption_17, actMyGeoTools.class, "pos", 17, 8, "samuel morsecode morsen" } );
		lst.add( new Object[] { R.string.mgt_caption_47, actMyGeoTools.class, "pos", 47, 8, "musical notation system" } );
		lst.add( new Object[] { R.string.mgt_caption_70, actMyGeoTools.class, "pos", 70, 8, "ogam ogham oldirish altirisch" } );
		lst.add( new Object[] { R.string.mgt_caption_18, actMyGeoTools.class, "pos", 18, 8, "periodictableoftheelements pte iupac periodensystemderelemente pse" } );
		lst.add( new Object[] { R.string.mgt_caption_48, actMyGeoTools.class, "pos", 48, 8, "phoenician phönizische phönizien phönizier" } );
		lst.add( new Object[] { R.string.mgt_caption_64, actMyGeoTools.class, "pos", 64, 8, "3d pipes pipelines rohre" } );
		lst.add( new Object[] { R.string.mgt_caption_49, actMyGeoTools.class, "pos", 49, 8, "pixels pictureelements pixelcode bildpunkte" } );
		lst.add( new Object[] { R.string.mgt_caption_19, actMyGeoTools.class, "pos", 19, 8, "polybios" } );
		lst.add( new Object[] { R.string.mgt_caption_20, actMyGeoTools.class, "pos", 20, 8, "postnet planet united states postal service usps" } );
		lst.add( new Object[] { R.string.mgt_caption_65, actMyGeoTools.class, "pos", 65, 8, "puzzle puzzleteile" } );
		lst.add( new Object[] { R.string.mgt_caption_66, actMyGeoTools.class, "pos", 66, 8, "reality realität" } );
		lst.add( new Object[] { R.string.mgt_caption_50, actMyGeoTools.class, "pos", 50, 8, "romulan romulanisch romulaner romulus startrek" } );
		lst.add( new Object[] { R.string.mgt_caption_23, actMyGeoTools.class, "pos", 23, 8, "rot13 rotations rotationen caesar geocaching buchstaben letters alphabet" } );
		lst.add( new Object[] { R.string.mgt_caption_21, actMyGeoTools.class, "pos", 21, 8, "romannumbers römischezahlen" } );
		lst.add( new Object[] { R.string.mgt_caption_51, actMyGeoTools.class, "pos", 51, 8, "serati phonic thelordoftherings middleearth jrrtolkien derherrderringe lautsprache mittelerde" } );
		lst.add( new Object[] { R.string.mgt_caption_72, actMyGeoTools.class, "pos", 72, 8, "led segments display 7 14 segmentanzeige" } );
		lst.add( new Object[] { R.string.mgt_caption_69, actMyGeoTools.class, "pos", 69, 8, "60 hexagesimalsystem sexagesimalsystem" } );
		lst.add( new Object[] { R.string.mgt_caption_67, actMyGeoTools.class, "pos", 67, 8, "spintype boxes boxen" } );
		lst.add( new Object[] { R.string.mgt_caption_53, actMyGeoTools.class, "pos", 53, 8, "sunuz tekumel" } );
		lst.add( new Object[] { R.string.mgt_caption_54, actMyGeoTools.class, "pos", 54, 8, "aliennation tenctonese tenktonese tenktonesisch" } );
		lst.add( new Object[] { R.string.mgt_caption_55, actMyGeoTools.class, "pos", 55, 8, "tomtom" } );
		lst.add( new Object[] { R.string.mgt_caption_68, actMyGeoTools.class, "pos", 68, 8, "predators ulog" } );
		lst.add( new Object[] { R.string.mgt_caption_56, actMyGeoTools.class, "pos", 56, 8, "utopian utopie utopisch" } );
		lst.add( new Object[] { R.string.mgt_caption_77, actMyGeoTools.class, "pos", 77, 8, "mobilephones cellulars telephon keyboard vanitycode telefone handys tastaturen" } );
		lst.add( new Object[] { R.string.mgt_caption_57, actMyGeoTools.class, "pos", 57, 8, "visitor" } );
		lst.add( new Object[] { R.string.mgt_caption_58, actMyGeoTools.class, "pos", 58, 8, "resistances resistors widerstand widerstände" } );
		lst.add( new Object[] { R.string.mgt_caption_73, actMyGeoTools.class, "pos", 73, 8, "flagsemaphore winkeralphabet" } );
		lst.add( new Object[] { R.string.mgt_caption_59, actMyGeoTools.class, "pos", 59, 8, "yankoryani tekumel" } );
		lst.add( new Object[] { R.string.mgt_caption_14, actMyGeoTools.class, "pos", 14, 8, "hobocode hobosigns gaunerzinken" } );
		lst.add( new Object[] { R.string.mgt_caption_201, actMyGeoTools.class, "pos", 201, 8, "shutter telegraph murray klappentelegraph" } );
		lst.add( new Object[] { R.string.mgt_caption_202, actMyGeoTools.class, "pos", 202, 8, "enochian henochisches alphabet" } );
		lst.add( new Object[] { R.string.mgt_caption_203, actMyGeoTools.class, "pos", 203, 8, "space invaders" } );
		lst.add( new Object[] { R.string.mgt_caption_204, actMyGeoTools.class, "pos", 204, 8, "dancing man code" } );
		lst.add( new Object[] { R.string.mgt_caption_205, actMyGeoTools.class, "pos", 205, 8, "templar templer chiffre" } );
		// From here on the rows use gcc_caption resources instead of mgt_caption ones. They keep
		// the same class, key and group, so they link to the same head, 115.
		lst.add( new Object[] { R.string.gcc_caption_10, actMyGeoTools.class, "pos", 7330, 8, "babylonian numbers babylonische zahlen" } );
		lst.add( new Object[] { R.string.gcc_caption_20, actMyGeoTools.class, "pos", 14660, 8, "barbier alphabet" } );
		lst.add( new Object[] { R.string.gcc_caption_30, actMyGeoTools.class, "pos", 21990, 8, "8-punkt 8-point braille blind eyeless" } );
		lst.add( new Object[] { R.string.gcc_caption_40, actMyGeoTools.class, "pos", 29320, 8, "deafblind alphabet" } );
		lst.add( new Object[] { R.string.gcc_caption_50, actMyGeoTools.class, "pos", 36650, 8, "fakoo alphabet braille blind eyeless" } );
		lst.add( new Object[] { R.string.gcc_caption_60, actMyGeoTools.class, "pos", 43980, 8, "gebärdenschrift sign writing deafblind" } );
		lst.add( new Object[] { R.string.gcc_caption_70, actMyGeoTools.class, "pos", 51310, 8, "greek alphabet griechische buchstaben" } );
		lst.add( new Object[] { R.string.gcc_caption_80, actMyGeoTools.class, "pos", 58640, 8, "lorm alphabet deafblind" } );
		lst.add( new Object[] { R.string.gcc_caption_90, actMyGeoTools.class, "pos", 65970, 8, "nießen alphabet niessen deafblind" } );
		lst.add( new Object[] { R.string.gcc_caption_100, actMyGeoTools.class, "pos", 73300, 8, "quadoo alphabet blind eyeless" } );
		lst.add( new Object[] { R.string.gcc_caption_110, actMyGeoTools.class, "pos", 80630, 8, "rot5 caesar numbers zahlen nummern" } );
		lst.add( new Object[] { R.string.gcc_caption_120, actMyGeoTools.class, "pos", 87960, 8, "cyrillic kyrillisch russisch russian slawisch slavic" } );
		lst.add( new Object[] { R.string.gcc_caption_130, actMyGeoTools.class, "pos", 95290, 8, "tengwar tehtar temar tyeller beleriand elvish elben elbisch elves thelordoftherings middleearth jrrtolkien derherrderringe lautsprache mittelerde" } );
		lst.add( new Object[] { R.string.gcc_caption_140, actMyGeoTools.class, "pos", 102620, 8, "runes runen thehobbit derhobbit derkleinehobbit thelordoftherings middleearth jrrtolkien derherrderringe lautsprache mittelerde" } );
		lst.add( new Object[] { R.string.gcc_caption_150, actMyGeoTools.class, "pos", 109950, 8, "astronomy symbols symbole planeten planets astronomie astronomisch astronomical asteroids asteroiden dwarf zwergplaneten mond moon sun sonne" } );
		lst.add( new Object[] { R.string.gcc_caption_160, actMyGeoTools.class, "pos", 117280, 8, "zodiac tierkreiszeichen sternzeichen astrology astrologie astrologisch astrological symbols symbole" } );
		lst.add( new Object[] { R.string.gcc_caption_170, actMyGeoTools.class, "pos", 124610, 8, "dtmf mfv mehrfrequenzwahlverfahren tones signale dual-tone multi-frequency signaling signals töne analoge telephone telefon" } );
		// Last member of group 8, at index 222.
		lst.add( new Object[] { R.string.gcc_caption_180, actMyGeoTools.class, "pos", 131940, 8, "bluebox blue-box tones signale signals töne analoge telephone telefon" } );

		// Head of group 9 at index 223. Group 8 ended on the row above, so the number change alone
		// starts this group.
		lst.add( new Object[] { R.string.numeral_name, selectNumeral.class, null, null, 9, "numbersystems negabases negative zahlensysteme negative" } );
		// The two members, indices 224 and 225, differ only by mode value 0 and 1.
		// actNumeralSystems appears again with mode 2 in group 17.
		lst.add( new Object[] { R.string.numeral_type_convert, actNumeralSystems.class, "mode", 0, 9, "converter converting umwandler umwandeln konvertieren konverter" } );
		lst.add( new Object[] { R.string.numeral_type_base, actNumeralSystems.class, "mode", 1, 9, "converter converting bases umwandler umwandeln konvertieren konverter basis basen" } );

		// Ungrouped row at index 226. Its parent is null, and lastGroup stays 9.
		lst.add( new Object[] { R.string.otp_name, actOneTimePad.class, null, null, 0, "onetimepad" } );
		lst.add( new Object[] { R.string.permutation_name, actPermutation.class, null, null, 0, "permutations combinations possibility possibilities permutationen kombinationen anordnungen möglichkeiten anagramm" } );
		// Head of group 10 at index 228.
		lst.add( new Object[] { R.string.phone_name, selectPhone.class, null, null, 10, "telephones mobiles cellulars handys telefone" } );
		// Member of group 10 with parent 228. The value comes from a field of PHONE_NUM rather
		// than a literal.
		lst.add( new Object[] { R.string.phone_text2numbers_name, actPhoneText2Numbers.class, "mode", PHONE_NUM.text2numbersName, 10, "phonenumbers phonekeys telefonnummern telefontasten" } );
		lst.add( new Object[] { R.string.phone_vanity_name, actPhoneVanity.class, "mode", PHONE_NUM.vanityName, 10, "vanitycodes phonenumbers phonekeys telefonnummern telefontasten" } );
		// Head of group 11 at index 231. The three digit rows that follow, indices 232 to 234,
		// point to it.
		lst.add( new Object[] { R.string.pi_name, selectPi.class, null, null, 11, "pi number zahl circle digits kreiszahl nachkommastellen" } );
		lst.add( new Object[] { R.string.pi_position_name, actPiPosition.class, null, null, 11, "digits nachkommastellen" } );
		lst.add( new Object[] { R.string.pi_range_name, actPiRange.class, null, null, 11, "ranges bereiche" } );
		lst.add( new Object[] { R.string.pi_search_name, actPiSearch.class, null, null, 11, "first erster" } );
		// Ungrouped row at index 235, placed between groups 11 and 12.
		lst.add( new Object[] { R.string.piglatin_name, actPigLatin.class, null, null, 0, "pig latin ay" } );
		// Head of group 12 at index 236. Indices 237 to 239 get parent 236.
		lst.add( new Object[] { R.string.phi_name, selectPhi.class, null, null, 12, "phi goldenratio number zahl goldenerschnitt digits nachkommastellen" } );
		lst.add( new Object[] { R.string.phi_position_name, actPhiPosition.class, null, null, 12, "digits nachkommastellen" } );
		lst.add( new Object[] { R.string.phi_range_name, actPhiRange.class, null, null, 12, "ranges bereiche" } );
		lst.add( new Object[] { R.string.phi_search_name, actPhiSearch.class, null, null, 12, "first erster" } );
		// Ungrouped rows at indices 240 and 241.
		lst.add( new Object[] { R.string.playfair_name, actPlayfair.class, null, null, 0, "playfair" } );
		lst.add( new Object[] { R.string.polybios_name, actPolybios.class, null, null, 0, "polybios polybius" } );
		// Head of group 13 at index 242. The five prime rows, indices 243 to 247, get parent 242.
		lst.add( new Object[] { R.string.prime_name, selectPrime.class, null, null, 13, "primes primzahlen" } );
		lst.add( new Object[] { R.string.prime_number_name, actPrimeNumber.class, null, null, 13, "positions positionen" } );
		lst.add( new Object[] { R.string.prime_nearest_name, actPrimeNearest.class, null, null, 13, "next successor follower nächsten nachfolger" } );
		lst.add( new Object[] { R.string.prime_position_name, actPrimePosition.class, null, null, 13, "positions positionen" } );
		lst.add( new Object[] { R.string.prime_isprime_name, actPrimeIs.class, null, null, 13, "tests is überprüfungen ist" } );
		lst.add( new Object[] { R.string.prime_factor_name, actPrimeFactors.class, null, null, 13, "factorizations factors faktorisierung zerlegungen faktoren" } );
		// Ungrouped row at index 248.
		lst.add( new Object[] { R.string.projectile_name, actProjectile.class, null, null, 0, "ballistics projectiles velocity mass energy projektile geschosse ballistik energie geschwindigkeit masse" } );
		// Head of group 14 at index 249. It uses the same caption resource as the next row. That
		// is allowed because rows are keyed by index, not by caption.
		lst.add( new Object[] { R.string.pse_name, selectPSE.class, null, null, 14, "" } );
		// Member of group 14 with parent 249, as is the row after it at index 251.
		lst.add( new Object[] { R.string.pse_name, actPSE.class, null, null, 14, "pse periodic system of elements periodensystem der elemente chemie metalle chemistry" } );
		lst.add( new Object[] { R.string.psesubst_name, actPSESubst.class, null, null, 14, "pse periodic system of elements periodensystem der elemente chemie metalle chemistry" } );
		lst.add( new Object[] { R.string.railfence_name, actRailFence.class, null, null, 0, "railfence gartenzaun lattenzaun jägerzaun" } );
		lst.add( new Object[] { R.string.rc4_name, actRC4.class, null, null, 0, "arc4 arcfour rons code ronald rivest https ssh1 ssh-1 wep wpa alleged" } );
		// Head of group 15 at index 254. Its three members, indices 255 to 257, share actResistor
		// and differ only by mode 0, 1 and 2.
		lst.add( new Object[] { R.string.resistor_name, selectResistor.class, null, null, 15, "colours colors colorcodes resistance resistor farben farbcodes widerstand widerstände" } );
		lst.add( new Object[] { R.string.resistor_type_color_code, actResistor.class, "mode", 0, 15, "calculator rechner berechnen berechnung" } );
		lst.add( new Object[] { R.string.resistor_type_table_4, actResistor.class, "mode", 1, 15, "tables 4 four rings tabellen übersichten vier ringe" } );
		lst.add( new Object[] { R.string.resistor_type_table_5, actResistor.class, "mode", 2, 15, "tables 5 five rings tabellen übersichten fünf ringe" } );
		// Ungrouped row at index 258.
		lst.add( new Object[] { R.string.reverse_name, actReverse.class, null, null, 0, "reverse umkehren umkehrungen rückwärts" } );
		// selectRoman is in group 0, so it gets no children. The roman table row using actRoman
		// sits in group 17 instead.
		lst.add( new Object[] { R.string.roman_name, selectRoman.class, null, null, 0, "romannumbers chronogramm römisches zahlen" } );
		// Head of group 16 at index 260. It follows a group-0 row whose lastGroup value was still
		// 15.
		lst.add( new Object[] { R.string.rotx_name, selectRotX.class, null, null, 16, "rotations rotx rotn rot-x rotationen" } );
		// Members at indices 261 to 264 get parent 260. They share the key "rot", and their values
		// come from ROTX_MODE fields.
		lst.add( new Object[] { R.string.rotx_type_5, actRotX.class, "rot", ROTX_MODE.type5Name, 16, "rot5" } );
		lst.add( new Object[] { R.string.rotx_type_13, actRotX.class, "rot", ROTX_MODE.type13Name, 16, "rot13" } );
		lst.add( new Object[] { R.string.rotx_type_18, actRotX.class, "rot", ROTX_MODE.type18Name, 16, "rot18" } );
		lst.add( new Object[] { R.string.rotx_type_47, actRotX.class, "rot", ROTX_MODE.type47Name, 16, "rot47" } );
		// Ungrouped row at index 265, which ends the rotx run.
		lst.add( new Object[] { R.string.rotation_name, actRotation.class, null, null, 0, "rotations rotx rotn rotationen" } );
		// selectRsa is also in group 0 here, so this row at index 266 has a null parent and no row
		// links to it.
		lst.add( new Object[] { R.string.rsa_name, selectRsa.class, null, null, 0, "rsa ronald rivest adi shamir leonard adleman asymmetrical modulo primes phi residuecheck asymmetrisches primzahlen modulus modulo" } );
		lst.add( new Object[] { R.string.scrabble_name, actScrabble.class, null, null, 0, "scrabble deutsch englisch spanisch niederländisch französisch frankreich spanien niederlande deutschland nordamerika germany english spanish french dutch france spain netherlands northamerica alphanumeric letters values characters chars numbers zahlen ziffern zeichen checksums crosssums digits alternated crosstotals iterated iteriert products buchstabenwerte quersummen alphanumerisch produkte alternierend" } );
		lst.add( new Object[] { R.string.scytale_name, actScytale.class, null, null, 0, "scytale skytale stick stock stab" } );
		// Head of group 17 at index 269. The four rows after it, indices 270 to 273, get parent
		// 269.
		lst.add( new Object[] { R.string.tables_name, selectTable.class, null, null, 17, "tables tabellen übersichten" } );
		// Three of the four members of group 17 reuse classes that appear elsewhere with a
		// different mode value. Only this row's class appears nowhere else in the list.
		lst.add( new Object[] { R.string.ascii_table_name, actAsciiTable.class, null, null, 17, "ascii utf8 8 unicode american standard information interchange" } );
		// Same class as the ungrouped morse row at index 114, but with mode 1 and group 17.
		lst.add( new Object[] { R.string.morse_type_table, actMorseCode.class, "mode", 1, 17, "samuel morse morsecode morsen" } );
		// Same class as the group 9 rows, here with mode 2. Its parent is 269, not 223, because
		// parents follow position rather than class.
		lst.add( new Object[] { R.string.numeral_type_table, actNumeralSystems.class, "mode", 2, 17, "bases numbersystems negabases negative zahlensysteme basen basis negative" } );
		lst.add( new Object[] { R.string.roman_type_table, actRoman.class, "mode", 2, 17, "romannumbers römisches zahlen" } );
		// Ungrouped row at index 274. lastGroup stays 17 for the rest of the list.
		lst.add( new Object[] { R.string.solitaire_name, actSolitaire.class, null, null, 0, "solitaire bruce schneier cards karten" } );
		lst.add( new Object[] { R.string.substitution_name, actSubstitution.class, null, null, 0, "substitution ersetzen alphabet change" } );
		lst.add( new Object[] { R.string.tapcode_name, actTapcode.class, null, null, 0, "tapcode polybios polybius klopfcode" } );
		lst.add( new Object[] { R.string.tapir_name, actTapir.class, null, null, 0, "tapir nva nationale volksarmee mfs ministerium für staatssicherheit ddr deutsche demokratische republik gdr german democratic republic stasi ministry for state security national people's army manuelles chiffrieren ziffernadditionsverfahren" } );
		lst.add( new Object[] { R.string.vigenere_name, actVigenere.class, null, null, 0, "vigenere" } );
		// Index 279 is the last ungrouped tool row before the two closing entries.
		lst.add( new Object[] { R.string.windchill_name, actWindchill.class, null, null, 0, "windchill feelings temperatures fahrenheit celsius velocity imperial metric gefühltes temperatur windgeschwindigkeit metrisch" } );

		// Index 280. It carries the key "mode" with value 0 while still belonging to no group.
		lst.add( new Object[] { R.string.settings_name, actSettings.class, "mode", 0, 0, "options preferences themes einstellungen optionen themen thema settings rotationsellipsoid digits nachkommastellen" } );
		// Last row, index 281. With it the list holds 282 rows.
		lst.add( new Object[] { R.string.about_name, actAbout.class, null, null, 0, "about gcc geocache calculator credits developers über entwickler 42 1337 leet" } );

		// Row count, 282 with the entries above.
		size[0] = lst.size();
		// Column count taken from the first row: six input elements plus the id column gives 7.
		// Every row is built with six elements. A longer row would throw
		// ArrayIndexOutOfBoundsException during the copy, and a shorter one would leave trailing
		// nulls. An empty list would make get(0) throw.
		size[1] = lst.get(0).length + 1;
		// Array.newInstance with an int[] of dimensions creates a rectangular 282 by 7 array of
		// Object with every cell starting as null. The cast succeeds because the runtime type of
		// the result is Object[][].
		Object[][] table = (Object[][]) Array.newInstance(Object.class, size);

		// -1 never equals a positive group number, so the first positive-group row in the list
		// always opens a group.
		int lastGroup = -1;
		// Index of the current group's head. A member row reads it only after its group number has
		// matched lastGroup, so it has always been set by that point.
		int lastParent = -1;

		// One pass in list order. Parent links depend on this order, because a row can only point
		// at a head that came before it.
		for (int i=0; i<lst.size(); i++)
		{
			// set id
			table[i][0] = i;

			// copy data
			Object[] orig = lst.get(i);
			// Input position j lands in column j+1: caption in 1, class in 2, key in 3, value in 4
			// and search words in 6. Position 4 would land in column 5, which the skip leaves free
			// for the parent link.
			for (int j=0; j<orig.length; j++)
			{
				// the group number is not copied; column 5 holds the parent row instead
				if (j != 4) table[i][j+1] = orig[j];
			}

			// calculating subgroups
			int group = (Integer) orig[4];
			// The cast and unboxing require an Integer at position 4; a null or another type would
			// throw. Only positive numbers form groups, so 0 falls through to the ungrouped
			// branch.
			if (group > 0)
			{
				// A number different from the last positive one makes this row a head. That holds
				// whether the row before it was in another group or in group 0.
				if (group != lastGroup)
				{
					// A head has no parent. The cell already starts null, so heads and ungrouped
					// rows read the same way.
					table[i][5] = null;
					// Later rows of this group read this index as their parent.
					lastParent = i;
					// Recorded so the next row with the same number counts as a member rather than
					// another head.
					lastGroup = group;
				}
				else
				{
					// Member row: its parent is the head index recorded when this group opened,
					// for example 56 for every hash row.
					table[i][5] = lastParent;
				}
			}
			else
			{
				// Ungrouped rows get no parent and leave lastGroup and lastParent unchanged. That
				// is why a group interrupted by group-0 rows and then resumed would attach to its
				// old head.
				table[i][5] = null;
			}
		}

		// Each call returns a newly built table and caches nothing. The staging list and helper
		// objects go out of scope here.
		return table;
	}
}
