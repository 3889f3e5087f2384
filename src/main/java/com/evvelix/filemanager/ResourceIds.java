/*
 * Holds int constants named after resources, written as literal values. SettingsActivity passes
 * ResourceIds.settings to ActionBar.Tab.setText(int), which looks the number up as a string
 * resource. Each field is a static final int set from a literal, so Java copies the value into
 * every class that reads it, and a changed number takes effect only after those classes are
 * recompiled. The entries form a first block of fifty-one names, a long alphabetical second block
 * and a short unsorted tail, and no two constants in the file share a value.
 */
package com.evvelix.filemanager;

/**
 * Declared final so it can't be subclassed; every member is a static constant, so callers read
 * them as ResourceIds.name without an instance.
 */
public final class ResourceIds {
	/**
	 * The first block is in alphabetical order, and from here to enter_folder_name the values rise
	 * by one per entry, from 2131099648 to 2131099668.
	 */
	public static final int ascending_order = 2131099648;
	public static final int clear_selection = 2131099649;
	public static final int confirm_deletion = 2131099650;
	public static final int copy = 2131099651;
	public static final int copy_file = 2131099652;
	public static final int copy_selected_items = 2131099653;
	public static final int create_file = 2131099654;
	public static final int create_folder = 2131099655;
	public static final int cut = 2131099656;
	public static final int cut_file = 2131099657;
	public static final int cut_folder = 2131099658;
	public static final int cut_selected_items = 2131099659;
	public static final int delete = 2131099660;
	public static final int delete_file = 2131099661;
	public static final int delete_folder = 2131099662;
	public static final int delete_selected_items = 2131099663;
	public static final int descending_order = 2131099664;
	public static final int duplicate_file = 2131099665;
	public static final int empty_trash = 2131099666;
	public static final int enter_file_name = 2131099667;
	public static final int enter_folder_name = 2131099668;
	/**
	 * Value 2131099669 is skipped: enter_folder_name holds 2131099668 and this entry holds
	 * 2131099670, so numbers aren't dense and can't be worked out from a name's position in the
	 * list.
	 */
	public static final int enter_new_file_name = 2131099670;
	public static final int enter_new_folder_name = 2131099671;
	public static final int help = 2131099672;
	public static final int home = 2131099673;
	public static final int memory_card = 2131099674;
	/**
	 * These three values, 2131099849, 2131099850 and 2131099852, lie far above memory_card's
	 * 2131099674, so this block is sorted by name and not by number; numerically they sit in the
	 * second block's range, between navy at 2131099848 and offers at 2131099853.
	 */
	public static final int network_connectivity = 2131099849;
	public static final int network_connectivity_details = 2131099850;
	public static final int no_files_available = 2131099852;
	/**
	 * Numbering resumes at 2131099676, skipping 2131099675 after memory_card, and it skips again
	 * at 2131099679 and 2131099681 around rate_app.
	 */
	public static final int parent_folder = 2131099676;
	public static final int paste = 2131099677;
	public static final int phone = 2131099678;
	public static final int rate_app = 2131099680;
	public static final int rename = 2131099682;
	public static final int rename_file = 2131099683;
	public static final int rename_folder = 2131099684;
	public static final int rename_selected_item = 2131099685;
	public static final int select_items = 2131099686;
	public static final int send_file = 2131099687;
	/**
	 * SettingsActivity passes this value to ActionBar.Tab.setText(int) to label its only tab, so
	 * the number must resolve to a string resource in the built package for that lookup to
	 * succeed.
	 */
	public static final int settings = 2131099688;
	public static final int share = 2131099689;
	public static final int unable_to_copy_file = 2131099690;
	public static final int unable_to_create_file = 2131099691;
	public static final int unable_to_create_folder = 2131099692;
	public static final int unable_to_delete_file = 2131099693;
	public static final int unable_to_delete_folder = 2131099694;
	public static final int unable_to_open_file = 2131099695;
	public static final int unable_to_paste_file = 2131099696;
	public static final int unable_to_paste_folder = 2131099697;
	public static final int unable_to_rename_file = 2131099698;
	public static final int unable_to_rename_folder = 2131099699;
	
	/**
	 * The second block is sorted by name from alice_blue to yellow_green, and its values also rise
	 * in that order, from 2131099703 to 2131099932, with gaps that the tail entries at the end of
	 * the class partly fill.
	 */
	public static final int alice_blue = 2131099703;
	public static final int antique_white = 2131099704;
	public static final int app_name = 2131099705;
	public static final int aqua = 2131099707;
	public static final int aquamarine = 2131099708;
	public static final int azure = 2131099715;
	public static final int beige = 2131099717;
	public static final int bisque = 2131099718;
	public static final int black = 2131099719;
	public static final int blanched_almond = 2131099721;
	public static final int blue = 2131099722;
	public static final int blue_violet = 2131099723;
	public static final int brown = 2131099724;
	public static final int burlywood = 2131099725;
	public static final int cadet_blue = 2131099726;
	public static final int chartreuse = 2131099728;
	public static final int chocolate = 2131099729;
	public static final int coral = 2131099735;
	public static final int cornflower = 2131099736;
	public static final int cornsilk = 2131099737;
	public static final int crimson = 2131099738;
	public static final int cyan = 2131099740;
	public static final int dark_blue = 2131099741;
	public static final int dark_cyan = 2131099742;
	public static final int dark_goldenrod = 2131099743;
	public static final int dark_gray = 2131099744;
	public static final int dark_green = 2131099745;
	public static final int dark_khaki = 2131099746;
	public static final int dark_magenta = 2131099747;
	public static final int dark_olive_green = 2131099748;
	public static final int dark_orange = 2131099749;
	public static final int dark_orchid = 2131099750;
	public static final int dark_red = 2131099751;
	public static final int dark_salmon = 2131099752;
	public static final int dark_sea_green = 2131099753;
	public static final int dark_slate_blue = 2131099754;
	public static final int dark_slate_gray = 2131099755;
	public static final int dark_turquoise = 2131099756;
	public static final int dark_violet = 2131099757;
	public static final int deep_pink = 2131099758;
	public static final int deep_sky_blue = 2131099759;
	public static final int dim_gray = 2131099761;
	public static final int dodger_blue = 2131099762;
	/**
	 * Names such as enable_toolbar and error_n_of_x are placed alphabetically among their
	 * neighbours rather than grouped by purpose, so a constant's position in this list says
	 * nothing about where it is used.
	 */
	public static final int enable_toolbar = 2131099763;
	public static final int enable_toolbar_hints = 2131099764;
	/**
	 * error_n_of_x holds 2131099767 and the next entry holds 2131099772, leaving four values
	 * between them; one of those, 2131099771, belongs to file_or_directory_already_exists in the
	 * tail.
	 */
	public static final int error_n_of_x = 2131099767;
	public static final int file_x_included_from_y_cannot_be_found = 2131099772;
	public static final int firebrick = 2131099773;
	public static final int floral_white = 2131099774;
	public static final int forest_green = 2131099775;
	public static final int fuchsia = 2131099776;
	public static final int gainsboro = 2131099779;
	public static final int ghost_white = 2131099781;
	public static final int gold = 2131099784;
	public static final int goldenrod = 2131099785;
	/**
	 * gray and gray_w3c are separate constants with adjacent values, 2131099788 and 2131099789;
	 * the same pairing recurs for green, maroon and purple, so callers must choose the suffixed or
	 * unsuffixed name on purpose.
	 */
	public static final int gray = 2131099788;
	public static final int gray_w3c = 2131099789;
	public static final int green = 2131099790;
	public static final int green_w3c = 2131099791;
	public static final int green_yellow = 2131099792;
	public static final int honeydew = 2131099794;
	public static final int hot_pink = 2131099795;
	public static final int indian_red = 2131099799;
	public static final int indigo = 2131099800;
	public static final int ivory = 2131099801;
	public static final int khaki = 2131099805;
	public static final int lavender = 2131099807;
	public static final int lavender_blush = 2131099808;
	public static final int lawn_green = 2131099809;
	public static final int lemon_chiffon = 2131099810;
	public static final int light_blue = 2131099811;
	public static final int light_coral = 2131099812;
	public static final int light_cyan = 2131099813;
	public static final int light_goldenrod = 2131099814;
	public static final int light_gray = 2131099815;
	public static final int light_green = 2131099816;
	public static final int light_pink = 2131099817;
	public static final int light_salmon = 2131099818;
	public static final int light_sea_green = 2131099819;
	public static final int light_sky_blue = 2131099820;
	public static final int light_slate_gray = 2131099821;
	public static final int light_steel_blue = 2131099822;
	public static final int light_yellow = 2131099823;
	public static final int lime_green = 2131099824;
	public static final int lime_w3c = 2131099825;
	public static final int linen = 2131099826;
	public static final int magenta = 2131099827;
	public static final int maroon = 2131099828;
	public static final int maroon_w3c = 2131099829;
	public static final int medium_aquamarine = 2131099831;
	public static final int medium_blue = 2131099832;
	public static final int medium_orchid = 2131099833;
	public static final int medium_purple = 2131099834;
	public static final int medium_sea_green = 2131099835;
	public static final int medium_slate_blue = 2131099836;
	public static final int medium_spring_green = 2131099837;
	public static final int medium_turquoise = 2131099838;
	public static final int medium_violet_red = 2131099839;
	public static final int midnight_blue = 2131099840;
	public static final int mint_cream = 2131099841;
	public static final int misty_rose = 2131099843;
	public static final int moccasin = 2131099844;
	public static final int n_characters_remaining = 2131099845;
	public static final int navajo_white = 2131099847;
	public static final int navy = 2131099848;
	/**
	 * offers at 2131099853 follows the three first-block values 2131099849, 2131099850 and
	 * 2131099852; 2131099851 is held by no constant in this class.
	 */
	public static final int offers = 2131099853;
	public static final int old_lace = 2131099854;
	public static final int olive = 2131099855;
	public static final int olive_drab = 2131099856;
	public static final int orange = 2131099857;
	public static final int orange_red = 2131099858;
	public static final int orchid = 2131099859;
	public static final int pale_goldenrod = 2131099862;
	public static final int pale_green = 2131099863;
	public static final int pale_turquoise = 2131099864;
	public static final int pale_violet_red = 2131099865;
	public static final int papaya_whip = 2131099866;
	public static final int peach_puff = 2131099867;
	public static final int peru = 2131099868;
	public static final int pink = 2131099870;
	public static final int plum = 2131099872;
	public static final int powder_blue = 2131099873;
	public static final int purple = 2131099875;
	public static final int purple_w3c = 2131099876;
	public static final int recursive_include_trying_to_include_x_from_y = 2131099878;
	public static final int red = 2131099879;
	public static final int rosy_brown = 2131099883;
	public static final int royal_blue = 2131099884;
	public static final int saddle_brown = 2131099887;
	public static final int salmon = 2131099888;
	public static final int sandy_brown = 2131099889;
	public static final int sea_green = 2131099890;
	public static final int seashell = 2131099891;
	public static final int share_subject = 2131099892;
	public static final int share_url = 2131099893;
	public static final int shortcut = 2131099894;
	public static final int show_hidden_files = 2131099895;
	public static final int sienna = 2131099896;
	public static final int silver_w3c = 2131099897;
	public static final int sky_blue = 2131099898;
	public static final int slate_blue = 2131099899;
	public static final int slate_gray = 2131099900;
	public static final int snow = 2131099901;
	/**
	 * The sort_by entries run from 2131099902 to 2131099906 in name order; that order has no
	 * effect on the spinner positions that SettingsFragment maps to SortField values.
	 */
	public static final int sort_by = 2131099902;
	public static final int sort_by_date_and_time = 2131099903;
	public static final int sort_by_file_size = 2131099904;
	public static final int sort_by_filename_case_insensative = 2131099905;
	public static final int sort_by_filename_case_sensative = 2131099906;
	public static final int spring_green = 2131099907;
	public static final int steel_blue = 2131099908;
	public static final int tan = 2131099913;
	public static final int teal = 2131099914;
	public static final int thistle = 2131099919;
	public static final int tomato = 2131099920;
	public static final int turquoise = 2131099921;
	public static final int upgrade_app = 2131099923;
	public static final int violet = 2131099926;
	public static final int wheat = 2131099927;
	public static final int white = 2131099928;
	public static final int white_smoke = 2131099930;
	public static final int yellow = 2131099931;
	public static final int yellow_green = 2131099932;
	/**
	 * The tail breaks alphabetical order, and its values sit inside gaps of the second block:
	 * 2131099709 to 2131099711 fall between aquamarine (2131099708) and azure (2131099715), and
	 * 2131099922 falls between turquoise (2131099921) and upgrade_app (2131099923).
	 */
	public static final int are_you_sure_you_want_to_delete = 2131099709;
	public static final int are_you_sure_you_want_to_delete_the_selected_items = 2131099710;
	public static final int are_you_sure_you_want_to_empty_the_trash = 2131099711;
	/**
	 * calling_keyname (2131099727) fits between cadet_blue and chartreuse, and delete_confirmation
	 * (2131099760) fits between deep_sky_blue and dim_gray, so every value in the class stays
	 * distinct.
	 */
	public static final int calling_keyname = 2131099727;
	public static final int delete_confirmation = 2131099760;
	public static final int file_or_directory_already_exists = 2131099771;
	public static final int unable_to_create_file_details = 2131099922;
	
}
