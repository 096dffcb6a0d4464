/*
 * Holds a flat table of named int constants inside the nested class Id, with no method that reads
 * or changes them, so the values themselves are the only behaviour. The constants start at
 * 0x7f070000 and rise by exactly one per name, in the character-code (ASCII) order of the names,
 * ending at 0x7f0703d7 after 984 entries. Every field is static final with a literal initializer,
 * which makes it a compile-time constant that Java copies into any class reading it. A changed
 * value therefore reaches those classes only when they are recompiled. Neither class keeps
 * instance state, so callers read fields through the class name and no call order matters.
 */
package alrinix.gcc;

/**
 * Declared final, so no subclass can add or hide constants; besides its constructor the only
 * member is the nested Id class, so every value is reached as ResourceIds.Id.name.
 */
public final class ResourceIds
{
/**
 * The public no-argument constructor builds an object with no fields; no constant needs an
 * instance, because all of them sit as static fields in the nested class below.
 */
public ResourceIds() {}

/**
 * Static and final, so reading ResourceIds.Id.about_version needs no object of either class, and
 * Id can't be extended. Java rejects a repeated field name within one class, so names are unique.
 * Each value is exactly one above the value before it, so no two constants share a number.
 */
public static final class Id {
/**
 * Like the outer constructor, this yields an object with no state; every field below is static, so
 * an instance adds nothing when reading them.
 */
public Id() {}
/**
 * First entry and base of the sequence. The low 16 bits are 0x0000 here and climb by one per field
 * to 0x03d7 at the last one, while the high half stays 0x7f07. In decimal the run spans 2131165184
 * to 2131166167, all positive because the sign bit of the int is clear.
 */
public static final int about_version=0x7f070000;
/**
 * Sorting is by character code, and a name that is a prefix of another comes first. So action_bar
 * gets 0x7f070001 before action_bar_icon at 0x7f070002, and action_search follows at 0x7f070004
 * because 'b' is below 's'.
 */
public static final int action_bar=0x7f070001;
public static final int action_bar_icon=0x7f070002;
public static final int action_bar_title=0x7f070003;
public static final int action_search=0x7f070004;
/**
 * The nine adfgvx_ names take 0x7f070005 through 0x7f07000d. adfgvx_key_1 and adfgvx_key_2 sit
 * between input and matrix because 'k' falls between 'i' and 'm'. matrix_title lands right after
 * matrix at 0x7f07000b.
 */
public static final int adfgvx_alpha=0x7f070005;
public static final int adfgvx_button=0x7f070006;
public static final int adfgvx_input=0x7f070007;
public static final int adfgvx_key_1=0x7f070008;
public static final int adfgvx_key_2=0x7f070009;
public static final int adfgvx_matrix=0x7f07000a;
public static final int adfgvx_matrix_title=0x7f07000b;
public static final int adfgvx_output=0x7f07000c;
public static final int adfgvx_output_label=0x7f07000d;
/**
 * affine_ fills 0x7f07000e to 0x7f070011 and aiken_ the next four, 0x7f070012 to 0x7f070015. In
 * both runs the sorted order is button, input, output, output_label, so each suffix sits at a
 * fixed distance from the run's first value.
 */
public static final int affine_button=0x7f07000e;
public static final int affine_input=0x7f07000f;
public static final int affine_output=0x7f070010;
public static final int affine_output_label=0x7f070011;
public static final int aiken_button=0x7f070012;
public static final int aiken_input=0x7f070013;
public static final int aiken_output=0x7f070014;
public static final int aiken_output_label=0x7f070015;
/**
 * alpha_cross_check at 0x7f070016 precedes alpha_input because 'c' is below 'i'. alpha_input
 * precedes alpha_input_num and alpha_input_text since the shorter prefix sorts first. The prefix
 * closes with alpha_output_label at 0x7f07001e.
 */
public static final int alpha_cross_check=0x7f070016;
public static final int alpha_input=0x7f070017;
public static final int alpha_input_num=0x7f070018;
public static final int alpha_input_text=0x7f070019;
public static final int alpha_mode_select=0x7f07001a;
public static final int alpha_offset_num=0x7f07001b;
public static final int alpha_output=0x7f07001c;
public static final int alpha_output_cross=0x7f07001d;
public static final int alpha_output_label=0x7f07001e;
/**
 * The six ascii_ names span 0x7f07001f to 0x7f070024, so the low byte carries from 0x1f to 0x20
 * between ascii_input and ascii_input_num; hex arithmetic, not decimal, gives each next value.
 */
public static final int ascii_input=0x7f07001f;
public static final int ascii_input_num=0x7f070020;
public static final int ascii_mode_select=0x7f070021;
public static final int ascii_output=0x7f070022;
public static final int ascii_output_label=0x7f070023;
public static final int ascii_table=0x7f070024;
/**
 * The astronomy_ prefix holds 31 names from 0x7f070025 to 0x7f070043. easterdate_year sorts before
 * easteryears_output because '_' (0x5f) is below 'y' (0x79). The subruns then follow as seasons
 * (3), shadow (10) and sunmoon (14).
 */
public static final int astronomy_easterdate_button=0x7f070025;
public static final int astronomy_easterdate_output=0x7f070026;
public static final int astronomy_easterdate_year=0x7f070027;
public static final int astronomy_easteryears_output=0x7f070028;
public static final int astronomy_seasons_button=0x7f070029;
public static final int astronomy_seasons_output=0x7f07002a;
public static final int astronomy_seasons_year=0x7f07002b;
public static final int astronomy_shadow_button=0x7f07002c;
/**
 * Within shadow the order is by full suffix. date_box precedes day because 't' (0x74) is below 'y'
 * (0x79) at the third character, and objectheight falls between month and output.
 */
public static final int astronomy_shadow_date_box=0x7f07002d;
public static final int astronomy_shadow_day=0x7f07002e;
public static final int astronomy_shadow_hour=0x7f07002f;
public static final int astronomy_shadow_minute=0x7f070030;
public static final int astronomy_shadow_month=0x7f070031;
public static final int astronomy_shadow_objectheight=0x7f070032;
public static final int astronomy_shadow_output=0x7f070033;
public static final int astronomy_shadow_second=0x7f070034;
public static final int astronomy_shadow_year=0x7f070035;
/**
 * In sunmoon, moon_output at 0x7f07003c comes before output at 0x7f07003d, and output_label
 * (0x7f07003e) precedes output_moon_label (0x7f07003f) because 'l' is below 'm'. sun_output is not
 * adjacent to the sun label; it falls after second at 0x7f070042.
 */
public static final int astronomy_sunmoon_button=0x7f070036;
public static final int astronomy_sunmoon_date_box=0x7f070037;
public static final int astronomy_sunmoon_day=0x7f070038;
public static final int astronomy_sunmoon_hour=0x7f070039;
public static final int astronomy_sunmoon_minute=0x7f07003a;
public static final int astronomy_sunmoon_month=0x7f07003b;
public static final int astronomy_sunmoon_moon_output=0x7f07003c;
public static final int astronomy_sunmoon_output=0x7f07003d;
public static final int astronomy_sunmoon_output_label=0x7f07003e;
public static final int astronomy_sunmoon_output_moon_label=0x7f07003f;
public static final int astronomy_sunmoon_output_sun_label=0x7f070040;
public static final int astronomy_sunmoon_second=0x7f070041;
public static final int astronomy_sunmoon_sun_output=0x7f070042;
public static final int astronomy_sunmoon_year=0x7f070043;
/**
 * atbash_ (three names), bacon_, base_ and bcd_ (four each) run on without gaps from 0x7f070044 to
 * 0x7f070052. A run without a button name simply has one entry fewer, and the next prefix starts
 * one value sooner.
 */
public static final int atbash_input=0x7f070044;
public static final int atbash_output=0x7f070045;
public static final int atbash_output_label=0x7f070046;
public static final int bacon_button=0x7f070047;
public static final int bacon_input=0x7f070048;
public static final int bacon_output=0x7f070049;
public static final int bacon_output_label=0x7f07004a;
public static final int base_input=0x7f07004b;
public static final int base_mode_select=0x7f07004c;
public static final int base_output=0x7f07004d;
public static final int base_output_label=0x7f07004e;
public static final int bcd_button=0x7f07004f;
public static final int bcd_input=0x7f070050;
public static final int bcd_output=0x7f070051;
public static final int bcd_output_label=0x7f070052;
/**
 * brainfuck_ spans 0x7f070053 to 0x7f070058; brainfuck_user is last because 'u' sorts above every
 * other suffix initial here.
 */
public static final int brainfuck_button=0x7f070053;
public static final int brainfuck_input=0x7f070054;
public static final int brainfuck_mode_select=0x7f070055;
public static final int brainfuck_output=0x7f070056;
public static final int brainfuck_output_label=0x7f070057;
public static final int brainfuck_user=0x7f070058;
/**
 * caesar_ takes 0x7f070059 to 0x7f07005d, with select_direction before select_num since 'd' is
 * below 'n'.
 */
public static final int caesar_input=0x7f070059;
public static final int caesar_output=0x7f07005a;
public static final int caesar_output_label=0x7f07005b;
public static final int caesar_select_direction=0x7f07005c;
public static final int caesar_select_num=0x7f07005d;
/**
 * ccit2_ follows caesar_ because 'c' is above 'a' at the second character, and precedes changelog
 * because 'c' is below 'h'; its four names span 0x7f07005e to 0x7f070061.
 */
public static final int ccit2_button=0x7f07005e;
public static final int ccit2_input=0x7f07005f;
public static final int ccit2_output=0x7f070060;
public static final int ccit2_output_label=0x7f070061;
/**
 * A single name with no prefix siblings, at 0x7f070062, sitting between the ccit2_ and chao_ runs.
 */
public static final int changelog=0x7f070062;
/**
 * chao_ spans 0x7f070063 to 0x7f070068. chao_left and chao_right are split by the output names
 * because 'o' falls between 'l' and 'r'.
 */
public static final int chao_button=0x7f070063;
public static final int chao_input=0x7f070064;
public static final int chao_left=0x7f070065;
public static final int chao_output=0x7f070066;
public static final int chao_output_label=0x7f070067;
public static final int chao_right=0x7f070068;
/**
 * char_table (0x7f070069) precedes charset_box (0x7f07006a) because the underscore, 0x5f, is below
 * every lowercase letter, which starts at 0x61.
 */
public static final int char_table=0x7f070069;
public static final int charset_box=0x7f07006a;
/**
 * Digits sort below letters, so checkbox_1 and checkbox_2 take 0x7f07006b and 0x7f07006c before
 * checkbox_replace_etw at 0x7f07006d.
 */
public static final int checkbox_1=0x7f07006b;
public static final int checkbox_2=0x7f07006c;
public static final int checkbox_replace_etw=0x7f07006d;
/**
 * The same underscore rule puts color_picker_view at 0x7f07006e ahead of the four colors_output
 * names, 0x7f07006f to 0x7f070072.
 */
public static final int color_picker_view=0x7f07006e;
public static final int colors_output_1=0x7f07006f;
public static final int colors_output_2=0x7f070070;
public static final int colors_output_3=0x7f070071;
public static final int colors_output_4=0x7f070072;
/**
 * coord_1 to coord_4 take 0x7f070073 to 0x7f070076 and come before every coordinates_ name because
 * '_' is below 'i'.
 */
public static final int coord_1=0x7f070073;
public static final int coord_2=0x7f070074;
public static final int coord_3=0x7f070075;
public static final int coord_4=0x7f070076;
/**
 * coordinates_ is the largest prefix, 198 names from 0x7f070077 to 0x7f07013c. Most fields carry
 * slots _1 to _4. Because the slot digit ends the name, all slots of one field are adjacent and
 * slot n equals the field's first value plus n - 1.
 */
public static final int coordinates_bearing_1=0x7f070077;
public static final int coordinates_bearing_2=0x7f070078;
public static final int coordinates_button=0x7f070079;
/**
 * The unnumbered dec_box (0x7f07007a) comes before dec_box_1 to dec_box_4 (0x7f07007b to
 * 0x7f07007e) because a prefix sorts before its extensions.
 */
public static final int coordinates_dec_box=0x7f07007a;
public static final int coordinates_dec_box_1=0x7f07007b;
public static final int coordinates_dec_box_2=0x7f07007c;
public static final int coordinates_dec_box_3=0x7f07007d;
public static final int coordinates_dec_box_4=0x7f07007e;
/**
 * Sixteen names in four-slot fields: lat_degree, lat_sub, lon_degree, lon_sub, from 0x7f07007f to
 * 0x7f07008e. Example: coordinates_dec_lat_sub_3 is 0x7f070083 + 2 = 0x7f070085.
 */
public static final int coordinates_dec_lat_degree_1=0x7f07007f;
public static final int coordinates_dec_lat_degree_2=0x7f070080;
public static final int coordinates_dec_lat_degree_3=0x7f070081;
public static final int coordinates_dec_lat_degree_4=0x7f070082;
public static final int coordinates_dec_lat_sub_1=0x7f070083;
public static final int coordinates_dec_lat_sub_2=0x7f070084;
public static final int coordinates_dec_lat_sub_3=0x7f070085;
public static final int coordinates_dec_lat_sub_4=0x7f070086;
public static final int coordinates_dec_lon_degree_1=0x7f070087;
public static final int coordinates_dec_lon_degree_2=0x7f070088;
public static final int coordinates_dec_lon_degree_3=0x7f070089;
public static final int coordinates_dec_lon_degree_4=0x7f07008a;
public static final int coordinates_dec_lon_sub_1=0x7f07008b;
public static final int coordinates_dec_lon_sub_2=0x7f07008c;
public static final int coordinates_dec_lon_sub_3=0x7f07008d;
public static final int coordinates_dec_lon_sub_4=0x7f07008e;
/**
 * default_box at 0x7f07008f precedes deg_box at 0x7f070090 because 'f' is below 'g'; the low byte
 * again carries from 0x8f to 0x90.
 */
public static final int coordinates_default_box=0x7f07008f;
/**
 * The deg_ group holds 29 names, 0x7f070090 to 0x7f0700ac: an unnumbered box, then six four-slot
 * fields (box, lat_deg, lat_min, lat_sub, lon_deg, lon_min, lon_sub less the unnumbered one),
 * giving 1 + 4 + 24.
 */
public static final int coordinates_deg_box=0x7f070090;
public static final int coordinates_deg_box_1=0x7f070091;
public static final int coordinates_deg_box_2=0x7f070092;
public static final int coordinates_deg_box_3=0x7f070093;
public static final int coordinates_deg_box_4=0x7f070094;
public static final int coordinates_deg_lat_deg_1=0x7f070095;
public static final int coordinates_deg_lat_deg_2=0x7f070096;
public static final int coordinates_deg_lat_deg_3=0x7f070097;
public static final int coordinates_deg_lat_deg_4=0x7f070098;
public static final int coordinates_deg_lat_min_1=0x7f070099;
public static final int coordinates_deg_lat_min_2=0x7f07009a;
public static final int coordinates_deg_lat_min_3=0x7f07009b;
public static final int coordinates_deg_lat_min_4=0x7f07009c;
public static final int coordinates_deg_lat_sub_1=0x7f07009d;
public static final int coordinates_deg_lat_sub_2=0x7f07009e;
public static final int coordinates_deg_lat_sub_3=0x7f07009f;
public static final int coordinates_deg_lat_sub_4=0x7f0700a0;
public static final int coordinates_deg_lon_deg_1=0x7f0700a1;
public static final int coordinates_deg_lon_deg_2=0x7f0700a2;
public static final int coordinates_deg_lon_deg_3=0x7f0700a3;
public static final int coordinates_deg_lon_deg_4=0x7f0700a4;
public static final int coordinates_deg_lon_min_1=0x7f0700a5;
public static final int coordinates_deg_lon_min_2=0x7f0700a6;
public static final int coordinates_deg_lon_min_3=0x7f0700a7;
public static final int coordinates_deg_lon_min_4=0x7f0700a8;
public static final int coordinates_deg_lon_sub_1=0x7f0700a9;
public static final int coordinates_deg_lon_sub_2=0x7f0700aa;
public static final int coordinates_deg_lon_sub_3=0x7f0700ab;
public static final int coordinates_deg_lon_sub_4=0x7f0700ac;
/**
 * distance has only three slots. distance sits at 0x7f0700ad, distance_1 to _3 at 0x7f0700ae to
 * 0x7f0700b0, distance_box at 0x7f0700b1 and box_1 to _3 up to 0x7f0700b4. Four-slot offsets
 * therefore don't carry over to this field.
 */
public static final int coordinates_distance=0x7f0700ad;
public static final int coordinates_distance_1=0x7f0700ae;
public static final int coordinates_distance_2=0x7f0700af;
public static final int coordinates_distance_3=0x7f0700b0;
public static final int coordinates_distance_box=0x7f0700b1;
public static final int coordinates_distance_box_1=0x7f0700b2;
public static final int coordinates_distance_box_2=0x7f0700b3;
public static final int coordinates_distance_box_3=0x7f0700b4;
/**
 * dms_ repeats the deg_ layout with seconds added: 29 names, 0x7f0700b5 to 0x7f0700d1, where each
 * axis has degree, min and sec fields of four slots.
 */
public static final int coordinates_dms_box=0x7f0700b5;
public static final int coordinates_dms_box_1=0x7f0700b6;
public static final int coordinates_dms_box_2=0x7f0700b7;
public static final int coordinates_dms_box_3=0x7f0700b8;
public static final int coordinates_dms_box_4=0x7f0700b9;
public static final int coordinates_dms_lat_degree_1=0x7f0700ba;
public static final int coordinates_dms_lat_degree_2=0x7f0700bb;
public static final int coordinates_dms_lat_degree_3=0x7f0700bc;
public static final int coordinates_dms_lat_degree_4=0x7f0700bd;
public static final int coordinates_dms_lat_min_1=0x7f0700be;
public static final int coordinates_dms_lat_min_2=0x7f0700bf;
public static final int coordinates_dms_lat_min_3=0x7f0700c0;
public static final int coordinates_dms_lat_min_4=0x7f0700c1;
public static final int coordinates_dms_lat_sec_1=0x7f0700c2;
public static final int coordinates_dms_lat_sec_2=0x7f0700c3;
public static final int coordinates_dms_lat_sec_3=0x7f0700c4;
public static final int coordinates_dms_lat_sec_4=0x7f0700c5;
public static final int coordinates_dms_lon_degree_1=0x7f0700c6;
public static final int coordinates_dms_lon_degree_2=0x7f0700c7;
public static final int coordinates_dms_lon_degree_3=0x7f0700c8;
public static final int coordinates_dms_lon_degree_4=0x7f0700c9;
public static final int coordinates_dms_lon_min_1=0x7f0700ca;
public static final int coordinates_dms_lon_min_2=0x7f0700cb;
public static final int coordinates_dms_lon_min_3=0x7f0700cc;
public static final int coordinates_dms_lon_min_4=0x7f0700cd;
public static final int coordinates_dms_lon_sec_1=0x7f0700ce;
public static final int coordinates_dms_lon_sec_2=0x7f0700cf;
public static final int coordinates_dms_lon_sec_3=0x7f0700d0;
public static final int coordinates_dms_lon_sec_4=0x7f0700d1;
/**
 * geohash_1 to _4 (0x7f0700d2 to 0x7f0700d5) precede geohash_box_1 to _4 because the digit '1' is
 * below 'b'.
 */
public static final int coordinates_geohash_1=0x7f0700d2;
public static final int coordinates_geohash_2=0x7f0700d3;
public static final int coordinates_geohash_3=0x7f0700d4;
public static final int coordinates_geohash_4=0x7f0700d5;
public static final int coordinates_geohash_box_1=0x7f0700d6;
public static final int coordinates_geohash_box_2=0x7f0700d7;
public static final int coordinates_geohash_box_3=0x7f0700d8;
public static final int coordinates_geohash_box_4=0x7f0700d9;
/**
 * gk_ holds four four-slot fields, box, e, gkno, n, from 0x7f0700da to 0x7f0700e9. gkspinner_box
 * follows at 0x7f0700ea because '_' in gk_ is below 's'.
 */
public static final int coordinates_gk_box_1=0x7f0700da;
public static final int coordinates_gk_box_2=0x7f0700db;
public static final int coordinates_gk_box_3=0x7f0700dc;
public static final int coordinates_gk_box_4=0x7f0700dd;
public static final int coordinates_gk_e_1=0x7f0700de;
public static final int coordinates_gk_e_2=0x7f0700df;
public static final int coordinates_gk_e_3=0x7f0700e0;
public static final int coordinates_gk_e_4=0x7f0700e1;
public static final int coordinates_gk_gkno_1=0x7f0700e2;
public static final int coordinates_gk_gkno_2=0x7f0700e3;
public static final int coordinates_gk_gkno_3=0x7f0700e4;
public static final int coordinates_gk_gkno_4=0x7f0700e5;
public static final int coordinates_gk_n_1=0x7f0700e6;
public static final int coordinates_gk_n_2=0x7f0700e7;
public static final int coordinates_gk_n_3=0x7f0700e8;
public static final int coordinates_gk_n_4=0x7f0700e9;
public static final int coordinates_gkspinner_box=0x7f0700ea;
/**
 * mercator_ has three four-slot fields, box, x, y, from 0x7f0700eb to 0x7f0700f6.
 */
public static final int coordinates_mercator_box_1=0x7f0700eb;
public static final int coordinates_mercator_box_2=0x7f0700ec;
public static final int coordinates_mercator_box_3=0x7f0700ed;
public static final int coordinates_mercator_box_4=0x7f0700ee;
public static final int coordinates_mercator_x_1=0x7f0700ef;
public static final int coordinates_mercator_x_2=0x7f0700f0;
public static final int coordinates_mercator_x_3=0x7f0700f1;
public static final int coordinates_mercator_x_4=0x7f0700f2;
public static final int coordinates_mercator_y_1=0x7f0700f3;
public static final int coordinates_mercator_y_2=0x7f0700f4;
public static final int coordinates_mercator_y_3=0x7f0700f5;
public static final int coordinates_mercator_y_4=0x7f0700f6;
/**
 * mgrs_ holds 17 names, 0x7f0700f7 to 0x7f070107: an unnumbered box, then box, easting, northing
 * and zone in four slots each. The low byte carries from 0xff to 0x100 between easting_4 and
 * northing_1.
 */
public static final int coordinates_mgrs_box=0x7f0700f7;
public static final int coordinates_mgrs_box_1=0x7f0700f8;
public static final int coordinates_mgrs_box_2=0x7f0700f9;
public static final int coordinates_mgrs_box_3=0x7f0700fa;
public static final int coordinates_mgrs_box_4=0x7f0700fb;
public static final int coordinates_mgrs_easting_1=0x7f0700fc;
public static final int coordinates_mgrs_easting_2=0x7f0700fd;
public static final int coordinates_mgrs_easting_3=0x7f0700fe;
public static final int coordinates_mgrs_easting_4=0x7f0700ff;
public static final int coordinates_mgrs_northing_1=0x7f070100;
public static final int coordinates_mgrs_northing_2=0x7f070101;
public static final int coordinates_mgrs_northing_3=0x7f070102;
public static final int coordinates_mgrs_northing_4=0x7f070103;
public static final int coordinates_mgrs_zone_1=0x7f070104;
public static final int coordinates_mgrs_zone_2=0x7f070105;
public static final int coordinates_mgrs_zone_3=0x7f070106;
public static final int coordinates_mgrs_zone_4=0x7f070107;
/**
 * coordinates_output (0x7f070108) and its label (0x7f070109) sit between mgrs_ and qth_ because
 * 'o' falls between 'm' and 'q'.
 */
public static final int coordinates_output=0x7f070108;
public static final int coordinates_output_label=0x7f070109;
/**
 * qth_1 to _4 then qth_box_1 to _4 span 0x7f07010a to 0x7f070111, digits again before 'b'.
 */
public static final int coordinates_qth_1=0x7f07010a;
public static final int coordinates_qth_2=0x7f07010b;
public static final int coordinates_qth_3=0x7f07010c;
public static final int coordinates_qth_4=0x7f07010d;
public static final int coordinates_qth_box_1=0x7f07010e;
public static final int coordinates_qth_box_2=0x7f07010f;
public static final int coordinates_qth_box_3=0x7f070110;
public static final int coordinates_qth_box_4=0x7f070111;
/**
 * sg_ holds five four-slot fields, box, e, n, x, y, from 0x7f070112 to 0x7f070125. The sgp_box
 * slots follow at 0x7f070126 to 0x7f070129 because '_' is below 'p'.
 */
public static final int coordinates_sg_box_1=0x7f070112;
public static final int coordinates_sg_box_2=0x7f070113;
public static final int coordinates_sg_box_3=0x7f070114;
public static final int coordinates_sg_box_4=0x7f070115;
public static final int coordinates_sg_e_1=0x7f070116;
public static final int coordinates_sg_e_2=0x7f070117;
public static final int coordinates_sg_e_3=0x7f070118;
public static final int coordinates_sg_e_4=0x7f070119;
public static final int coordinates_sg_n_1=0x7f07011a;
public static final int coordinates_sg_n_2=0x7f07011b;
public static final int coordinates_sg_n_3=0x7f07011c;
public static final int coordinates_sg_n_4=0x7f07011d;
public static final int coordinates_sg_x_1=0x7f07011e;
public static final int coordinates_sg_x_2=0x7f07011f;
public static final int coordinates_sg_x_3=0x7f070120;
public static final int coordinates_sg_x_4=0x7f070121;
public static final int coordinates_sg_y_1=0x7f070122;
public static final int coordinates_sg_y_2=0x7f070123;
public static final int coordinates_sg_y_3=0x7f070124;
public static final int coordinates_sg_y_4=0x7f070125;
public static final int coordinates_sgp_box_1=0x7f070126;
public static final int coordinates_sgp_box_2=0x7f070127;
public static final int coordinates_sgp_box_3=0x7f070128;
public static final int coordinates_sgp_box_4=0x7f070129;
/**
 * tolerance (0x7f07012a) precedes tolerance_box (0x7f07012b), the shorter name first.
 */
public static final int coordinates_tolerance=0x7f07012a;
public static final int coordinates_tolerance_box=0x7f07012b;
/**
 * utm_ mirrors the mgrs_ layout: 17 names, from the unnumbered box at 0x7f07012c to zone_4 at
 * 0x7f07013c, which closes the coordinates_ prefix.
 */
public static final int coordinates_utm_box=0x7f07012c;
public static final int coordinates_utm_box_1=0x7f07012d;
public static final int coordinates_utm_box_2=0x7f07012e;
public static final int coordinates_utm_box_3=0x7f07012f;
public static final int coordinates_utm_box_4=0x7f070130;
public static final int coordinates_utm_easting_1=0x7f070131;
public static final int coordinates_utm_easting_2=0x7f070132;
public static final int coordinates_utm_easting_3=0x7f070133;
public static final int coordinates_utm_easting_4=0x7f070134;
public static final int coordinates_utm_northing_1=0x7f070135;
public static final int coordinates_utm_northing_2=0x7f070136;
public static final int coordinates_utm_northing_3=0x7f070137;
public static final int coordinates_utm_northing_4=0x7f070138;
public static final int coordinates_utm_zone_1=0x7f070139;
public static final int coordinates_utm_zone_2=0x7f07013a;
public static final int coordinates_utm_zone_3=0x7f07013b;
public static final int coordinates_utm_zone_4=0x7f07013c;
/**
 * crosstotal_ spans 57 names, 0x7f07013d to 0x7f070175. Each output name is followed by its _box
 * and then its _label, so box is value + 1 and label is value + 2. Example: count_char 0x7f07013f,
 * count_char_box 0x7f070140, count_char_label 0x7f070141.
 */
public static final int crosstotal_button=0x7f07013d;
public static final int crosstotal_input=0x7f07013e;
public static final int crosstotal_output_count_char=0x7f07013f;
public static final int crosstotal_output_count_char_box=0x7f070140;
public static final int crosstotal_output_count_char_label=0x7f070141;
public static final int crosstotal_output_count_digit=0x7f070142;
public static final int crosstotal_output_count_digit_box=0x7f070143;
public static final int crosstotal_output_count_digit_label=0x7f070144;
public static final int crosstotal_output_count_letter=0x7f070145;
public static final int crosstotal_output_count_letter_box=0x7f070146;
public static final int crosstotal_output_count_letter_label=0x7f070147;
public static final int crosstotal_output_cp_crosstotal=0x7f070148;
public static final int crosstotal_output_cp_crosstotal_box=0x7f070149;
public static final int crosstotal_output_cp_crosstotal_label=0x7f07014a;
public static final int crosstotal_output_cp_interated=0x7f07014b;
public static final int crosstotal_output_cp_interated_box=0x7f07014c;
public static final int crosstotal_output_cp_interated_label=0x7f07014d;
public static final int crosstotal_output_cp_normal=0x7f07014e;
public static final int crosstotal_output_cp_normal_box=0x7f07014f;
public static final int crosstotal_output_cp_normal_label=0x7f070150;
public static final int crosstotal_output_ct_alternating=0x7f070151;
public static final int crosstotal_output_ct_alternating_box=0x7f070152;
public static final int crosstotal_output_ct_alternating_label=0x7f070153;
public static final int crosstotal_output_ct_interated=0x7f070154;
public static final int crosstotal_output_ct_interated_box=0x7f070155;
public static final int crosstotal_output_ct_interated_label=0x7f070156;
public static final int crosstotal_output_ct_normal=0x7f070157;
public static final int crosstotal_output_ct_normal_box=0x7f070158;
public static final int crosstotal_output_ct_normal_label=0x7f070159;
/**
 * crosstotal_output_label (0x7f07015a) breaks the triples: it sorts after ct_normal_label because
 * 'l' is above 'c', and before product_ because 'l' is below 'p'.
 */
public static final int crosstotal_output_label=0x7f07015a;
public static final int crosstotal_output_product_crosstotal=0x7f07015b;
public static final int crosstotal_output_product_crosstotal_box=0x7f07015c;
public static final int crosstotal_output_product_crosstotal_label=0x7f07015d;
public static final int crosstotal_output_product_interated=0x7f07015e;
public static final int crosstotal_output_product_interated_box=0x7f07015f;
public static final int crosstotal_output_product_interated_label=0x7f070160;
public static final int crosstotal_output_product_normal=0x7f070161;
public static final int crosstotal_output_product_normal_box=0x7f070162;
public static final int crosstotal_output_product_normal_label=0x7f070163;
public static final int crosstotal_output_sum_alternating=0x7f070164;
public static final int crosstotal_output_sum_alternating_box=0x7f070165;
public static final int crosstotal_output_sum_alternating_label=0x7f070166;
public static final int crosstotal_output_sum_crosstotal=0x7f070167;
public static final int crosstotal_output_sum_crosstotal_box=0x7f070168;
public static final int crosstotal_output_sum_crosstotal_label=0x7f070169;
public static final int crosstotal_output_sum_interated=0x7f07016a;
public static final int crosstotal_output_sum_interated_box=0x7f07016b;
public static final int crosstotal_output_sum_interated_label=0x7f07016c;
public static final int crosstotal_output_sum_normal=0x7f07016d;
public static final int crosstotal_output_sum_normal_box=0x7f07016e;
public static final int crosstotal_output_sum_normal_label=0x7f07016f;
/**
 * The range_ names, button, end, output, output_label, start, value, take 0x7f070170 to 0x7f070175
 * in suffix order.
 */
public static final int crosstotal_range_button=0x7f070170;
public static final int crosstotal_range_end=0x7f070171;
public static final int crosstotal_range_output=0x7f070172;
public static final int crosstotal_range_output_label=0x7f070173;
public static final int crosstotal_range_start=0x7f070174;
public static final int crosstotal_range_value=0x7f070175;
/**
 * deadfish_ takes 0x7f070176 to 0x7f070179. dec_box, decode_box and dms_box then follow at
 * 0x7f07017a to 0x7f07017c, since "dec_" is below "deco" ('_' below 'o').
 */
public static final int deadfish_button=0x7f070176;
public static final int deadfish_input=0x7f070177;
public static final int deadfish_output=0x7f070178;
public static final int deadfish_output_label=0x7f070179;
public static final int dec_box=0x7f07017a;
public static final int decode_box=0x7f07017b;
public static final int dms_box=0x7f07017c;
/**
 * dna_ spans 0x7f07017d to 0x7f070182; select_mode precedes select_rail because 'm' is below 'r'.
 */
public static final int dna_button=0x7f07017d;
public static final int dna_input=0x7f07017e;
public static final int dna_output=0x7f07017f;
public static final int dna_output_label=0x7f070180;
public static final int dna_select_mode=0x7f070181;
public static final int dna_select_rail=0x7f070182;
/**
 * e_ names (0x7f070183 to 0x7f070187) come before eastwest_box at 0x7f070188 because '_' is below
 * 'a'. ellipsoid_box and encode_box follow at 0x7f070189 and 0x7f07018a.
 */
public static final int e_button=0x7f070183;
public static final int e_input=0x7f070184;
public static final int e_input_end=0x7f070185;
public static final int e_output=0x7f070186;
public static final int e_output_label=0x7f070187;
public static final int eastwest_box=0x7f070188;
public static final int ellipsoid_box=0x7f070189;
public static final int encode_box=0x7f07018a;
/**
 * enigma_ holds 15 names, 0x7f07018b to 0x7f070199. rotor_box_1 to _6 come before rotor_box_etw
 * and rotor_box_ukw because digits sort below letters.
 */
public static final int enigma_button=0x7f07018b;
public static final int enigma_input=0x7f07018c;
public static final int enigma_input_label=0x7f07018d;
public static final int enigma_options_label=0x7f07018e;
public static final int enigma_output=0x7f07018f;
public static final int enigma_output_label=0x7f070190;
public static final int enigma_plugboard=0x7f070191;
public static final int enigma_rotor_box_1=0x7f070192;
public static final int enigma_rotor_box_2=0x7f070193;
public static final int enigma_rotor_box_3=0x7f070194;
public static final int enigma_rotor_box_4=0x7f070195;
public static final int enigma_rotor_box_5=0x7f070196;
public static final int enigma_rotor_box_6=0x7f070197;
public static final int enigma_rotor_box_etw=0x7f070198;
public static final int enigma_rotor_box_ukw=0x7f070199;
/**
 * formulasolver_ is 71 names from 0x7f07019a to 0x7f0701e0. The three button_ names come first,
 * then buttons at 0x7f07019d, because button_ is a shorter match that ends in '_' below 's'.
 */
public static final int formulasolver_button_formulas=0x7f07019a;
public static final int formulasolver_button_save=0x7f07019b;
public static final int formulasolver_button_values=0x7f07019c;
public static final int formulasolver_buttons=0x7f07019d;
/**
 * edit_a to edit_z take 26 consecutive values from 0x7f07019e, so edit_X is 0x7f07019e plus the
 * letter's position from 'a'. Example: edit_m is 0x7f07019e + 12 = 0x7f0701aa.
 */
public static final int formulasolver_edit_a=0x7f07019e;
public static final int formulasolver_edit_b=0x7f07019f;
public static final int formulasolver_edit_c=0x7f0701a0;
public static final int formulasolver_edit_d=0x7f0701a1;
public static final int formulasolver_edit_e=0x7f0701a2;
public static final int formulasolver_edit_f=0x7f0701a3;
public static final int formulasolver_edit_g=0x7f0701a4;
public static final int formulasolver_edit_h=0x7f0701a5;
public static final int formulasolver_edit_i=0x7f0701a6;
public static final int formulasolver_edit_j=0x7f0701a7;
public static final int formulasolver_edit_k=0x7f0701a8;
public static final int formulasolver_edit_l=0x7f0701a9;
public static final int formulasolver_edit_m=0x7f0701aa;
public static final int formulasolver_edit_n=0x7f0701ab;
public static final int formulasolver_edit_o=0x7f0701ac;
public static final int formulasolver_edit_p=0x7f0701ad;
public static final int formulasolver_edit_q=0x7f0701ae;
public static final int formulasolver_edit_r=0x7f0701af;
public static final int formulasolver_edit_s=0x7f0701b0;
public static final int formulasolver_edit_t=0x7f0701b1;
public static final int formulasolver_edit_u=0x7f0701b2;
public static final int formulasolver_edit_v=0x7f0701b3;
public static final int formulasolver_edit_w=0x7f0701b4;
public static final int formulasolver_edit_x=0x7f0701b5;
public static final int formulasolver_edit_y=0x7f0701b6;
public static final int formulasolver_edit_z=0x7f0701b7;
public static final int formulasolver_formula_name=0x7f0701b8;
/**
 * String order puts s10 (0x7f0701ba) between s1 (0x7f0701b9) and s2 (0x7f0701bb). For N from 2 to
 * 9, formula_sN equals 0x7f0701b9 + N; for example, s9 is 0x7f0701c2.
 */
public static final int formulasolver_formula_s1=0x7f0701b9;
public static final int formulasolver_formula_s10=0x7f0701ba;
public static final int formulasolver_formula_s2=0x7f0701bb;
public static final int formulasolver_formula_s3=0x7f0701bc;
public static final int formulasolver_formula_s4=0x7f0701bd;
public static final int formulasolver_formula_s5=0x7f0701be;
public static final int formulasolver_formula_s6=0x7f0701bf;
public static final int formulasolver_formula_s7=0x7f0701c0;
public static final int formulasolver_formula_s8=0x7f0701c1;
public static final int formulasolver_formula_s9=0x7f0701c2;
public static final int formulasolver_output_label=0x7f0701c3;
public static final int formulasolver_results=0x7f0701c4;
/**
 * value_X equals edit_X + 0x27. The gap of 39 is the 26 edit names plus formula_name, the ten
 * formula_s names, output_label and results. Example: value_a is 0x7f07019e + 0x27 = 0x7f0701c5.
 */
public static final int formulasolver_value_a=0x7f0701c5;
public static final int formulasolver_value_b=0x7f0701c6;
public static final int formulasolver_value_c=0x7f0701c7;
public static final int formulasolver_value_d=0x7f0701c8;
public static final int formulasolver_value_e=0x7f0701c9;
public static final int formulasolver_value_f=0x7f0701ca;
public static final int formulasolver_value_g=0x7f0701cb;
public static final int formulasolver_value_h=0x7f0701cc;
public static final int formulasolver_value_i=0x7f0701cd;
public static final int formulasolver_value_j=0x7f0701ce;
public static final int formulasolver_value_k=0x7f0701cf;
public static final int formulasolver_value_l=0x7f0701d0;
public static final int formulasolver_value_m=0x7f0701d1;
public static final int formulasolver_value_n=0x7f0701d2;
public static final int formulasolver_value_o=0x7f0701d3;
public static final int formulasolver_value_p=0x7f0701d4;
public static final int formulasolver_value_q=0x7f0701d5;
public static final int formulasolver_value_r=0x7f0701d6;
public static final int formulasolver_value_s=0x7f0701d7;
public static final int formulasolver_value_t=0x7f0701d8;
public static final int formulasolver_value_u=0x7f0701d9;
public static final int formulasolver_value_v=0x7f0701da;
public static final int formulasolver_value_w=0x7f0701db;
public static final int formulasolver_value_x=0x7f0701dc;
public static final int formulasolver_value_y=0x7f0701dd;
public static final int formulasolver_value_z=0x7f0701de;
/**
 * values_dialog at 0x7f0701df follows value_z because value_ ends in '_', which is below 's'; its
 * _input form comes next at 0x7f0701e0.
 */
public static final int formulasolver_values_dialog=0x7f0701df;
public static final int formulasolver_values_dialog_input=0x7f0701e0;
/**
 * gade_ (0x7f0701e1 to 0x7f0701e5) and gcbase_ (0x7f0701e6 to 0x7f0701ea) run back to back;
 * gcbase_input_gc precedes input_id since 'g' is below 'i'.
 */
public static final int gade_input=0x7f0701e1;
public static final int gade_output=0x7f0701e2;
public static final int gade_output_label=0x7f0701e3;
public static final int gade_output_table=0x7f0701e4;
public static final int gade_values_label=0x7f0701e5;
public static final int gcbase_button=0x7f0701e6;
public static final int gcbase_input_gc=0x7f0701e7;
public static final int gcbase_input_id=0x7f0701e8;
public static final int gcbase_output=0x7f0701e9;
public static final int gcbase_output_label=0x7f0701ea;
/**
 * geohash_input stands alone at 0x7f0701eb, apart from the coordinates_geohash_ names, which share
 * no prefix with it.
 */
public static final int geohash_input=0x7f0701eb;
/**
 * gray_, hash_ and heatindex_ fill 0x7f0701ec to 0x7f0701f9 in turn. In heatindex_, dry_input
 * precedes output and temp_input comes last.
 */
public static final int gray_button=0x7f0701ec;
public static final int gray_input=0x7f0701ed;
public static final int gray_output=0x7f0701ee;
public static final int gray_output_label=0x7f0701ef;
public static final int hash_input=0x7f0701f0;
public static final int hash_output=0x7f0701f1;
public static final int hash_output_label=0x7f0701f2;
public static final int hash_select=0x7f0701f3;
public static final int hash_select_label=0x7f0701f4;
public static final int heatindex_button=0x7f0701f5;
public static final int heatindex_dry_input=0x7f0701f6;
public static final int heatindex_output=0x7f0701f7;
public static final int heatindex_output_label=0x7f0701f8;
public static final int heatindex_temp_input=0x7f0701f9;
/**
 * hint_ takes 0x7f0701fa to 0x7f0701fc. home_grid and its two item names end at 0x7f0701ff, so
 * homophone_button opens the next hundred-hex block at 0x7f070200.
 */
public static final int hint_input=0x7f0701fa;
public static final int hint_output=0x7f0701fb;
public static final int hint_output_label=0x7f0701fc;
public static final int home_grid=0x7f0701fd;
public static final int home_grid_item_icon=0x7f0701fe;
public static final int home_grid_item_text=0x7f0701ff;
/**
 * homophone_ holds nine names to 0x7f070208. home_ sorts before it because 'e' is below 'o' at the
 * fourth character, not because of the underscore.
 */
public static final int homophone_button=0x7f070200;
public static final int homophone_genkey_box=0x7f070201;
public static final int homophone_input=0x7f070202;
public static final int homophone_key=0x7f070203;
public static final int homophone_output=0x7f070204;
public static final int homophone_output_key_label=0x7f070205;
public static final int homophone_output_label=0x7f070206;
public static final int homophone_output_table=0x7f070207;
public static final int homophone_rot=0x7f070208;
/**
 * kamasutra_ (0x7f070209 to 0x7f07020d) precedes kenny_ because 'a' is below 'e'. kenny_box is
 * kenny's first name since 'b' is its lowest suffix initial.
 */
public static final int kamasutra_alphabet=0x7f070209;
public static final int kamasutra_button=0x7f07020a;
public static final int kamasutra_input=0x7f07020b;
public static final int kamasutra_output=0x7f07020c;
public static final int kamasutra_output_label=0x7f07020d;
/**
 * kenny_ spans 0x7f07020e to 0x7f070216; key_1 to key_3 are adjacent and followed by mode_select.
 */
public static final int kenny_box=0x7f07020e;
public static final int kenny_button=0x7f07020f;
public static final int kenny_input=0x7f070210;
public static final int kenny_key_1=0x7f070211;
public static final int kenny_key_2=0x7f070212;
public static final int kenny_key_3=0x7f070213;
public static final int kenny_mode_select=0x7f070214;
public static final int kenny_output=0x7f070215;
public static final int kenny_output_label=0x7f070216;
/**
 * libawcraig_ fills 0x7f070217 to 0x7f07021a, then lock_box takes 0x7f07021b, as 'i' is below 'o'.
 */
public static final int libawcraig_button=0x7f070217;
public static final int libawcraig_input=0x7f070218;
public static final int libawcraig_output=0x7f070219;
public static final int libawcraig_output_label=0x7f07021a;
public static final int lock_box=0x7f07021b;
/**
 * The nine menu_ names run 0x7f07021c to 0x7f070224 in plain suffix order, about to use;
 * mgt_image_view follows at 0x7f070225.
 */
public static final int menu_about=0x7f07021c;
public static final int menu_back=0x7f07021d;
public static final int menu_clear=0x7f07021e;
public static final int menu_copy=0x7f07021f;
public static final int menu_donate=0x7f070220;
public static final int menu_home=0x7f070221;
public static final int menu_search=0x7f070222;
public static final int menu_settings=0x7f070223;
public static final int menu_use=0x7f070224;
public static final int mgt_image_view=0x7f070225;
/**
 * morse_ holds nine names, 0x7f070226 to 0x7f07022e. The five button_ names group together and
 * each follows the unnumbered button_box.
 */
public static final int morse_button_box=0x7f070226;
public static final int morse_button_long=0x7f070227;
public static final int morse_button_next=0x7f070228;
public static final int morse_button_pause=0x7f070229;
public static final int morse_button_short=0x7f07022a;
public static final int morse_input=0x7f07022b;
public static final int morse_mode_select=0x7f07022c;
public static final int morse_output=0x7f07022d;
public static final int morse_output_label=0x7f07022e;
/**
 * northsouth_box (0x7f07022f) precedes num_table (0x7f070230) because 'o' is below 'u'.
 */
public static final int northsouth_box=0x7f07022f;
public static final int num_table=0x7f070230;
/**
 * The numeral_base_ suffixes sort as strings: 10, 11, 12, 14, 15, 16, 2, 20, 26, 27, 3, 4, 5, 6,
 * 60, 7, 8, 9, spanning 0x7f070231 to 0x7f070242. Example: numeral_base_2 is 0x7f070237, six above
 * base_10.
 */
public static final int numeral_base_10=0x7f070231;
public static final int numeral_base_11=0x7f070232;
public static final int numeral_base_12=0x7f070233;
public static final int numeral_base_14=0x7f070234;
public static final int numeral_base_15=0x7f070235;
public static final int numeral_base_16=0x7f070236;
public static final int numeral_base_2=0x7f070237;
public static final int numeral_base_20=0x7f070238;
public static final int numeral_base_26=0x7f070239;
public static final int numeral_base_27=0x7f07023a;
public static final int numeral_base_3=0x7f07023b;
public static final int numeral_base_4=0x7f07023c;
public static final int numeral_base_5=0x7f07023d;
public static final int numeral_base_6=0x7f07023e;
public static final int numeral_base_60=0x7f07023f;
public static final int numeral_base_7=0x7f070240;
public static final int numeral_base_8=0x7f070241;
public static final int numeral_base_9=0x7f070242;
/**
 * dest_dec_button and dest_inc_button (0x7f070243, 0x7f070244) and numeral_input (0x7f070245) sit
 * between the base_ and name_ runs.
 */
public static final int numeral_dest_dec_button=0x7f070243;
public static final int numeral_dest_inc_button=0x7f070244;
public static final int numeral_input=0x7f070245;
/**
 * numeral_name_N equals numeral_base_N + 0x15. The gap of 21 is the 18 base names plus the two
 * dest buttons and numeral_input. Example: name_10 is 0x7f070231 + 0x15 = 0x7f070246.
 */
public static final int numeral_name_10=0x7f070246;
public static final int numeral_name_11=0x7f070247;
public static final int numeral_name_12=0x7f070248;
public static final int numeral_name_14=0x7f070249;
public static final int numeral_name_15=0x7f07024a;
public static final int numeral_name_16=0x7f07024b;
public static final int numeral_name_2=0x7f07024c;
public static final int numeral_name_20=0x7f07024d;
public static final int numeral_name_26=0x7f07024e;
public static final int numeral_name_27=0x7f07024f;
public static final int numeral_name_3=0x7f070250;
public static final int numeral_name_4=0x7f070251;
public static final int numeral_name_5=0x7f070252;
public static final int numeral_name_6=0x7f070253;
public static final int numeral_name_60=0x7f070254;
public static final int numeral_name_7=0x7f070255;
public static final int numeral_name_8=0x7f070256;
public static final int numeral_name_9=0x7f070257;
/**
 * The unnumbered numeral_output comes first at 0x7f070258. numeral_output_N then equals
 * numeral_name_N + 0x13, 18 names plus this one; for example, output_10 is 0x7f070259.
 * output_label follows output_9 at 0x7f07026b since digits are below letters.
 */
public static final int numeral_output=0x7f070258;
public static final int numeral_output_10=0x7f070259;
public static final int numeral_output_11=0x7f07025a;
public static final int numeral_output_12=0x7f07025b;
public static final int numeral_output_14=0x7f07025c;
public static final int numeral_output_15=0x7f07025d;
public static final int numeral_output_16=0x7f07025e;
public static final int numeral_output_2=0x7f07025f;
public static final int numeral_output_20=0x7f070260;
public static final int numeral_output_26=0x7f070261;
public static final int numeral_output_27=0x7f070262;
public static final int numeral_output_3=0x7f070263;
public static final int numeral_output_4=0x7f070264;
public static final int numeral_output_5=0x7f070265;
public static final int numeral_output_6=0x7f070266;
public static final int numeral_output_60=0x7f070267;
public static final int numeral_output_7=0x7f070268;
public static final int numeral_output_8=0x7f070269;
public static final int numeral_output_9=0x7f07026a;
public static final int numeral_output_label=0x7f07026b;
/**
 * The three source_ names close numeral_ at 0x7f07026c to 0x7f07026e.
 */
public static final int numeral_source_base=0x7f07026c;
public static final int numeral_source_dec_button=0x7f07026d;
public static final int numeral_source_inc_button=0x7f07026e;
/**
 * offset_box (0x7f07026f), the six otp_ names (0x7f070270 to 0x7f070275) and output_box
 * (0x7f070276) follow "off" < "otp" < "out".
 */
public static final int offset_box=0x7f07026f;
public static final int otp_button=0x7f070270;
public static final int otp_input=0x7f070271;
public static final int otp_key=0x7f070272;
public static final int otp_mode_select=0x7f070273;
public static final int otp_output=0x7f070274;
public static final int otp_output_label=0x7f070275;
public static final int output_box=0x7f070276;
/**
 * permutation_ spans 0x7f070277 to 0x7f07027d; count_box and count_label follow count directly.
 */
public static final int permutation_button=0x7f070277;
public static final int permutation_count=0x7f070278;
public static final int permutation_count_box=0x7f070279;
public static final int permutation_count_label=0x7f07027a;
public static final int permutation_input=0x7f07027b;
public static final int permutation_output=0x7f07027c;
public static final int permutation_output_label=0x7f07027d;
/**
 * phi_ (0x7f07027e to 0x7f070282) precedes phone_ because 'i' is below 'o'. In phone_,
 * numbers2text_input falls between input and output, and text2numbers_input comes last at
 * 0x7f070287.
 */
public static final int phi_button=0x7f07027e;
public static final int phi_input=0x7f07027f;
public static final int phi_input_end=0x7f070280;
public static final int phi_output=0x7f070281;
public static final int phi_output_label=0x7f070282;
public static final int phone_input=0x7f070283;
public static final int phone_numbers2text_input=0x7f070284;
public static final int phone_output=0x7f070285;
public static final int phone_output_label=0x7f070286;
public static final int phone_text2numbers_input=0x7f070287;
/**
 * pi_ (0x7f070288 to 0x7f07028c) precedes piglatin_ (0x7f07028d to 0x7f070290) because '_' is
 * below 'g'.
 */
public static final int pi_button=0x7f070288;
public static final int pi_input=0x7f070289;
public static final int pi_input_end=0x7f07028a;
public static final int pi_output=0x7f07028b;
public static final int pi_output_label=0x7f07028c;
public static final int piglatin_button=0x7f07028d;
public static final int piglatin_input=0x7f07028e;
public static final int piglatin_output=0x7f07028f;
public static final int piglatin_output_label=0x7f070290;
/**
 * playfair_ takes seven values to 0x7f070297. polayfair_output_label sorts after all of them at
 * 0x7f070298 because 'o' is above 'l' at the second character.
 */
public static final int playfair_button=0x7f070291;
public static final int playfair_input=0x7f070292;
public static final int playfair_key=0x7f070293;
public static final int playfair_matrix=0x7f070294;
public static final int playfair_matrix_label=0x7f070295;
public static final int playfair_output=0x7f070296;
public static final int playfair_output_label=0x7f070297;
public static final int polayfair_output_label=0x7f070298;
/**
 * polybios_ spans 0x7f070299 to 0x7f0702a0; matrix_label follows matrix directly.
 */
public static final int polybios_alpha=0x7f070299;
public static final int polybios_button=0x7f07029a;
public static final int polybios_input=0x7f07029b;
public static final int polybios_key=0x7f07029c;
public static final int polybios_matrix=0x7f07029d;
public static final int polybios_matrix_label=0x7f07029e;
public static final int polybios_output=0x7f07029f;
public static final int polybios_output_label=0x7f0702a0;
/**
 * prime_ (0x7f0702a1 to 0x7f0702a4) precedes projectile_ (0x7f0702a5 to 0x7f0702ad) as 'i' is
 * below 'o'; each projectile input is preceded by its _box name.
 */
public static final int prime_button=0x7f0702a1;
public static final int prime_input=0x7f0702a2;
public static final int prime_output=0x7f0702a3;
public static final int prime_output_label=0x7f0702a4;
public static final int projectile_button=0x7f0702a5;
public static final int projectile_energy_box=0x7f0702a6;
public static final int projectile_energy_input=0x7f0702a7;
public static final int projectile_output=0x7f0702a8;
public static final int projectile_output_label=0x7f0702a9;
public static final int projectile_speed_box=0x7f0702aa;
public static final int projectile_speed_input=0x7f0702ab;
public static final int projectile_weight_box=0x7f0702ac;
public static final int projectile_weight_input=0x7f0702ad;
/**
 * pse_ fills 0x7f0702ae to 0x7f0702b2 ahead of psesubst_ (0x7f0702b3 to 0x7f0702b5) because '_' is
 * below 's'.
 */
public static final int pse_comment_label=0x7f0702ae;
public static final int pse_comment_table=0x7f0702af;
public static final int pse_output=0x7f0702b0;
public static final int pse_output_label=0x7f0702b1;
public static final int pse_output_table=0x7f0702b2;
public static final int psesubst_input=0x7f0702b3;
public static final int psesubst_output=0x7f0702b4;
public static final int psesubst_output_label=0x7f0702b5;
/**
 * railfence_ spans 0x7f0702b6 to 0x7f0702ba. The digit in rc4_ does not affect its place: the name
 * sorts by 'c' after 'a'.
 */
public static final int railfence_input=0x7f0702b6;
public static final int railfence_output=0x7f0702b7;
public static final int railfence_output_label=0x7f0702b8;
public static final int railfence_select_mode=0x7f0702b9;
public static final int railfence_select_rail=0x7f0702ba;
/**
 * rc4_ takes 0x7f0702bb to 0x7f0702c0, with output_label_box after output_label, the longer name
 * last.
 */
public static final int rc4_button=0x7f0702bb;
public static final int rc4_input=0x7f0702bc;
public static final int rc4_key=0x7f0702bd;
public static final int rc4_output=0x7f0702be;
public static final int rc4_output_label=0x7f0702bf;
public static final int rc4_output_label_box=0x7f0702c0;
/**
 * resistor_ (0x7f0702c1 to 0x7f0702c4) precedes reverse_ (0x7f0702c5 to 0x7f0702c7) because 's' is
 * below 'v'.
 */
public static final int resistor_output=0x7f0702c1;
public static final int resistor_output_label=0x7f0702c2;
public static final int resistor_output_list=0x7f0702c3;
public static final int resistor_table=0x7f0702c4;
public static final int reverse_input=0x7f0702c5;
public static final int reverse_output=0x7f0702c6;
public static final int reverse_output_label=0x7f0702c7;
/**
 * roman_ spans 0x7f0702c8 to 0x7f0702cd; input_num follows input directly.
 */
public static final int roman_input=0x7f0702c8;
public static final int roman_input_num=0x7f0702c9;
public static final int roman_mode_select=0x7f0702ca;
public static final int roman_output=0x7f0702cb;
public static final int roman_output_label=0x7f0702cc;
public static final int roman_table=0x7f0702cd;
/**
 * rotation_ (eight names, 0x7f0702ce to 0x7f0702d5) precedes rotx_ (0x7f0702d6 to 0x7f0702d8)
 * because 'a' is below 'x'.
 */
public static final int rotation_dec_button=0x7f0702ce;
public static final int rotation_inc_button=0x7f0702cf;
public static final int rotation_input=0x7f0702d0;
public static final int rotation_number=0x7f0702d1;
public static final int rotation_output=0x7f0702d2;
public static final int rotation_output_label=0x7f0702d3;
public static final int rotation_select_direction=0x7f0702d4;
public static final int rotation_select_num=0x7f0702d5;
public static final int rotx_input=0x7f0702d6;
public static final int rotx_output=0x7f0702d7;
public static final int rotx_output_label=0x7f0702d8;
/**
 * rsa_ spans 0x7f0702d9 to 0x7f0702df; prime_1 and prime_2 come last since 'p' is the highest
 * suffix initial here.
 */
public static final int rsa_button=0x7f0702d9;
public static final int rsa_exponent=0x7f0702da;
public static final int rsa_input=0x7f0702db;
public static final int rsa_output=0x7f0702dc;
public static final int rsa_output_label=0x7f0702dd;
public static final int rsa_prime_1=0x7f0702de;
public static final int rsa_prime_2=0x7f0702df;
/**
 * scrabble_ (0x7f0702e0 to 0x7f0702e2) precedes scytale_ (0x7f0702e3 to 0x7f0702e7) because 'r' is
 * below 'y'.
 */
public static final int scrabble_input_text=0x7f0702e0;
public static final int scrabble_output=0x7f0702e1;
public static final int scrabble_output_label=0x7f0702e2;
public static final int scytale_input=0x7f0702e3;
public static final int scytale_output=0x7f0702e4;
public static final int scytale_output_label=0x7f0702e5;
public static final int scytale_select_mode=0x7f0702e6;
public static final int scytale_select_rail=0x7f0702e7;
/**
 * search_output (0x7f0702e8) precedes the four select_ names (0x7f0702e9 to 0x7f0702ec) since 'a'
 * is below 'l'.
 */
public static final int search_output=0x7f0702e8;
public static final int select_item_image=0x7f0702e9;
public static final int select_item_sub=0x7f0702ea;
public static final int select_item_text=0x7f0702eb;
public static final int select_list=0x7f0702ec;
/**
 * settings_ holds 18 names, 0x7f0702ed to 0x7f0702fe. The nine ellipsoid_ names sit together from
 * 0x7f0702f2 to 0x7f0702fa, with a_input right after a.
 */
public static final int settings_charset_name=0x7f0702ed;
public static final int settings_coordinates_default_name=0x7f0702ee;
public static final int settings_decimal_dec_name=0x7f0702ef;
public static final int settings_decimal_deg_dms_name=0x7f0702f0;
public static final int settings_eastwest_name=0x7f0702f1;
public static final int settings_ellipsoid_a=0x7f0702f2;
public static final int settings_ellipsoid_a_input=0x7f0702f3;
public static final int settings_ellipsoid_b=0x7f0702f4;
public static final int settings_ellipsoid_f=0x7f0702f5;
public static final int settings_ellipsoid_invf=0x7f0702f6;
public static final int settings_ellipsoid_name=0x7f0702f7;
public static final int settings_ellipsoid_own_btn=0x7f0702f8;
public static final int settings_ellipsoid_param2_input=0x7f0702f9;
public static final int settings_ellipsoid_user_box=0x7f0702fa;
public static final int settings_lock_name=0x7f0702fb;
public static final int settings_northsouth_name=0x7f0702fc;
public static final int settings_size_name=0x7f0702fd;
public static final int settings_theme_name=0x7f0702fe;
/**
 * signal_table takes 0x7f0702ff and size_box 0x7f070300, a carry across two hex digits at once,
 * which is easy to miscount by hand.
 */
public static final int signal_table=0x7f0702ff;
public static final int size_box=0x7f070300;
/**
 * The unnumbered small_spinner (0x7f070301) precedes small_spinner_1 to _4 (0x7f070302 to
 * 0x7f070305).
 */
public static final int small_spinner=0x7f070301;
public static final int small_spinner_1=0x7f070302;
public static final int small_spinner_2=0x7f070303;
public static final int small_spinner_3=0x7f070304;
public static final int small_spinner_4=0x7f070305;
/**
 * solitaire_ spans 0x7f070306 to 0x7f07030e. sortspinner_box (0x7f07030f) and special_table
 * (0x7f070310) follow, "so" sorting below "sp".
 */
public static final int solitaire_button=0x7f070306;
public static final int solitaire_deck=0x7f070307;
public static final int solitaire_deck_box=0x7f070308;
public static final int solitaire_deck_label=0x7f070309;
public static final int solitaire_input=0x7f07030a;
public static final int solitaire_key=0x7f07030b;
public static final int solitaire_keystream=0x7f07030c;
public static final int solitaire_output=0x7f07030d;
public static final int solitaire_output_label=0x7f07030e;
public static final int sortspinner_box=0x7f07030f;
public static final int special_table=0x7f070310;
/**
 * spinner_1 to spinner_6 (0x7f070311 to 0x7f070316) precede spinner_coord_ and spinner_gk because
 * digits sort below letters.
 */
public static final int spinner_1=0x7f070311;
public static final int spinner_2=0x7f070312;
public static final int spinner_3=0x7f070313;
public static final int spinner_4=0x7f070314;
public static final int spinner_5=0x7f070315;
public static final int spinner_6=0x7f070316;
public static final int spinner_coord_1=0x7f070317;
public static final int spinner_coord_2=0x7f070318;
public static final int spinner_coord_3=0x7f070319;
public static final int spinner_coord_4=0x7f07031a;
public static final int spinner_gk=0x7f07031b;
/**
 * The 24 replace_rotor names form eight triples of slot, _name, _value, for slots 1 to 6, then
 * etw, then ukw. For a numbered slot k, the base is 0x7f07031c + 3(k - 1). Example: rotor_4 is
 * 0x7f070325, with _name 0x7f070326 and _value 0x7f070327.
 */
public static final int spinner_replace_rotor_1=0x7f07031c;
public static final int spinner_replace_rotor_1_name=0x7f07031d;
public static final int spinner_replace_rotor_1_value=0x7f07031e;
public static final int spinner_replace_rotor_2=0x7f07031f;
public static final int spinner_replace_rotor_2_name=0x7f070320;
public static final int spinner_replace_rotor_2_value=0x7f070321;
public static final int spinner_replace_rotor_3=0x7f070322;
public static final int spinner_replace_rotor_3_name=0x7f070323;
public static final int spinner_replace_rotor_3_value=0x7f070324;
public static final int spinner_replace_rotor_4=0x7f070325;
public static final int spinner_replace_rotor_4_name=0x7f070326;
public static final int spinner_replace_rotor_4_value=0x7f070327;
public static final int spinner_replace_rotor_5=0x7f070328;
public static final int spinner_replace_rotor_5_name=0x7f070329;
public static final int spinner_replace_rotor_5_value=0x7f07032a;
public static final int spinner_replace_rotor_6=0x7f07032b;
public static final int spinner_replace_rotor_6_name=0x7f07032c;
public static final int spinner_replace_rotor_6_value=0x7f07032d;
public static final int spinner_replace_rotor_etw=0x7f07032e;
public static final int spinner_replace_rotor_etw_name=0x7f07032f;
public static final int spinner_replace_rotor_etw_value=0x7f070330;
public static final int spinner_replace_rotor_ukw=0x7f070331;
public static final int spinner_replace_rotor_ukw_name=0x7f070332;
public static final int spinner_replace_rotor_ukw_value=0x7f070333;
/**
 * spinner_small_ holds 72 names, 0x7f070334 to 0x7f07037b. The coordinate fields are four-slot
 * runs, so dec_lat_sign_1 to _4 take 0x7f070334 to 0x7f070337.
 */
public static final int spinner_small_dec_lat_sign_1=0x7f070334;
public static final int spinner_small_dec_lat_sign_2=0x7f070335;
public static final int spinner_small_dec_lat_sign_3=0x7f070336;
public static final int spinner_small_dec_lat_sign_4=0x7f070337;
public static final int spinner_small_dec_lon_sign_1=0x7f070338;
public static final int spinner_small_dec_lon_sign_2=0x7f070339;
public static final int spinner_small_dec_lon_sign_3=0x7f07033a;
public static final int spinner_small_dec_lon_sign_4=0x7f07033b;
public static final int spinner_small_deg_lat_1=0x7f07033c;
public static final int spinner_small_deg_lat_2=0x7f07033d;
public static final int spinner_small_deg_lat_3=0x7f07033e;
public static final int spinner_small_deg_lat_4=0x7f07033f;
public static final int spinner_small_deg_lon_1=0x7f070340;
public static final int spinner_small_deg_lon_2=0x7f070341;
public static final int spinner_small_deg_lon_3=0x7f070342;
public static final int spinner_small_deg_lon_4=0x7f070343;
public static final int spinner_small_dms_lat_1=0x7f070344;
public static final int spinner_small_dms_lat_2=0x7f070345;
public static final int spinner_small_dms_lat_3=0x7f070346;
public static final int spinner_small_dms_lat_4=0x7f070347;
public static final int spinner_small_dms_lon_1=0x7f070348;
public static final int spinner_small_dms_lon_2=0x7f070349;
public static final int spinner_small_dms_lon_3=0x7f07034a;
public static final int spinner_small_dms_lon_4=0x7f07034b;
/**
 * The inner_ names pair each slot with its _value: 16 names, 0x7f07034c to 0x7f07035b. inner_k is
 * 0x7f07034c + 2(k - 1) for k from 1 to 6; for example, inner_5 is 0x7f070354.
 */
public static final int spinner_small_inner_1=0x7f07034c;
public static final int spinner_small_inner_1_value=0x7f07034d;
public static final int spinner_small_inner_2=0x7f07034e;
public static final int spinner_small_inner_2_value=0x7f07034f;
public static final int spinner_small_inner_3=0x7f070350;
public static final int spinner_small_inner_3_value=0x7f070351;
public static final int spinner_small_inner_4=0x7f070352;
public static final int spinner_small_inner_4_value=0x7f070353;
public static final int spinner_small_inner_5=0x7f070354;
public static final int spinner_small_inner_5_value=0x7f070355;
public static final int spinner_small_inner_6=0x7f070356;
public static final int spinner_small_inner_6_value=0x7f070357;
public static final int spinner_small_inner_etw=0x7f070358;
public static final int spinner_small_inner_etw_value=0x7f070359;
public static final int spinner_small_inner_ukw=0x7f07035a;
public static final int spinner_small_inner_ukw_value=0x7f07035b;
/**
 * mgrs_band, square_a and square_b add three four-slot runs, 0x7f07035c to 0x7f070367, between the
 * inner_ and outer_ pairs.
 */
public static final int spinner_small_mgrs_band_1=0x7f07035c;
public static final int spinner_small_mgrs_band_2=0x7f07035d;
public static final int spinner_small_mgrs_band_3=0x7f07035e;
public static final int spinner_small_mgrs_band_4=0x7f07035f;
public static final int spinner_small_mgrs_square_a_1=0x7f070360;
public static final int spinner_small_mgrs_square_a_2=0x7f070361;
public static final int spinner_small_mgrs_square_a_3=0x7f070362;
public static final int spinner_small_mgrs_square_a_4=0x7f070363;
public static final int spinner_small_mgrs_square_b_1=0x7f070364;
public static final int spinner_small_mgrs_square_b_2=0x7f070365;
public static final int spinner_small_mgrs_square_b_3=0x7f070366;
public static final int spinner_small_mgrs_square_b_4=0x7f070367;
/**
 * outer_X equals inner_X + 0x1c. The gap of 28 is the 16 inner names plus the 12 mgrs names.
 * Example: outer_1 is 0x7f07034c + 0x1c = 0x7f070368.
 */
public static final int spinner_small_outer_1=0x7f070368;
public static final int spinner_small_outer_1_value=0x7f070369;
public static final int spinner_small_outer_2=0x7f07036a;
public static final int spinner_small_outer_2_value=0x7f07036b;
public static final int spinner_small_outer_3=0x7f07036c;
public static final int spinner_small_outer_3_value=0x7f07036d;
public static final int spinner_small_outer_4=0x7f07036e;
public static final int spinner_small_outer_4_value=0x7f07036f;
public static final int spinner_small_outer_5=0x7f070370;
public static final int spinner_small_outer_5_value=0x7f070371;
public static final int spinner_small_outer_6=0x7f070372;
public static final int spinner_small_outer_6_value=0x7f070373;
public static final int spinner_small_outer_etw=0x7f070374;
public static final int spinner_small_outer_etw_value=0x7f070375;
public static final int spinner_small_outer_ukw=0x7f070376;
public static final int spinner_small_outer_ukw_value=0x7f070377;
/**
 * utm_hemi_1 to _4 close spinner_small_ at 0x7f070378 to 0x7f07037b.
 */
public static final int spinner_small_utm_hemi_1=0x7f070378;
public static final int spinner_small_utm_hemi_2=0x7f070379;
public static final int spinner_small_utm_hemi_3=0x7f07037a;
public static final int spinner_small_utm_hemi_4=0x7f07037b;
/**
 * stibitz_ spans 0x7f07037c to 0x7f07037f, and substitution_ starts at 0x7f070380.
 */
public static final int stibitz_button=0x7f07037c;
public static final int stibitz_input=0x7f07037d;
public static final int stibitz_output=0x7f07037e;
public static final int stibitz_output_label=0x7f07037f;
/**
 * edit_0 to edit_9 take 0x7f070380 to 0x7f070389 ahead of the letter names because digits sort
 * below letters. edit_a then begins at 0x7f07038a.
 */
public static final int substitution_edit_0=0x7f070380;
public static final int substitution_edit_1=0x7f070381;
public static final int substitution_edit_2=0x7f070382;
public static final int substitution_edit_3=0x7f070383;
public static final int substitution_edit_4=0x7f070384;
public static final int substitution_edit_5=0x7f070385;
public static final int substitution_edit_6=0x7f070386;
public static final int substitution_edit_7=0x7f070387;
public static final int substitution_edit_8=0x7f070388;
public static final int substitution_edit_9=0x7f070389;
public static final int substitution_edit_a=0x7f07038a;
public static final int substitution_edit_b=0x7f07038b;
public static final int substitution_edit_c=0x7f07038c;
public static final int substitution_edit_d=0x7f07038d;
public static final int substitution_edit_e=0x7f07038e;
public static final int substitution_edit_f=0x7f07038f;
public static final int substitution_edit_g=0x7f070390;
public static final int substitution_edit_h=0x7f070391;
public static final int substitution_edit_i=0x7f070392;
/**
 * edit_input sorts right after edit_i, the shorter name first, and before edit_j since 'n' is
 * below... the next name starts with 'j', above 'i'. It takes 0x7f070393, so edit_j to edit_z sit
 * one higher than plain letter order: edit_j is 0x7f070394.
 */
public static final int substitution_edit_input=0x7f070393;
public static final int substitution_edit_j=0x7f070394;
public static final int substitution_edit_k=0x7f070395;
public static final int substitution_edit_l=0x7f070396;
public static final int substitution_edit_m=0x7f070397;
public static final int substitution_edit_n=0x7f070398;
public static final int substitution_edit_o=0x7f070399;
public static final int substitution_edit_p=0x7f07039a;
public static final int substitution_edit_q=0x7f07039b;
public static final int substitution_edit_r=0x7f07039c;
public static final int substitution_edit_s=0x7f07039d;
public static final int substitution_edit_t=0x7f07039e;
public static final int substitution_edit_u=0x7f07039f;
public static final int substitution_edit_v=0x7f0703a0;
public static final int substitution_edit_w=0x7f0703a1;
public static final int substitution_edit_x=0x7f0703a2;
public static final int substitution_edit_y=0x7f0703a3;
public static final int substitution_edit_z=0x7f0703a4;
/**
 * substitution_output, its label and substitution_values end the prefix at 0x7f0703a5 to
 * 0x7f0703a7.
 */
public static final int substitution_output=0x7f0703a5;
public static final int substitution_output_label=0x7f0703a6;
public static final int substitution_values=0x7f0703a7;
/**
 * tapcode_ (0x7f0703a8 to 0x7f0703ad) precedes tapir_ (0x7f0703ae to 0x7f0703b3) because 'c' is
 * below 'i'. In both, input_decode comes before input_encode.
 */
public static final int tapcode_button=0x7f0703a8;
public static final int tapcode_input_decode=0x7f0703a9;
public static final int tapcode_input_encode=0x7f0703aa;
public static final int tapcode_output=0x7f0703ab;
public static final int tapcode_output_label=0x7f0703ac;
public static final int tapcode_output_label_box=0x7f0703ad;
public static final int tapir_button=0x7f0703ae;
public static final int tapir_input_decode=0x7f0703af;
public static final int tapir_input_encode=0x7f0703b0;
public static final int tapir_key=0x7f0703b1;
public static final int tapir_output=0x7f0703b2;
public static final int tapir_output_label=0x7f0703b3;
/**
 * tempspinner_box, theme_box and timezone take 0x7f0703b4 to 0x7f0703b6, ordered by 'e' < 'h' <
 * 'i' at the second character.
 */
public static final int tempspinner_box=0x7f0703b4;
public static final int theme_box=0x7f0703b5;
public static final int timezone=0x7f0703b6;
/**
 * title_box_ suffixes sort as strings: 1, 10, 2 to 9, then moon and sun, from 0x7f0703b7 to
 * 0x7f0703c2. Example: title_box_10 is 0x7f0703b8 and title_box_2 is 0x7f0703b9.
 */
public static final int title_box_1=0x7f0703b7;
public static final int title_box_10=0x7f0703b8;
public static final int title_box_2=0x7f0703b9;
public static final int title_box_3=0x7f0703ba;
public static final int title_box_4=0x7f0703bb;
public static final int title_box_5=0x7f0703bc;
public static final int title_box_6=0x7f0703bd;
public static final int title_box_7=0x7f0703be;
public static final int title_box_8=0x7f0703bf;
public static final int title_box_9=0x7f0703c0;
public static final int title_box_moon=0x7f0703c1;
public static final int title_box_sun=0x7f0703c2;
/**
 * valspinner_box (0x7f0703c3) precedes vigenere_ because 'a' is below 'i'.
 */
public static final int valspinner_box=0x7f0703c3;
/**
 * vigenere_ holds ten names, 0x7f0703c4 to 0x7f0703cd. The autokey and normal outputs each follow
 * the value, _box, _label pattern.
 */
public static final int vigenere_input=0x7f0703c4;
public static final int vigenere_key=0x7f0703c5;
public static final int vigenere_output=0x7f0703c6;
public static final int vigenere_output_autokey=0x7f0703c7;
public static final int vigenere_output_autokey_box=0x7f0703c8;
public static final int vigenere_output_autokey_label=0x7f0703c9;
public static final int vigenere_output_label=0x7f0703ca;
public static final int vigenere_output_normal=0x7f0703cb;
public static final int vigenere_output_normal_box=0x7f0703cc;
public static final int vigenere_output_normal_label=0x7f0703cd;
/**
 * widget_image precedes widget_image_gccom and widget_image_light, the shorter name first; the
 * five widget_ names span 0x7f0703ce to 0x7f0703d2.
 */
public static final int widget_image=0x7f0703ce;
public static final int widget_image_gccom=0x7f0703cf;
public static final int widget_image_light=0x7f0703d0;
public static final int widget_root=0x7f0703d1;
public static final int widget_text=0x7f0703d2;
/**
 * windchill_ closes the table at 0x7f0703d3 to 0x7f0703d7. A new name sorting after
 * windchill_temp_input would take 0x7f0703d8 and keep the pattern. A name inserted anywhere
 * earlier keeps it only if every later value is raised by one.
 */
public static final int windchill_button=0x7f0703d3;
public static final int windchill_output=0x7f0703d4;
public static final int windchill_output_label=0x7f0703d5;
public static final int windchill_speed_input=0x7f0703d6;
public static final int windchill_temp_input=0x7f0703d7;
}
}
