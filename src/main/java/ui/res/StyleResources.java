/*
 * Gives each style name a fixed int value. Every member is a public static final int set from a
 * hexadecimal literal whose upper sixteen bits are 0x7F13, so callers refer to a style by name
 * instead of writing its number. There are no methods, no mutable state and no required call
 * order; values only flow out of these declarations to the code that reads them. Each field is a
 * compile-time constant, so javac copies its value into every class that uses it, and a changed
 * value reaches a caller only after that caller is recompiled. Lines are grouped by name prefix,
 * but the numbers often follow a different order, so a value cannot be inferred from where its
 * line sits.
 */
package ui.res;

/**
 * The class is abstract and declares no constructor, so it cannot be created with new, although
 * Java still supplies an implicit constructor that a subclass could call. Callers read its members
 * as StyleResources.Name. It holds 1224 constants whose values run from 0x7F130000 up to
 * 0x7F13053F. Each value has 0x7F as its top byte, so each is a positive int: 0x7F13053F is
 * 2131952959, which is below Integer.MAX_VALUE (2147483647). Because these are constant variables,
 * callers may use them as switch case labels, and two labels with equal values in one switch would
 * fail to compile.
 */
public abstract class StyleResources {
    /**
     * The two AlertDialogWindow constants are listed first but hold 0x7F130002 and 0x7F130003. The
     * AlertDialog_ pair below them holds the lower values 0x7F130000 and 0x7F130001. This is the
     * first case in the class where line order and value order disagree.
     */
    public static final int AlertDialogWindowTextStyle = 0x7F130002;
    public static final int AlertDialogWindowTitleStyle = 0x7F130003;
    /**
     * AlertDialog_AppCompat holds 0x7F130000, the smallest value in the class, and its _Light
     * variant sits one above it at 0x7F130001. Java does not reject two constants that share a
     * value, so a reused number would pass compilation and surface only where the values are
     * compared.
     */
    public static final int AlertDialog_AppCompat = 0x7F130000;
    public static final int AlertDialog_AppCompat_Light = 0x7F130001;
    /**
     * The six Animation_ constants from AppCompat_Dialog through Material3_SideSheetDialog take
     * 0x7F130004 to 0x7F130009 in line order. The MaterialComponents entry then jumps to
     * 0x7F13000C. No constant here holds 0x7F13000A or 0x7F13000B, so values are distinct but not
     * dense, and a neighbour's value plus one is not a safe guess for a new entry.
     */
    public static final int Animation_AppCompat_Dialog = 0x7F130004;
    public static final int Animation_AppCompat_DropDownUp = 0x7F130005;
    public static final int Animation_AppCompat_Tooltip = 0x7F130006;
    public static final int Animation_Design_BottomSheetDialog = 0x7F130007;
    public static final int Animation_Material3_BottomSheetDialog = 0x7F130008;
    public static final int Animation_Material3_SideSheetDialog = 0x7F130009;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7F13000C;
    /**
     * The Base_AlertDialog pair continues from 0x7F13000D, directly after the last Animation
     * value, 0x7F13000C. The _Light variant is one higher, at 0x7F13000E.
     */
    public static final int Base_AlertDialog_AppCompat = 0x7F13000D;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7F13000E;
    /**
     * The three Base_Animation constants take 0x7F13000F to 0x7F130011. Their suffixes, Dialog,
     * DropDownUp and Tooltip, match the first three Animation_ names above, but each Base value is
     * 0x0B higher (0x7F130004 + 0x0B = 0x7F13000F). The two prefixes are numbered independently.
     */
    public static final int Base_Animation_AppCompat_Dialog = 0x7F13000F;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7F130010;
    public static final int Base_Animation_AppCompat_Tooltip = 0x7F130011;
    /**
     * Base_CardView holds 0x7F130012, far from the unprefixed CardView at 0x7F13017C. Sharing part
     * of a name says nothing about how close two values are.
     */
    public static final int Base_CardView = 0x7F130012;
    /**
     * The Base_DialogWindowTitle pair is listed in the opposite order to its values. The
     * Background entry comes first but holds 0x7F130014, one above
     * Base_DialogWindowTitle_AppCompat at 0x7F130013.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7F130014;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7F130013;
    /**
     * The three Base_MaterialAlertDialog title constants, Icon, Panel and Text, take 0x7F130015 to
     * 0x7F130017. Here line order and value order agree.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7F130015;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7F130016;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7F130017;
    /**
     * The Base_TextAppearance run holds 53 constants from 0x7F130018 to 0x7F13004C. 0x4C minus
     * 0x18 is 0x34, or 52, and adding one gives 53, so the run skips no value. Each line is
     * exactly one above the line before it.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7F130018;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7F130019;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7F13001A;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7F13001B;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7F13001C;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7F13001D;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7F13001E;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7F13001F;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7F130020;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7F130021;
    /**
     * Inverse variants sit one above their base name throughout this run. For example,
     * Base_TextAppearance_AppCompat_Large is 0x7F130023 and Large_Inverse is 0x7F130024, and
     * Medium and Medium_Inverse hold 0x7F130027 and 0x7F130028.
     */
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7F130022;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7F130023;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7F130024;
    /**
     * The two Light_Widget_PopupMenu entries, 0x7F130025 and 0x7F130026, sit between Large_Inverse
     * and Medium rather than beside the unprefixed Widget_PopupMenu entries at 0x7F130041 and
     * 0x7F130042.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7F130025;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7F130026;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7F130027;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7F130028;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7F130029;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7F13002A;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7F13002B;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7F13002C;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7F13002D;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7F13002E;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7F13002F;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7F130030;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7F130031;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7F130032;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7F130033;
    /**
     * The Widget_ActionBar and Widget_ActionMode entries take 0x7F130034 to 0x7F13003A. ActionBar
     * has Inverse forms for both Subtitle and Title, while ActionMode has neither, so the two
     * families differ in size.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7F130034;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7F130035;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7F130036;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7F130037;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7F130038;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7F130039;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7F13003A;
    /**
     * There are four Widget_Button entries: the base at 0x7F13003B, then Borderless_Colored,
     * Colored and Inverse at 0x7F13003C to 0x7F13003E, ordered by suffix name.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7F13003B;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7F13003C;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7F13003D;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7F13003E;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7F13003F;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7F130040;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7F130041;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7F130042;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7F130043;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7F130044;
    /**
     * The Base_TextAppearance_Material3_Search entry (0x7F130045) comes before the four
     * MaterialComponents entries (0x7F130046 to 0x7F130049). Material3 and MaterialComponents
     * prefixes appear in this relative order throughout the class.
     */
    public static final int Base_TextAppearance_Material3_Search = 0x7F130045;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7F130046;
    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7F130047;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7F130048;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7F130049;
    /**
     * The three Base_TextAppearance_Widget_AppCompat entries end the run at 0x7F13004C. The next
     * value, 0x7F13004D, belongs to Base_Theme_AppCompat further down, not to the
     * Base_ThemeOverlay constant on the following line.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7F13004A;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7F13004B;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7F13004C;
    /**
     * The Base_ThemeOverlay block holds 17 constants, 0x7F13007A to 0x7F13008A, with no skipped
     * value. It is listed before the Base_Theme_ block, yet its values come after that whole
     * block, whose last value is 0x7F130079.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7F13007A;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7F13007B;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7F13007C;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7F13007D;
    /**
     * Both Base_ThemeOverlay_AppCompat_Dialog (0x7F13007E) and its Alert variant (0x7F13007F) sit
     * between the Dark_ActionBar and Light overlays. This keeps the AppCompat overlays together
     * from 0x7F13007A to 0x7F130080.
     */
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7F13007E;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7F13007F;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7F130080;
    /**
     * The five Material3 overlays, AutoCompleteTextView, BottomSheetDialog, Dialog,
     * SideSheetDialog and TextInputEditText, take 0x7F130081 to 0x7F130085 in suffix order. They
     * sit between the AppCompat overlays and the MaterialComponents overlays that start at
     * 0x7F130086.
     */
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7F130081;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7F130082;
    public static final int Base_ThemeOverlay_Material3_Dialog = 0x7F130083;
    public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 0x7F130084;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 0x7F130085;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7F130086;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7F130087;
    /**
     * The two Dialog_Alert_Framework overlays, plain and Light, hold 0x7F130088 and 0x7F130089.
     * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog then closes the block at
     * 0x7F13008A. The next value, 0x7F13008B, is Base_V14_Theme_Material3_Dark.
     */
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7F130088;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7F130089;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7F13008A;
    /**
     * The Base_Theme_ block has 41 constants spread over 0x7F13004D to 0x7F130079. That span holds
     * 45 values (0x79 − 0x4D + 1). Four of them, 0x5E, 0x5F, 0x64 and 0x65, are held by no
     * constant in the class, which leaves 41.
     */
    public static final int Base_Theme_AppCompat = 0x7F13004D;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7F13004E;
    public static final int Base_Theme_AppCompat_Dialog = 0x7F13004F;
    /**
     * Base_Theme_AppCompat_DialogWhenLarge is listed before the three Dialog_ variants but holds
     * 0x7F130053, above their 0x7F130050 to 0x7F130052. The Light set repeats this:
     * DialogWhenLarge is 0x7F13005A, after Dialog_Alert through Dialog_MinWidth at 0x7F130057 to
     * 0x7F130059.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7F130053;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7F130050;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7F130051;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7F130052;
    public static final int Base_Theme_AppCompat_Light = 0x7F130054;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7F130055;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7F130056;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7F13005A;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7F130057;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7F130058;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7F130059;
    /**
     * The Material3 Dark entries are Dark at 0x7F13005B, BottomSheetDialog at 0x7F13005C and
     * Dialog at 0x7F13005D. SideSheetDialog then jumps to 0x7F130060. The Light entries follow the
     * same shape, from 0x7F130061 to 0x7F130063 and then 0x7F130066, so SideSheetDialog sits three
     * above Dialog in both.
     */
    public static final int Base_Theme_Material3_Dark = 0x7F13005B;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7F13005C;
    public static final int Base_Theme_Material3_Dark_Dialog = 0x7F13005D;
    public static final int Base_Theme_Material3_Dark_SideSheetDialog = 0x7F130060;
    public static final int Base_Theme_Material3_Light = 0x7F130061;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 0x7F130062;
    public static final int Base_Theme_Material3_Light_Dialog = 0x7F130063;
    public static final int Base_Theme_Material3_Light_SideSheetDialog = 0x7F130066;
    /**
     * The MaterialComponents themes take 0x7F130067 to 0x7F130079, which is 19 values for 19
     * constants. Each Bridge variant is one above the name it extends. For example, the plain
     * theme is 0x7F130067 and its Bridge is 0x7F130068, and Light_DarkActionBar is 0x7F130072 with
     * its Bridge at 0x7F130073.
     */
    public static final int Base_Theme_MaterialComponents = 0x7F130067;
    public static final int Base_Theme_MaterialComponents_Bridge = 0x7F130068;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7F130069;
    public static final int Base_Theme_MaterialComponents_Dialog = 0x7F13006A;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7F13006F;
    /**
     * Within the MaterialComponents dialog entries, Dialog_Alert, Dialog_Bridge, Dialog_FixedSize
     * and Dialog_MinWidth take 0x7F13006B to 0x7F13006E. DialogWhenLarge follows at 0x7F13006F
     * even though it is listed ahead of them. The Light set repeats this, ending with
     * DialogWhenLarge at 0x7F130079.
     */
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7F13006B;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7F13006C;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7F13006D;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7F13006E;
    public static final int Base_Theme_MaterialComponents_Light = 0x7F130070;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7F130071;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7F130072;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7F130073;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7F130074;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7F130079;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7F130075;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7F130076;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7F130077;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7F130078;
    /**
     * In the Base_V14 block the overlay lines come first but hold 0x7F13009C to 0x7F1300A1. The
     * theme lines hold 0x7F13008B to 0x7F13009B, which is 17 contiguous values, since 0x9B − 0x8B
     * + 1 = 17. This is the same theme-before-overlay numbering as the unversioned Base_ block.
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7F13009C;
    public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 0x7F13009D;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7F13009E;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7F13009F;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7F1300A0;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7F1300A1;
    /**
     * The eight V14 Material3 themes take 0x7F13008B to 0x7F130092 with no skipped value. Unlike
     * Base_Theme_Material3, Dark_Dialog (0x7F13008D) here is followed directly by
     * Dark_SideSheetDialog (0x7F13008E).
     */
    public static final int Base_V14_Theme_Material3_Dark = 0x7F13008B;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7F13008C;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 0x7F13008D;
    public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 0x7F13008E;
    public static final int Base_V14_Theme_Material3_Light = 0x7F13008F;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7F130090;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 0x7F130091;
    public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 0x7F130092;
    /**
     * The nine V14 MaterialComponents themes take 0x7F130093 to 0x7F13009B, ending the V14 theme
     * range just below the V14 overlays at 0x7F13009C.
     */
    public static final int Base_V14_Theme_MaterialComponents = 0x7F130093;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7F130094;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7F130095;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7F130096;
    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7F130097;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7F130098;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7F130099;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7F13009A;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7F13009B;
    /**
     * The single V14 widget entry holds 0x7F1300A2. That is one above the last V14 overlay and one
     * below Base_V21_Theme_AppCompat at 0x7F1300A3, so the V14 and V21 ranges meet without a
     * skipped value.
     */
    public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x7F1300A2;
    /**
     * The twelve Base_V21 constants fill 0x7F1300A3 to 0x7F1300AE exactly, because 0xAE − 0xA3 + 1
     * = 12. The eight theme entries take the lower part, 0xA3 to 0xAA, and the four overlays
     * listed above them take 0xAB to 0xAE.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7F1300AB;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7F1300AC;
    public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 0x7F1300AD;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7F1300AE;
    public static final int Base_V21_Theme_AppCompat = 0x7F1300A3;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7F1300A4;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7F1300A5;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7F1300A6;
    public static final int Base_V21_Theme_MaterialComponents = 0x7F1300A7;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7F1300A8;
    public static final int Base_V21_Theme_MaterialComponents_Light = 0x7F1300A9;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7F1300AA;
    /**
     * The V22 and V23 pairs each hold AppCompat and then AppCompat_Light at consecutive values,
     * 0x7F1300AF to 0x7F1300B2. Each Light value is one above its partner.
     */
    public static final int Base_V22_Theme_AppCompat = 0x7F1300AF;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7F1300B0;
    public static final int Base_V23_Theme_AppCompat = 0x7F1300B1;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7F1300B2;
    /**
     * The four V24 Material3 themes take 0x7F1300B3 to 0x7F1300B6 in the order Dark, Dark_Dialog,
     * Light, Light_Dialog, so each Light entry is two above its Dark counterpart.
     */
    public static final int Base_V24_Theme_Material3_Dark = 0x7F1300B3;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 0x7F1300B4;
    public static final int Base_V24_Theme_Material3_Light = 0x7F1300B5;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 0x7F1300B6;
    /**
     * The V26 group holds two themes and a Toolbar widget, 0x7F1300B7 to 0x7F1300B9. The V28 pair
     * follows at 0x7F1300BA and 0x7F1300BB.
     */
    public static final int Base_V26_Theme_AppCompat = 0x7F1300B7;
    public static final int Base_V26_Theme_AppCompat_Light = 0x7F1300B8;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7F1300B9;
    public static final int Base_V28_Theme_AppCompat = 0x7F1300BA;
    public static final int Base_V28_Theme_AppCompat_Light = 0x7F1300BB;
    /**
     * Base_V7 is listed after V28 and also numbered after it, starting at 0x7F1300BC, even though
     * 7 is less than 28. Within V7, the ThemeOverlay line comes first but holds 0x7F1300C0, after
     * the four themes at 0x7F1300BC to 0x7F1300BF. The three widgets then take 0x7F1300C1 to
     * 0x7F1300C3.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7F1300C0;
    public static final int Base_V7_Theme_AppCompat = 0x7F1300BC;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7F1300BD;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7F1300BE;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7F1300BF;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7F1300C1;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7F1300C2;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7F1300C3;
    /**
     * The Base_Widget block holds 93 constants from 0x7F1300C4 to 0x7F130120. Because 0x120 − 0xC4
     * + 1 = 93, no value inside it is skipped. After its last value, no constant in the class
     * holds any of the 91 values from 0x7F130121 to 0x7F13017B.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 0x7F1300C4;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7F1300C5;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7F1300C6;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7F1300C7;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7F1300C8;
    /**
     * ActionButton is 0x7F1300C9, and its CloseMode and Overflow variants are one and two above
     * it. ActionMode follows at 0x7F1300CC.
     */
    public static final int Base_Widget_AppCompat_ActionButton = 0x7F1300C9;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7F1300CA;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7F1300CB;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7F1300CC;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7F1300CD;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7F1300CE;
    public static final int Base_Widget_AppCompat_Button = 0x7F1300CF;
    /**
     * ButtonBar (0x7F1300D5) and ButtonBar_AlertDialog (0x7F1300D6) are listed right after Button
     * (0x7F1300CF). The five Button_ variants that follow them in the listing hold the lower
     * values 0x7F1300D0 to 0x7F1300D4.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7F1300D5;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7F1300D6;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7F1300D0;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7F1300D1;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7F1300D2;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7F1300D3;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7F1300D4;
    /**
     * The CompoundButton trio, CheckBox, RadioButton and Switch, takes 0x7F1300D7 to 0x7F1300D9.
     * These pick up right after ButtonBar_AlertDialog, so the Button, ButtonBar and CompoundButton
     * entries together fill 0x7F1300CF to 0x7F1300D9.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7F1300D7;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7F1300D8;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7F1300D9;
    /**
     * DrawerArrowToggle is 0x7F1300DA and its _Common variant is 0x7F1300DB. DropDownItem_Spinner,
     * EditText and ImageButton follow one by one up to 0x7F1300DE.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7F1300DA;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7F1300DB;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7F1300DC;
    public static final int Base_Widget_AppCompat_EditText = 0x7F1300DD;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7F1300DE;
    /**
     * The eight Light_ widget entries take 0x7F1300DF to 0x7F1300E6. TabText has an Inverse
     * variant here (0x7F1300E3), while the unprefixed Base ActionBar_TabText at 0x7F1300C7 has
     * none. The Light and non-Light families therefore do not line up one to one.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7F1300DF;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7F1300E0;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7F1300E1;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7F1300E2;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7F1300E3;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7F1300E4;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7F1300E5;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7F1300E6;
    /**
     * The List entries run ListMenuView, ListPopupWindow and ListView, then ListView's DropDown
     * and Menu variants, at 0x7F1300E7 to 0x7F1300EB. Each ListView variant follows its base
     * directly.
     */
    public static final int Base_Widget_AppCompat_ListMenuView = 0x7F1300E7;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7F1300E8;
    public static final int Base_Widget_AppCompat_ListView = 0x7F1300E9;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7F1300EA;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7F1300EB;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7F1300EC;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7F1300ED;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7F1300EE;
    /**
     * ProgressBar (0x7F1300EF) is followed by its Horizontal variant. RatingBar (0x7F1300F1) is
     * followed by Indicator and Small, so each base sits just before its variants.
     */
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7F1300EF;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7F1300F0;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7F1300F1;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7F1300F2;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7F1300F3;
    /**
     * SearchView, SeekBar and Spinner each appear as a base followed by one variant, at 0x7F1300F4
     * to 0x7F1300F9. TextView and Toolbar repeat that pattern up to 0x7F1300FD.
     */
    public static final int Base_Widget_AppCompat_SearchView = 0x7F1300F4;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7F1300F5;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7F1300F6;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7F1300F7;
    public static final int Base_Widget_AppCompat_Spinner = 0x7F1300F8;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7F1300F9;
    public static final int Base_Widget_AppCompat_TextView = 0x7F1300FA;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7F1300FB;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7F1300FC;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7F1300FD;
    /**
     * Base_Widget_Design_TabLayout is the only Design entry in the Base_Widget block. At
     * 0x7F1300FE it sits between the last AppCompat widget and the first Material3 widget.
     */
    public static final int Base_Widget_Design_TabLayout = 0x7F1300FE;
    /**
     * The Base_Widget_Material3 entries are 20 constants from 0x7F1300FF to 0x7F130112.
     * ActionBar_Solid opens the run and TabLayout_Secondary closes it, with no skipped value.
     */
    public static final int Base_Widget_Material3_ActionBar_Solid = 0x7F1300FF;
    public static final int Base_Widget_Material3_ActionMode = 0x7F130100;
    public static final int Base_Widget_Material3_BottomNavigationView = 0x7F130101;
    public static final int Base_Widget_Material3_CardView = 0x7F130102;
    public static final int Base_Widget_Material3_Chip = 0x7F130103;
    public static final int Base_Widget_Material3_CollapsingToolbar = 0x7F130104;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 0x7F130105;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 0x7F130106;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 0x7F130107;
    /**
     * The floating action button entries run as follows. ExtendedFloatingActionButton and its Icon
     * variant are 0x7F130108 and 0x7F130109. FloatingActionButton is 0x7F13010A, with Large and
     * Small one and two above it.
     */
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7F130108;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7F130109;
    public static final int Base_Widget_Material3_FloatingActionButton = 0x7F13010A;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 0x7F13010B;
    public static final int Base_Widget_Material3_FloatingActionButton_Small = 0x7F13010C;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 0x7F13010D;
    /**
     * Material3's MaterialCalendar_NavigationButton holds 0x7F13010E. The MaterialComponents entry
     * with the same suffix holds 0x7F130117. The two prefixes never share a value.
     */
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7F13010E;
    public static final int Base_Widget_Material3_Snackbar = 0x7F13010F;
    public static final int Base_Widget_Material3_TabLayout = 0x7F130110;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 0x7F130111;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 0x7F130112;
    /**
     * The 14 Base_Widget_MaterialComponents entries take 0x7F130113 to 0x7F130120 and end the
     * Base_ range. The four PopupMenu entries, at 0x7F130118 to 0x7F13011B, are listed and
     * numbered base first.
     */
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7F130113;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7F130114;
    public static final int Base_Widget_MaterialComponents_Chip = 0x7F130115;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7F130116;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7F130117;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7F130118;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7F130119;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7F13011A;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7F13011B;
    public static final int Base_Widget_MaterialComponents_Slider = 0x7F13011C;
    public static final int Base_Widget_MaterialComponents_Snackbar = 0x7F13011D;
    /**
     * TextInputEditText, TextInputLayout and TextView are 0x7F13011E to 0x7F130120. TextView holds
     * the highest value of any Base_ constant.
     */
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7F13011E;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7F13011F;
    public static final int Base_Widget_MaterialComponents_TextView = 0x7F130120;
    /**
     * The CardView trio takes 0x7F13017C to 0x7F13017E. This is the first value after the run of
     * unused numbers that follows 0x7F130120.
     */
    public static final int CardView = 0x7F13017C;
    public static final int CardView_Dark = 0x7F13017D;
    public static final int CardView_Light = 0x7F13017E;
    /**
     * The three ColorPickerActivity constants take 0x7F13017F to 0x7F130181. TabButton
     * (0x7F130180) and TabButtonStyle (0x7F130181) are separate names with separate values, so
     * neither stands in for the other.
     */
    public static final int ColorPickerActivityButtonStyle = 0x7F13017F;
    public static final int ColorPickerActivityTabButton = 0x7F130180;
    public static final int ColorPickerActivityTabButtonStyle = 0x7F130181;
    /**
     * The four Custom dialog constants start at 0x7F130184. That means 0x7F130182 and 0x7F130183,
     * between the last ColorPicker value and these, are held by no constant. Each _Light variant
     * sits one above its base, so CustomMaterialAlertDialog is 0x7F130186 and its Light form is
     * 0x7F130187.
     */
    public static final int CustomAppCompatAlertDialog = 0x7F130184;
    public static final int CustomAppCompatAlertDialog_Light = 0x7F130185;
    public static final int CustomMaterialAlertDialog = 0x7F130186;
    public static final int CustomMaterialAlertDialog_Light = 0x7F130187;
    /**
     * The three DarkTheme styles take 0x7F130188 to 0x7F13018A. LightThemeDialogButtonStyle is
     * 0x7F13018C, two above DarkThemeDialogButtonStyle, because no constant holds 0x7F13018B.
     */
    public static final int DarkThemeButtonOutlinedStyle = 0x7F130188;
    public static final int DarkThemeButtonStyle = 0x7F130189;
    public static final int DarkThemeDialogButtonStyle = 0x7F13018A;
    public static final int LightThemeDialogButtonStyle = 0x7F13018C;
    /**
     * The MaterialAlertDialog block holds 20 contiguous constants from 0x7F13018D to 0x7F1301A0.
     * The ten Material3 entries (0x18D to 0x196) come first, then the ten MaterialComponents
     * entries (0x197 to 0x1A0).
     */
    public static final int MaterialAlertDialog_Material3 = 0x7F13018D;
    public static final int MaterialAlertDialog_Material3_Animation = 0x7F13018E;
    public static final int MaterialAlertDialog_Material3_Body_Text = 0x7F13018F;
    /**
     * Each CenterStacked variant is one above its base. For example, Body_Text is 0x7F13018F and
     * Body_Text_CenterStacked is 0x7F130190. Title_Icon, Title_Panel and Title_Text repeat the
     * pair at 0x191/0x192, 0x193/0x194 and 0x195/0x196.
     */
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7F130190;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 0x7F130191;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7F130192;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 0x7F130193;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7F130194;
    public static final int MaterialAlertDialog_Material3_Title_Text = 0x7F130195;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7F130196;
    public static final int MaterialAlertDialog_MaterialComponents = 0x7F130197;
    /**
     * The MaterialComponents set has no CenterStacked Body_Text, and it adds two Picker_Date
     * entries at 0x7F130199 and 0x7F13019A. Its Title pairs therefore start at 0x7F13019B. That is
     * six above where an offset copied from the Material3 set (0x7F130191 for Title_Icon) would
     * point, so offsets between the two sets don't carry over.
     */
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7F130198;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7F130199;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7F13019A;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7F13019B;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7F13019C;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7F13019D;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7F13019E;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7F13019F;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7F1301A0;
    /**
     * MaterialMeToolbarStyle holds 0x7F1301A1. It sits between the last MaterialAlertDialog value,
     * 0x7F1301A0, and the first Platform value, 0x7F1301A2.
     */
    public static final int MaterialMeToolbarStyle = 0x7F1301A1;
    /**
     * The Platform block holds 14 contiguous constants, 0x7F1301A2 to 0x7F1301AF. In line order
     * and value order alike, the AppCompat pair comes first, then four MaterialComponents entries,
     * three ThemeOverlay entries, the V21 and V25 pairs, and finally Widget_AppCompat_Spinner.
     */
    public static final int Platform_AppCompat = 0x7F1301A2;
    public static final int Platform_AppCompat_Light = 0x7F1301A3;
    public static final int Platform_MaterialComponents = 0x7F1301A4;
    public static final int Platform_MaterialComponents_Dialog = 0x7F1301A5;
    public static final int Platform_MaterialComponents_Light = 0x7F1301A6;
    public static final int Platform_MaterialComponents_Light_Dialog = 0x7F1301A7;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7F1301A8;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7F1301A9;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7F1301AA;
    public static final int Platform_V21_AppCompat = 0x7F1301AB;
    public static final int Platform_V21_AppCompat_Light = 0x7F1301AC;
    public static final int Platform_V25_AppCompat = 0x7F1301AD;
    public static final int Platform_V25_AppCompat_Light = 0x7F1301AE;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7F1301AF;
    /**
     * The Preference family holds 31 constants filling 0x7F1301B0 to 0x7F1301CE. The numbers are
     * ordered as follows: bare Preference (0x1B0), the Preference_ subtypes from Category to
     * SwitchPreference_Material (0x1B1 to 0x1C5), the PreferenceFragment entries (0x1C6 to 0x1C9),
     * and the PreferenceThemeOverlay entries (0x1CA to 0x1CC). The two Preference_TextAppearance
     * entries come last.
     */
    public static final int Preference = 0x7F1301B0;
    /**
     * The four PreferenceFragment values are Fragment 0x7F1301C6, Fragment_Material 0x7F1301C7,
     * FragmentList 0x7F1301C8 and FragmentList_Material 0x7F1301C9. The listing places
     * Fragment_Material after both FragmentList lines, so read its value from its own line.
     */
    public static final int PreferenceFragment = 0x7F1301C6;
    public static final int PreferenceFragmentList = 0x7F1301C8;
    public static final int PreferenceFragmentList_Material = 0x7F1301C9;
    public static final int PreferenceFragment_Material = 0x7F1301C7;
    /**
     * PreferenceThemeOverlay and its two v14 variants take 0x7F1301CA to 0x7F1301CC. The lowercase
     * v14 in these names contrasts with the uppercase V14 of the Base_V14 constants, and each
     * spelling is its own name.
     */
    public static final int PreferenceThemeOverlay = 0x7F1301CA;
    public static final int PreferenceThemeOverlay_v14 = 0x7F1301CB;
    public static final int PreferenceThemeOverlay_v14_Material = 0x7F1301CC;
    /**
     * Most Preference_ subtypes come as a pair with the _Material variant one above. For example,
     * Category is 0x7F1301B1 and Category_Material is 0x7F1301B2, and CheckBoxPreference and its
     * Material form are 0x7F1301B3 and 0x7F1301B4.
     */
    public static final int Preference_Category = 0x7F1301B1;
    public static final int Preference_Category_Material = 0x7F1301B2;
    public static final int Preference_CheckBoxPreference = 0x7F1301B3;
    public static final int Preference_CheckBoxPreference_Material = 0x7F1301B4;
    /**
     * The four DialogPreference values show a nested suffix numbered before its sibling.
     * DialogPreference is 0x7F1301B5, then EditTextPreference 0x7F1301B6 and its Material form
     * 0x7F1301B7. DialogPreference_Material comes last, at 0x7F1301B8.
     */
    public static final int Preference_DialogPreference = 0x7F1301B5;
    public static final int Preference_DialogPreference_EditTextPreference = 0x7F1301B6;
    public static final int Preference_DialogPreference_EditTextPreference_Material = 0x7F1301B7;
    public static final int Preference_DialogPreference_Material = 0x7F1301B8;
    public static final int Preference_DropDown = 0x7F1301B9;
    public static final int Preference_DropDown_Material = 0x7F1301BA;
    public static final int Preference_Information = 0x7F1301BB;
    public static final int Preference_Information_Material = 0x7F1301BC;
    /**
     * Preference_Material holds 0x7F1301BD, between Information_Material (0x7F1301BC) and
     * PreferenceScreen (0x7F1301BE). It is not one above bare Preference at 0x7F1301B0, unlike the
     * other _Material pairs.
     */
    public static final int Preference_Material = 0x7F1301BD;
    public static final int Preference_PreferenceScreen = 0x7F1301BE;
    public static final int Preference_PreferenceScreen_Material = 0x7F1301BF;
    public static final int Preference_SeekBarPreference = 0x7F1301C0;
    public static final int Preference_SeekBarPreference_Material = 0x7F1301C1;
    /**
     * The four switch constants are SwitchPreference 0x7F1301C2, SwitchPreference_Material
     * 0x7F1301C3, SwitchPreferenceCompat 0x7F1301C4 and SwitchPreferenceCompat_Material
     * 0x7F1301C5. SwitchPreference_Material is listed last of the four but holds the second value.
     */
    public static final int Preference_SwitchPreference = 0x7F1301C2;
    public static final int Preference_SwitchPreferenceCompat = 0x7F1301C4;
    public static final int Preference_SwitchPreferenceCompat_Material = 0x7F1301C5;
    public static final int Preference_SwitchPreference_Material = 0x7F1301C3;
    /**
     * The two Preference_TextAppearance constants hold 0x7F1301CD and 0x7F1301CE. Other
     * Preference_ names fall in 0x1B1 to 0x1C5, but these two come after the
     * PreferenceThemeOverlay entries, so no single naming rule visible here predicts every value.
     */
    public static final int Preference_TextAppearanceMaterialBody2 = 0x7F1301CD;
    public static final int Preference_TextAppearanceMaterialSubhead = 0x7F1301CE;
    /**
     * PrimaryNormalText (0x7F1301CF) and RoundedDialogs (0x7F1301D0) follow the Preference range
     * directly and precede the RtlOverlay entries.
     */
    public static final int PrimaryNormalText = 0x7F1301CF;
    public static final int RoundedDialogs = 0x7F1301D0;
    /**
     * The RtlOverlay block holds 15 constants, 0x7F1301D1 to 0x7F1301DF. PopupMenuItem
     * (0x7F1301D4) is followed by its five suffixed forms, InternalGroup, Shortcut, SubmenuArrow,
     * Text and Title, at 0x1D5 to 0x1D9.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7F1301D1;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7F1301D2;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7F1301D3;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7F1301D4;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7F1301D5;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7F1301D6;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7F1301D7;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7F1301D8;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7F1301D9;
    /**
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon is listed before the five Search_DropDown
     * entries but holds 0x7F1301DF, the highest RtlOverlay value. The Search_DropDown group takes
     * 0x7F1301DA to 0x7F1301DE.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7F1301DF;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7F1301DA;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7F1301DB;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7F1301DC;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7F1301DD;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7F1301DE;
    /**
     * The two RtlUnderlay constants hold 0x7F1301E0 and 0x7F1301E1. The Overflow variant is one
     * above the plain ActionButton entry.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7F1301E0;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7F1301E1;
    /**
     * The ShapeAppearanceOverlay block holds 19 contiguous values, 0x7F13020D to 0x7F13021F. It is
     * listed before the ShapeAppearance_ constants but numbered after them. Its ten Material3
     * entries run to 0x7F130216, MaterialAlertDialog_Material3 is 0x7F130217, and eight
     * MaterialComponents entries follow.
     */
    public static final int ShapeAppearanceOverlay_Material3_Button = 0x7F13020D;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 0x7F13020E;
    /**
     * The four Material3 Corner overlays, Bottom, Left, Right and Top, take 0x7F13020F to
     * 0x7F130212 in that name order, not grouped as opposite sides.
     */
    public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 0x7F13020F;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 0x7F130210;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 0x7F130211;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 0x7F130212;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7F130213;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7F130214;
    public static final int ShapeAppearanceOverlay_Material3_SearchBar = 0x7F130215;
    public static final int ShapeAppearanceOverlay_Material3_SearchView = 0x7F130216;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7F130217;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7F130218;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7F130219;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7F13021A;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7F13021B;
    /**
     * The MaterialCalendar shape overlays Day, Window_Fullscreen and Year hold 0x7F13021C to
     * 0x7F13021E. TextInputLayout_FilledBox then ends the overlay block at 0x7F13021F.
     */
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7F13021C;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7F13021D;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7F13021E;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7F13021F;
    /**
     * The ShapeAppearance_ constants are 40 values spread over 0x7F1301E2 to 0x7F13020C. The 15
     * M3_Comp entries fall between 0x7F1301E2 and 0x7F1301F3. No constant holds 0x7F1301E5,
     * 0x7F1301E8 or 0x7F1301EB, so the M3_Comp steps are uneven, such as BottomAppBar 0x1E4 to
     * FilledButton 0x1E6.
     */
    public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 0x7F1301E2;
    public static final int ShapeAppearance_M3_Comp_Badge_Shape = 0x7F1301E3;
    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 0x7F1301E4;
    public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 0x7F1301E6;
    public static final int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 0x7F1301E7;
    public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 0x7F1301E9;
    public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 0x7F1301EA;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 0x7F1301EC;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 0x7F1301ED;
    public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 0x7F1301EE;
    public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 0x7F1301EF;
    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 0x7F1301F0;
    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 0x7F1301F1;
    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 0x7F1301F2;
    public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 0x7F1301F3;
    /**
     * The seven M3_Sys_Shape_Corner sizes take 0x7F1301F4 to 0x7F1301FA in name order, not size
     * order. So ExtraSmall (0x1F5) sits between ExtraLarge (0x1F4) and Full (0x1F6), and Small is
     * last at 0x1FA.
     */
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 0x7F1301F4;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 0x7F1301F5;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 0x7F1301F6;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 0x7F1301F7;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 0x7F1301F8;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 0x7F1301F9;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 0x7F1301FA;
    /**
     * The seven Material3_Corner entries repeat the same suffixes in the same order at 0x7F1301FB
     * to 0x7F130201. Each is seven above its M3_Sys counterpart, for example ExtraLarge 0x1F4 + 7
     * = 0x1FB and Small 0x1FA + 7 = 0x201.
     */
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 0x7F1301FB;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 0x7F1301FC;
    public static final int ShapeAppearance_Material3_Corner_Full = 0x7F1301FD;
    public static final int ShapeAppearance_Material3_Corner_Large = 0x7F1301FE;
    public static final int ShapeAppearance_Material3_Corner_Medium = 0x7F1301FF;
    public static final int ShapeAppearance_Material3_Corner_None = 0x7F130200;
    public static final int ShapeAppearance_Material3_Corner_Small = 0x7F130201;
    /**
     * The Material3 component shapes run LargeComponent, MediumComponent,
     * NavigationBarView_ActiveIndicator, SmallComponent and Tooltip at 0x7F130202 to 0x7F130206.
     * The six MaterialComponents shapes then take 0x7F130207 to 0x7F13020C.
     */
    public static final int ShapeAppearance_Material3_LargeComponent = 0x7F130202;
    public static final int ShapeAppearance_Material3_MediumComponent = 0x7F130203;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7F130204;
    public static final int ShapeAppearance_Material3_SmallComponent = 0x7F130205;
    public static final int ShapeAppearance_Material3_Tooltip = 0x7F130206;
    public static final int ShapeAppearance_MaterialComponents = 0x7F130207;
    public static final int ShapeAppearance_MaterialComponents_Badge = 0x7F130208;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7F130209;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7F13020A;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7F13020B;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7F13020C;
    /**
     * Tag is 0x7F130220, and each numbered form adds its suffix to that value: Tag_1 is 0x7F130221
     * and Tag_3 is 0x220 + 3 = 0x7F130223.
     */
    public static final int Tag = 0x7F130220;
    public static final int Tag_1 = 0x7F130221;
    public static final int Tag_2 = 0x7F130222;
    public static final int Tag_3 = 0x7F130223;
    /**
     * The TextAppearance_ constants are 120 values spread over 0x7F130224 to 0x7F1302A0. The span
     * holds 125 values (0x2A0 − 0x224 + 1), and the five skipped ones all fall among the
     * Notification entries. The last value, 0x7F1302A0, is directly followed by Theme_AppCompat at
     * 0x7F1302A1.
     */
    public static final int TextAppearance_AppCompat = 0x7F130224;
    /**
     * The distance between a TextAppearance_AppCompat name and its Base_ counterpart is not fixed.
     * Body1 is 0x7F130225 against Base 0x7F130019, a difference of 0x20C, but Menu is 0x7F130237
     * against Base 0x7F130029, a difference of 0x20E. The extra Light_SearchResult pair in this
     * set shifts later entries.
     */
    public static final int TextAppearance_AppCompat_Body1 = 0x7F130225;
    public static final int TextAppearance_AppCompat_Body2 = 0x7F130226;
    public static final int TextAppearance_AppCompat_Button = 0x7F130227;
    public static final int TextAppearance_AppCompat_Caption = 0x7F130228;
    public static final int TextAppearance_AppCompat_Display1 = 0x7F130229;
    public static final int TextAppearance_AppCompat_Display2 = 0x7F13022A;
    public static final int TextAppearance_AppCompat_Display3 = 0x7F13022B;
    public static final int TextAppearance_AppCompat_Display4 = 0x7F13022C;
    public static final int TextAppearance_AppCompat_Headline = 0x7F13022D;
    public static final int TextAppearance_AppCompat_Inverse = 0x7F13022E;
    public static final int TextAppearance_AppCompat_Large = 0x7F13022F;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7F130230;
    /**
     * The Light_SearchResult Subtitle and Title entries take 0x7F130231 and 0x7F130232. The
     * Base_TextAppearance set has no such pair, and these two account for the added 2 in that
     * offset.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7F130231;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7F130232;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7F130233;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7F130234;
    public static final int TextAppearance_AppCompat_Medium = 0x7F130235;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7F130236;
    public static final int TextAppearance_AppCompat_Menu = 0x7F130237;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7F130238;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7F130239;
    public static final int TextAppearance_AppCompat_Small = 0x7F13023A;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7F13023B;
    public static final int TextAppearance_AppCompat_Subhead = 0x7F13023C;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7F13023D;
    public static final int TextAppearance_AppCompat_Title = 0x7F13023E;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7F13023F;
    public static final int TextAppearance_AppCompat_Tooltip = 0x7F130240;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7F130241;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7F130242;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7F130243;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7F130244;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7F130245;
    /**
     * ActionMode here has Inverse forms for both Subtitle and Title, taking 0x7F130246 to
     * 0x7F130249. Each Inverse entry is one above its base.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7F130246;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7F130247;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7F130248;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7F130249;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7F13024A;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7F13024B;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7F13024C;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7F13024D;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7F13024E;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7F13024F;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7F130250;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7F130251;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7F130252;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7F130253;
    /**
     * The Notification entries step unevenly: Notification is 0x7F130254, Info 0x7F130255, Line2
     * 0x7F130257, Time 0x7F13025A and Title 0x7F13025C. The steps are 1, 2, 3 and 2, and the
     * values in between are held by no constant here.
     */
    public static final int TextAppearance_Compat_Notification = 0x7F130254;
    public static final int TextAppearance_Compat_Notification_Info = 0x7F130255;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7F130257;
    public static final int TextAppearance_Compat_Notification_Time = 0x7F13025A;
    public static final int TextAppearance_Compat_Notification_Title = 0x7F13025C;
    /**
     * The eleven Design entries take 0x7F13025E to 0x7F130268 without skipping a value.
     * CollapsingToolbar_Expanded opens the run, Counter and Counter_Overflow are adjacent at 0x25F
     * and 0x260, and Tab closes it.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7F13025E;
    public static final int TextAppearance_Design_Counter = 0x7F13025F;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7F130260;
    public static final int TextAppearance_Design_Error = 0x7F130261;
    public static final int TextAppearance_Design_HelperText = 0x7F130262;
    public static final int TextAppearance_Design_Hint = 0x7F130263;
    public static final int TextAppearance_Design_Placeholder = 0x7F130264;
    public static final int TextAppearance_Design_Prefix = 0x7F130265;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7F130266;
    public static final int TextAppearance_Design_Suffix = 0x7F130267;
    public static final int TextAppearance_Design_Tab = 0x7F130268;
    /**
     * The 15 M3_Sys_Typescale entries, 0x7F130269 to 0x7F130277, cover five roles, Body, Display,
     * Headline, Label and Title, each in Large, Medium and Small. Both the roles and the sizes are
     * in name order, so Large precedes Medium precedes Small.
     */
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 0x7F130269;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 0x7F13026A;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 0x7F13026B;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 0x7F13026C;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 0x7F13026D;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 0x7F13026E;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 0x7F13026F;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 0x7F130270;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 0x7F130271;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 0x7F130272;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 0x7F130273;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 0x7F130274;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 0x7F130275;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 0x7F130276;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 0x7F130277;
    /**
     * The 21 TextAppearance_Material3 entries fill 0x7F130278 to 0x7F13028C. Their typescale names
     * sit at varying distances from the M3_Sys ones. BodyLarge is 0x27A − 0x269 = 0x11 above its
     * match, but TitleSmall is 0x28C − 0x277 = 0x15 above. The difference of four comes from
     * MaterialTimePicker_Title, SearchBar, SearchView and SearchView_Prefix, which sit between
     * LabelSmall and TitleLarge.
     */
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 0x7F130278;
    public static final int TextAppearance_Material3_ActionBar_Title = 0x7F130279;
    public static final int TextAppearance_Material3_BodyLarge = 0x7F13027A;
    public static final int TextAppearance_Material3_BodyMedium = 0x7F13027B;
    public static final int TextAppearance_Material3_BodySmall = 0x7F13027C;
    public static final int TextAppearance_Material3_DisplayLarge = 0x7F13027D;
    public static final int TextAppearance_Material3_DisplayMedium = 0x7F13027E;
    public static final int TextAppearance_Material3_DisplaySmall = 0x7F13027F;
    public static final int TextAppearance_Material3_HeadlineLarge = 0x7F130280;
    public static final int TextAppearance_Material3_HeadlineMedium = 0x7F130281;
    public static final int TextAppearance_Material3_HeadlineSmall = 0x7F130282;
    public static final int TextAppearance_Material3_LabelLarge = 0x7F130283;
    public static final int TextAppearance_Material3_LabelMedium = 0x7F130284;
    public static final int TextAppearance_Material3_LabelSmall = 0x7F130285;
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7F130286;
    public static final int TextAppearance_Material3_SearchBar = 0x7F130287;
    public static final int TextAppearance_Material3_SearchView = 0x7F130288;
    public static final int TextAppearance_Material3_SearchView_Prefix = 0x7F130289;
    public static final int TextAppearance_Material3_TitleLarge = 0x7F13028A;
    public static final int TextAppearance_Material3_TitleMedium = 0x7F13028B;
    public static final int TextAppearance_Material3_TitleSmall = 0x7F13028C;
    /**
     * The 17 MaterialComponents text appearances take 0x7F13028D to 0x7F13029D. HeadlineN equals
     * 0x7F130292 + N, so Headline1 is 0x7F130293 and Headline6 is 0x7F130298.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 0x7F13028D;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7F13028E;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7F13028F;
    public static final int TextAppearance_MaterialComponents_Button = 0x7F130290;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7F130291;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7F130292;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7F130293;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7F130294;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7F130295;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7F130296;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7F130297;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7F130298;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7F130299;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7F13029A;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7F13029B;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7F13029C;
    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7F13029D;
    /**
     * The three Widget_AppCompat text appearances, ExpandedMenu_Item and the Toolbar Subtitle and
     * Title, close the TextAppearance_ range at 0x7F13029E to 0x7F1302A0.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7F13029E;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7F13029F;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7F1302A0;
    /**
     * The ThemeOverlay_ block holds 111 constants over 0x7F130307 to 0x7F130378. That span holds
     * 114 values, and no constant takes 0x31A, 0x343 or 0x349. The block starts one above the last
     * Theme_ value, 0x7F130306, although its lines come before the Theme_ lines.
     */
    public static final int ThemeOverlay_AppCompat = 0x7F130307;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7F130308;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7F130309;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7F13030A;
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7F13030B;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7F13030C;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7F13030D;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7F13030E;
    public static final int ThemeOverlay_AppCompat_Light = 0x7F13030F;
    /**
     * The AppCompat overlays fill 0x7F130307 to 0x7F13030F, and
     * ThemeOverlay_Design_TextInputEditText takes 0x7F130310. The Material3 overlays then run from
     * 0x7F130311 to 0x7F13034F. Those 63 slots hold 60 constants because of the three skipped
     * values.
     */
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7F130310;
    public static final int ThemeOverlay_Material3 = 0x7F130311;
    public static final int ThemeOverlay_Material3_ActionBar = 0x7F130312;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 0x7F130313;
    /**
     * The FilledBox, FilledBox_Dense, OutlinedBox and OutlinedBox_Dense suffixes appear four times
     * among the overlays: on Material3 AutoCompleteTextView (0x314 to 0x317), Material3
     * TextInputEditText (0x34B to 0x34E), and the two MaterialComponents sets (0x356 to 0x359 and
     * 0x36F to 0x372).
     */
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7F130314;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7F130315;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7F130316;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7F130317;
    /**
     * BottomAppBar is 0x7F130318 and BottomAppBar_Legacy is 0x7F130319. BottomSheetDialog then
     * takes 0x7F13031B, because no constant holds 0x7F13031A.
     */
    public static final int ThemeOverlay_Material3_BottomAppBar = 0x7F130318;
    public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 0x7F130319;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 0x7F13031B;
    /**
     * The eight Material3 Button overlays take 0x7F13031C to 0x7F130323. IconButton (0x31E) is
     * followed by Filled (0x31F) and Filled_Tonal (0x320), so a nested suffix directly follows its
     * parent here.
     */
    public static final int ThemeOverlay_Material3_Button = 0x7F13031C;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 0x7F13031D;
    public static final int ThemeOverlay_Material3_Button_IconButton = 0x7F13031E;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 0x7F13031F;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 0x7F130320;
    public static final int ThemeOverlay_Material3_Button_TextButton = 0x7F130321;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7F130322;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 0x7F130323;
    public static final int ThemeOverlay_Material3_Chip = 0x7F130324;
    public static final int ThemeOverlay_Material3_Chip_Assist = 0x7F130325;
    /**
     * The Dark, Dark_ActionBar, DayNight sheet and Dialog overlays take 0x7F130326 to 0x7F13032C.
     * The three DynamicColors entries follow at 0x32D to 0x32F in the order Dark, DayNight, Light,
     * which is the same in the listing and in the numbers.
     */
    public static final int ThemeOverlay_Material3_Dark = 0x7F130326;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 0x7F130327;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7F130328;
    public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 0x7F130329;
    public static final int ThemeOverlay_Material3_Dialog = 0x7F13032A;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 0x7F13032B;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7F13032C;
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 0x7F13032D;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7F13032E;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 0x7F13032F;
    /**
     * The floating action button overlays come as two sets of four colours: Primary, Secondary,
     * Surface and Tertiary. The Extended set is 0x7F130330 to 0x7F130333 and the plain set is
     * 0x7F130334 to 0x7F130337, so each plain value is four above its Extended match.
     */
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 0x7F130330;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 0x7F130331;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 0x7F130332;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 0x7F130333;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7F130334;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7F130335;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7F130336;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7F130337;
    /**
     * HarmonizedColors and HarmonizedColors_Empty hold 0x7F130338 and 0x7F130339. They are
     * followed by the Light overlays at 0x7F13033A and 0x7F13033B.
     */
    public static final int ThemeOverlay_Material3_HarmonizedColors = 0x7F130338;
    public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 0x7F130339;
    public static final int ThemeOverlay_Material3_Light = 0x7F13033A;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7F13033B;
    /**
     * The MaterialAlertDialog, MaterialCalendar and MaterialTimePicker overlays fill 0x7F13033C to
     * 0x7F130342. NavigationView then takes 0x7F130344, with 0x7F130343 held by no constant.
     */
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 0x7F13033C;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7F13033D;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 0x7F13033E;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7F13033F;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7F130340;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 0x7F130341;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7F130342;
    public static final int ThemeOverlay_Material3_NavigationView = 0x7F130344;
    public static final int ThemeOverlay_Material3_PersonalizedColors = 0x7F130345;
    /**
     * Search, SideSheetDialog and Snackbar are consecutive at 0x7F130346 to 0x7F130348.
     * TextInputEditText is next at 0x7F13034A, skipping 0x7F130349.
     */
    public static final int ThemeOverlay_Material3_Search = 0x7F130346;
    public static final int ThemeOverlay_Material3_SideSheetDialog = 0x7F130347;
    public static final int ThemeOverlay_Material3_Snackbar = 0x7F130348;
    public static final int ThemeOverlay_Material3_TextInputEditText = 0x7F13034A;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7F13034B;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7F13034C;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7F13034D;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7F13034E;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 0x7F13034F;
    /**
     * ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon holds 0x7F130350. It sits between the
     * last Material3 overlay, Toolbar_Surface at 0x7F13034F, and the first MaterialComponents
     * overlay at 0x7F130351.
     */
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7F130350;
    /**
     * The MaterialComponents overlays hold 40 contiguous values, 0x7F130351 to 0x7F130378. The
     * ActionBar entries come first (0x351 to 0x354), and the Toolbar trio closes the ThemeOverlay_
     * range.
     */
    public static final int ThemeOverlay_MaterialComponents = 0x7F130351;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7F130352;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7F130353;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7F130354;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7F130355;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7F130356;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7F130357;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7F130358;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7F130359;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7F13035A;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7F13035B;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7F13035C;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7F13035D;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7F13035E;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7F13035F;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7F130360;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7F130361;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7F130362;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7F130363;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7F130364;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7F130365;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7F130366;
    /**
     * The Picker_Date overlays take 0x7F130367 to 0x7F13036B: the base, then Calendar,
     * Header_Text, Header_Text_Day and Spinner. Header_Text_Day follows Header_Text directly.
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7F130367;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7F130368;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7F130369;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7F13036A;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7F13036B;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7F13036C;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7F13036D;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7F13036E;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7F13036F;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7F130370;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7F130371;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7F130372;
    /**
     * The TimePicker trio (0x373 to 0x375) and the Toolbar trio (0x376 to 0x378) close the block.
     * The next value, 0x7F130379, belongs to ToggleStyle.
     */
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7F130373;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7F130374;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7F130375;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7F130376;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7F130377;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7F130378;
    /**
     * The Theme_ block holds 102 contiguous constants from 0x7F1302A1 to 0x7F130306, since 0x306 −
     * 0x2A1 + 1 = 102. Its values sit between TextAppearance_ (ending 0x2A0) and ThemeOverlay_
     * (starting 0x307).
     */
    public static final int Theme_AppCompat = 0x7F1302A1;
    public static final int Theme_AppCompat_CompactMenu = 0x7F1302A2;
    /**
     * The AppCompat DayNight themes take 0x7F1302A3 to 0x7F1302A9. DialogWhenLarge is listed
     * before Dialog_Alert and Dialog_MinWidth but holds 0x2A8, above their 0x2A6 and 0x2A7.
     */
    public static final int Theme_AppCompat_DayNight = 0x7F1302A3;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7F1302A4;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7F1302A5;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7F1302A8;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7F1302A6;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7F1302A7;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7F1302A9;
    public static final int Theme_AppCompat_Dialog = 0x7F1302AA;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7F1302AD;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7F1302AB;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7F1302AC;
    /**
     * Theme_AppCompat_Empty holds 0x7F1302AE. It sits between DialogWhenLarge (0x2AD) and Light
     * (0x2AF).
     */
    public static final int Theme_AppCompat_Empty = 0x7F1302AE;
    public static final int Theme_AppCompat_Light = 0x7F1302AF;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7F1302B0;
    public static final int Theme_AppCompat_Light_Dialog = 0x7F1302B1;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7F1302B4;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7F1302B2;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7F1302B3;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7F1302B5;
    public static final int Theme_AppCompat_NoActionBar = 0x7F1302B6;
    /**
     * The six Theme_Design entries take 0x7F1302B7 to 0x7F1302BC. Theme_Design and
     * Theme_Design_Light each have a BottomSheetDialog variant and a NoActionBar variant.
     */
    public static final int Theme_Design = 0x7F1302B7;
    public static final int Theme_Design_BottomSheetDialog = 0x7F1302B8;
    public static final int Theme_Design_Light = 0x7F1302B9;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7F1302BA;
    public static final int Theme_Design_Light_NoActionBar = 0x7F1302BB;
    public static final int Theme_Design_NoActionBar = 0x7F1302BC;
    /**
     * Material3 Dark, DayNight and Light each hold eight themes with the same suffixes in the same
     * order. DayNight entries are 8 above the matching Dark entries (0x2BD + 8 = 0x2C5). Light
     * entries are 0x13 above Dark (0x2BD + 0x13 = 0x2D0), because the three DynamicColors entries
     * lie in between.
     */
    public static final int Theme_Material3_Dark = 0x7F1302BD;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 0x7F1302BE;
    public static final int Theme_Material3_Dark_Dialog = 0x7F1302BF;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 0x7F1302C2;
    public static final int Theme_Material3_Dark_Dialog_Alert = 0x7F1302C0;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 0x7F1302C1;
    public static final int Theme_Material3_Dark_NoActionBar = 0x7F1302C3;
    public static final int Theme_Material3_Dark_SideSheetDialog = 0x7F1302C4;
    public static final int Theme_Material3_DayNight = 0x7F1302C5;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 0x7F1302C6;
    public static final int Theme_Material3_DayNight_Dialog = 0x7F1302C7;
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 0x7F1302CA;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 0x7F1302C8;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 0x7F1302C9;
    public static final int Theme_Material3_DayNight_NoActionBar = 0x7F1302CB;
    public static final int Theme_Material3_DayNight_SideSheetDialog = 0x7F1302CC;
    /**
     * The three Theme_Material3_DynamicColors entries, 0x7F1302CD to 0x7F1302CF, are why Light is
     * offset by 0x13 from Dark rather than 0x10.
     */
    public static final int Theme_Material3_DynamicColors_Dark = 0x7F1302CD;
    public static final int Theme_Material3_DynamicColors_DayNight = 0x7F1302CE;
    public static final int Theme_Material3_DynamicColors_Light = 0x7F1302CF;
    public static final int Theme_Material3_Light = 0x7F1302D0;
    public static final int Theme_Material3_Light_BottomSheetDialog = 0x7F1302D1;
    public static final int Theme_Material3_Light_Dialog = 0x7F1302D2;
    public static final int Theme_Material3_Light_DialogWhenLarge = 0x7F1302D5;
    public static final int Theme_Material3_Light_Dialog_Alert = 0x7F1302D3;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 0x7F1302D4;
    public static final int Theme_Material3_Light_NoActionBar = 0x7F1302D6;
    public static final int Theme_Material3_Light_SideSheetDialog = 0x7F1302D7;
    /**
     * The 47 MaterialComponents themes fill 0x7F1302D8 to 0x7F130306. Bridge variants again sit
     * one above the name they extend, as in DayNight_Dialog_Alert at 0x2E2 and its Bridge at
     * 0x2E3.
     */
    public static final int Theme_MaterialComponents = 0x7F1302D8;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7F1302D9;
    public static final int Theme_MaterialComponents_Bridge = 0x7F1302DA;
    public static final int Theme_MaterialComponents_CompactMenu = 0x7F1302DB;
    public static final int Theme_MaterialComponents_DayNight = 0x7F1302DC;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7F1302DD;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7F1302DE;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7F1302DF;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7F1302E0;
    /**
     * The DayNight dialog themes take 0x7F1302E1 to 0x7F1302E8 in base-then-Bridge pairs.
     * DialogWhenLarge is listed first but holds 0x2E9, and it has no Bridge form.
     */
    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7F1302E1;
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7F1302E9;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7F1302E2;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7F1302E3;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7F1302E4;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7F1302E5;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7F1302E6;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7F1302E7;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7F1302E8;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7F1302EA;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7F1302EB;
    /**
     * The non-DayNight dialog themes mirror the DayNight ones at 0xB higher. Dialog is 0x2E1 + 0xB
     * = 0x7F1302EC, and DialogWhenLarge is 0x2E9 + 0xB = 0x7F1302F4.
     */
    public static final int Theme_MaterialComponents_Dialog = 0x7F1302EC;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7F1302F4;
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7F1302ED;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7F1302EE;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7F1302EF;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7F1302F0;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7F1302F1;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7F1302F2;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7F1302F3;
    /**
     * The 16 Light themes take 0x7F1302F5 to 0x7F130304. Light_Dialog at 0x2FA is 0xE above plain
     * Dialog at 0x2EC. That differs from the 0xB DayNight shift, so offsets between these sets
     * have to be read, not computed.
     */
    public static final int Theme_MaterialComponents_Light = 0x7F1302F5;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7F1302F6;
    public static final int Theme_MaterialComponents_Light_Bridge = 0x7F1302F7;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7F1302F8;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7F1302F9;
    public static final int Theme_MaterialComponents_Light_Dialog = 0x7F1302FA;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7F130302;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7F1302FB;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7F1302FC;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7F1302FD;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7F1302FE;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7F1302FF;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7F130300;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7F130301;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7F130303;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7F130304;
    /**
     * NoActionBar (0x7F130305) and its Bridge (0x7F130306) end the Theme_ range. They are directly
     * followed by ThemeOverlay_AppCompat at 0x7F130307.
     */
    public static final int Theme_MaterialComponents_NoActionBar = 0x7F130305;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7F130306;
    /**
     * ToggleStyle holds 0x7F130379, one above the last ThemeOverlay value. UiLib is 0x7F13037A and
     * UiLib_FullScreenMessageView is 0x7F13037B.
     */
    public static final int ToggleStyle = 0x7F130379;
    public static final int UiLib = 0x7F13037A;
    public static final int UiLib_FullScreenMessageView = 0x7F13037B;
    /**
     * The UiLib_Theme block holds 67 contiguous constants, 0x7F130380 to 0x7F1303C2, and its line
     * order matches its value order. No constant holds 0x7F13037C to 0x7F13037F, the values
     * between FullScreenMessageView and this block.
     */
    public static final int UiLib_Theme = 0x7F130380;
    /**
     * Most colour families here come as four consecutive values: base, _NoActionBar,
     * _NoActionBar_Wallpaper and _Wallpaper. BlueGray is 0x7F130381 to 0x7F130384, Cherry is 0x385
     * to 0x388, and Gray is 0x38D to 0x390.
     */
    public static final int UiLib_Theme_BlueGray = 0x7F130381;
    public static final int UiLib_Theme_BlueGray_NoActionBar = 0x7F130382;
    public static final int UiLib_Theme_BlueGray_NoActionBar_Wallpaper = 0x7F130383;
    public static final int UiLib_Theme_BlueGray_Wallpaper = 0x7F130384;
    public static final int UiLib_Theme_Cherry = 0x7F130385;
    public static final int UiLib_Theme_Cherry_NoActionBar = 0x7F130386;
    public static final int UiLib_Theme_Cherry_NoActionBar_Wallpaper = 0x7F130387;
    public static final int UiLib_Theme_Cherry_Wallpaper = 0x7F130388;
    public static final int UiLib_Theme_DayNight = 0x7F130389;
    public static final int UiLib_Theme_DayNight_NoActionBar = 0x7F13038A;
    public static final int UiLib_Theme_DayNight_NoActionBar_Wallpaper = 0x7F13038B;
    public static final int UiLib_Theme_DayNight_Wallpaper = 0x7F13038C;
    public static final int UiLib_Theme_Gray = 0x7F13038D;
    public static final int UiLib_Theme_Gray_NoActionBar = 0x7F13038E;
    public static final int UiLib_Theme_Gray_NoActionBar_Wallpaper = 0x7F13038F;
    public static final int UiLib_Theme_Gray_Wallpaper = 0x7F130390;
    /**
     * The Light sub-block holds 34 constants, 0x7F130391 to 0x7F1303B2. Light_DarkActionBar has
     * only the base and _Wallpaper forms (0x39A and 0x39B). Light_NoActionBar and its Wallpaper
     * form stand alone at 0x3A0 and 0x3A1, and Light_Wallpaper closes the set.
     */
    public static final int UiLib_Theme_Light = 0x7F130391;
    public static final int UiLib_Theme_Light_BlueGray = 0x7F130392;
    public static final int UiLib_Theme_Light_BlueGray_NoActionBar = 0x7F130393;
    public static final int UiLib_Theme_Light_BlueGray_NoActionBar_Wallpaper = 0x7F130394;
    public static final int UiLib_Theme_Light_BlueGray_Wallpaper = 0x7F130395;
    public static final int UiLib_Theme_Light_Cherry = 0x7F130396;
    public static final int UiLib_Theme_Light_Cherry_NoActionBar = 0x7F130397;
    public static final int UiLib_Theme_Light_Cherry_NoActionBar_Wallpaper = 0x7F130398;
    public static final int UiLib_Theme_Light_Cherry_Wallpaper = 0x7F130399;
    public static final int UiLib_Theme_Light_DarkActionBar = 0x7F13039A;
    public static final int UiLib_Theme_Light_DarkActionBar_Wallpaper = 0x7F13039B;
    public static final int UiLib_Theme_Light_Gray = 0x7F13039C;
    public static final int UiLib_Theme_Light_Gray_NoActionBar = 0x7F13039D;
    public static final int UiLib_Theme_Light_Gray_NoActionBar_Wallpaper = 0x7F13039E;
    public static final int UiLib_Theme_Light_Gray_Wallpaper = 0x7F13039F;
    public static final int UiLib_Theme_Light_NoActionBar = 0x7F1303A0;
    public static final int UiLib_Theme_Light_NoActionBar_Wallpaper = 0x7F1303A1;
    /**
     * Peas, Plum, Purple and RedYellow exist only as Light themes among these four-value families,
     * at 0x7F1303A2 to 0x7F1303B1. The non-Light Plum and Purple come later, at 0x3B9 and 0x3BD,
     * so there is no fixed offset between the Light and non-Light forms.
     */
    public static final int UiLib_Theme_Light_Peas = 0x7F1303A2;
    public static final int UiLib_Theme_Light_Peas_NoActionBar = 0x7F1303A3;
    public static final int UiLib_Theme_Light_Peas_NoActionBar_Wallpaper = 0x7F1303A4;
    public static final int UiLib_Theme_Light_Peas_Wallpaper = 0x7F1303A5;
    public static final int UiLib_Theme_Light_Plum = 0x7F1303A6;
    public static final int UiLib_Theme_Light_Plum_NoActionBar = 0x7F1303A7;
    public static final int UiLib_Theme_Light_Plum_NoActionBar_Wallpaper = 0x7F1303A8;
    public static final int UiLib_Theme_Light_Plum_Wallpaper = 0x7F1303A9;
    public static final int UiLib_Theme_Light_Purple = 0x7F1303AA;
    public static final int UiLib_Theme_Light_Purple_NoActionBar = 0x7F1303AB;
    public static final int UiLib_Theme_Light_Purple_NoActionBar_Wallpaper = 0x7F1303AC;
    public static final int UiLib_Theme_Light_Purple_Wallpaper = 0x7F1303AD;
    public static final int UiLib_Theme_Light_RedYellow = 0x7F1303AE;
    public static final int UiLib_Theme_Light_RedYellow_NoActionBar = 0x7F1303AF;
    public static final int UiLib_Theme_Light_RedYellow_NoActionBar_Wallpaper = 0x7F1303B0;
    public static final int UiLib_Theme_Light_RedYellow_Wallpaper = 0x7F1303B1;
    public static final int UiLib_Theme_Light_Wallpaper = 0x7F1303B2;
    /**
     * MaterialMe takes the four values 0x7F1303B3 to 0x7F1303B6. The plain NoActionBar pair is
     * 0x3B7 and 0x3B8, Plum and Purple follow with four values each, Transparent has the single
     * value 0x3C1, and Wallpaper ends at 0x3C2.
     */
    public static final int UiLib_Theme_MaterialMe = 0x7F1303B3;
    public static final int UiLib_Theme_MaterialMe_NoActionBar = 0x7F1303B4;
    public static final int UiLib_Theme_MaterialMe_NoActionBar_Wallpaper = 0x7F1303B5;
    public static final int UiLib_Theme_MaterialMe_Wallpaper = 0x7F1303B6;
    public static final int UiLib_Theme_NoActionBar = 0x7F1303B7;
    public static final int UiLib_Theme_NoActionBar_Wallpaper = 0x7F1303B8;
    public static final int UiLib_Theme_Plum = 0x7F1303B9;
    public static final int UiLib_Theme_Plum_NoActionBar = 0x7F1303BA;
    public static final int UiLib_Theme_Plum_NoActionBar_Wallpaper = 0x7F1303BB;
    public static final int UiLib_Theme_Plum_Wallpaper = 0x7F1303BC;
    public static final int UiLib_Theme_Purple = 0x7F1303BD;
    public static final int UiLib_Theme_Purple_NoActionBar = 0x7F1303BE;
    public static final int UiLib_Theme_Purple_NoActionBar_Wallpaper = 0x7F1303BF;
    public static final int UiLib_Theme_Purple_Wallpaper = 0x7F1303C0;
    public static final int UiLib_Theme_Transparent = 0x7F1303C1;
    public static final int UiLib_Theme_Wallpaper = 0x7F1303C2;
    /**
     * UiLib_WizardPageLayout (0x7F1303C3) and WhiteBoldText (0x7F1303C4) sit between the UiLib
     * themes and the Widget_ constants, which start at 0x7F1303C5.
     */
    public static final int UiLib_WizardPageLayout = 0x7F1303C3;
    public static final int WhiteBoldText = 0x7F1303C4;
    /**
     * The Widget_AppCompat block holds 73 contiguous constants, 0x7F1303C5 to 0x7F13040D. The
     * shift from the Base_ names grows through the block: ActionBar is 0x3C5 against Base 0xC4, a
     * difference of 0x301, while ListMenuView is 0x3F5 against 0xE7, a difference of 0x30E.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7F1303C5;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7F1303C6;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7F1303C7;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7F1303C8;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7F1303C9;
    public static final int Widget_AppCompat_ActionButton = 0x7F1303CA;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7F1303CB;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7F1303CC;
    public static final int Widget_AppCompat_ActionMode = 0x7F1303CD;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7F1303CE;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7F1303CF;
    public static final int Widget_AppCompat_Button = 0x7F1303D0;
    /**
     * As in the Base_ set, ButtonBar (0x3D6) and ButtonBar_AlertDialog (0x3D7) are listed before
     * the five Button_ variants. Those variants hold the lower values 0x3D1 to 0x3D5.
     */
    public static final int Widget_AppCompat_ButtonBar = 0x7F1303D6;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7F1303D7;
    public static final int Widget_AppCompat_Button_Borderless = 0x7F1303D1;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7F1303D2;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7F1303D3;
    public static final int Widget_AppCompat_Button_Colored = 0x7F1303D4;
    public static final int Widget_AppCompat_Button_Small = 0x7F1303D5;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7F1303D8;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7F1303D9;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7F1303DA;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7F1303DB;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7F1303DC;
    public static final int Widget_AppCompat_EditText = 0x7F1303DD;
    public static final int Widget_AppCompat_ImageButton = 0x7F1303DE;
    /**
     * The 22 Light widget entries take 0x7F1303DF to 0x7F1303F4. Each Inverse form is one above
     * its base: ActionBar_Solid is 0x3E0 and its Inverse is 0x3E1, and TabView is 0x3E6 and its
     * Inverse is 0x3E7.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 0x7F1303DF;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7F1303E0;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7F1303E1;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7F1303E2;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7F1303E3;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7F1303E4;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7F1303E5;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7F1303E6;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7F1303E7;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7F1303E8;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7F1303E9;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7F1303EA;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7F1303EB;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7F1303EC;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7F1303ED;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7F1303EE;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7F1303EF;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7F1303F0;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7F1303F1;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7F1303F2;
    public static final int Widget_AppCompat_Light_SearchView = 0x7F1303F3;
    /**
     * Light_Spinner_DropDown_ActionBar holds 0x7F1303F4, while the non-Light
     * Spinner_DropDown_ActionBar holds 0x7F130408. The same suffix gets unrelated numbers under
     * different prefixes.
     */
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7F1303F4;
    public static final int Widget_AppCompat_ListMenuView = 0x7F1303F5;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7F1303F6;
    public static final int Widget_AppCompat_ListView = 0x7F1303F7;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7F1303F8;
    public static final int Widget_AppCompat_ListView_Menu = 0x7F1303F9;
    public static final int Widget_AppCompat_PopupMenu = 0x7F1303FA;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7F1303FB;
    public static final int Widget_AppCompat_PopupWindow = 0x7F1303FC;
    public static final int Widget_AppCompat_ProgressBar = 0x7F1303FD;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7F1303FE;
    public static final int Widget_AppCompat_RatingBar = 0x7F1303FF;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7F130400;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7F130401;
    public static final int Widget_AppCompat_SearchView = 0x7F130402;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7F130403;
    public static final int Widget_AppCompat_SeekBar = 0x7F130404;
    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7F130405;
    /**
     * Spinner is 0x7F130406, followed by DropDown (0x407), DropDown_ActionBar (0x408) and
     * Underlined (0x409). The nested DropDown forms come before the Underlined sibling.
     */
    public static final int Widget_AppCompat_Spinner = 0x7F130406;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7F130407;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7F130408;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7F130409;
    public static final int Widget_AppCompat_TextView = 0x7F13040A;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7F13040B;
    public static final int Widget_AppCompat_Toolbar = 0x7F13040C;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7F13040D;
    /**
     * The two Widget_Compat notification entries hold 0x7F13040E and 0x7F13040F. They come after
     * every Widget_AppCompat name, both in the listing and in the numbers.
     */
    public static final int Widget_Compat_NotificationActionContainer = 0x7F13040E;
    public static final int Widget_Compat_NotificationActionText = 0x7F13040F;
    /**
     * The eleven Widget_Design entries take 0x7F130410 to 0x7F13041A. The first Widget_Material3
     * value is 0x7F13041D, because no constant holds 0x7F13041B or 0x7F13041C.
     */
    public static final int Widget_Design_AppBarLayout = 0x7F130410;
    public static final int Widget_Design_BottomNavigationView = 0x7F130411;
    public static final int Widget_Design_BottomSheet_Modal = 0x7F130412;
    public static final int Widget_Design_CollapsingToolbar = 0x7F130413;
    public static final int Widget_Design_FloatingActionButton = 0x7F130414;
    public static final int Widget_Design_NavigationView = 0x7F130415;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7F130416;
    public static final int Widget_Design_Snackbar = 0x7F130417;
    public static final int Widget_Design_TabLayout = 0x7F130418;
    public static final int Widget_Design_TextInputEditText = 0x7F130419;
    public static final int Widget_Design_TextInputLayout = 0x7F13041A;
    /**
     * The Widget_Material3 block holds 161 constants over 0x7F13041D to 0x7F1304C0. The span is
     * 164 values wide, and no constant takes 0x425, 0x429 or 0x498.
     */
    public static final int Widget_Material3_ActionBar_Solid = 0x7F13041D;
    public static final int Widget_Material3_ActionMode = 0x7F13041E;
    public static final int Widget_Material3_AppBarLayout = 0x7F13041F;
    /**
     * The four AutoCompleteTextView box styles take 0x7F130420 to 0x7F130423. The same four
     * suffixes appear on TextInputEditText at 0x7F1304B1 to 0x7F1304B4.
     */
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7F130420;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7F130421;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7F130422;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7F130423;
    /**
     * Badge is 0x7F130424 and BottomAppBar is 0x7F130426, skipping 0x425. Likewise
     * BottomAppBar_Legacy is 0x428 and BottomNavigationView is 0x42A, skipping 0x429.
     */
    public static final int Widget_Material3_Badge = 0x7F130424;
    public static final int Widget_Material3_BottomAppBar = 0x7F130426;
    public static final int Widget_Material3_BottomAppBar_Button_Navigation = 0x7F130427;
    public static final int Widget_Material3_BottomAppBar_Legacy = 0x7F130428;
    public static final int Widget_Material3_BottomNavigationView = 0x7F13042A;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7F13042B;
    public static final int Widget_Material3_BottomSheet = 0x7F13042C;
    public static final int Widget_Material3_BottomSheet_DragHandle = 0x7F13042D;
    public static final int Widget_Material3_BottomSheet_Modal = 0x7F13042E;
    /**
     * The 19 Button styles fill 0x7F13042F to 0x7F130441. Each _Icon form directly follows its
     * base where both exist, for example ElevatedButton 0x430 and ElevatedButton_Icon 0x431.
     */
    public static final int Widget_Material3_Button = 0x7F13042F;
    public static final int Widget_Material3_Button_ElevatedButton = 0x7F130430;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 0x7F130431;
    public static final int Widget_Material3_Button_Icon = 0x7F130432;
    public static final int Widget_Material3_Button_IconButton = 0x7F130433;
    public static final int Widget_Material3_Button_IconButton_Filled = 0x7F130434;
    public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 0x7F130435;
    public static final int Widget_Material3_Button_IconButton_Outlined = 0x7F130436;
    public static final int Widget_Material3_Button_OutlinedButton = 0x7F130437;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 0x7F130438;
    /**
     * The TextButton group takes 0x7F130439 to 0x7F13043E. Dialog is followed by its Flush and
     * Icon forms, then the button's own Icon form, then Snackbar.
     */
    public static final int Widget_Material3_Button_TextButton = 0x7F130439;
    public static final int Widget_Material3_Button_TextButton_Dialog = 0x7F13043A;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7F13043B;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7F13043C;
    public static final int Widget_Material3_Button_TextButton_Icon = 0x7F13043D;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 0x7F13043E;
    public static final int Widget_Material3_Button_TonalButton = 0x7F13043F;
    public static final int Widget_Material3_Button_TonalButton_Icon = 0x7F130440;
    public static final int Widget_Material3_Button_UnelevatedButton = 0x7F130441;
    public static final int Widget_Material3_CardView_Elevated = 0x7F130442;
    public static final int Widget_Material3_CardView_Filled = 0x7F130443;
    public static final int Widget_Material3_CardView_Outlined = 0x7F130444;
    public static final int Widget_Material3_CheckedTextView = 0x7F130445;
    /**
     * ChipGroup is listed before the Chip_ entries but holds 0x7F130450, after all ten of them
     * (0x446 to 0x44F). Each Chip_ kind is followed by its _Elevated form, as in Assist 0x446 and
     * Assist_Elevated 0x447.
     */
    public static final int Widget_Material3_ChipGroup = 0x7F130450;
    public static final int Widget_Material3_Chip_Assist = 0x7F130446;
    public static final int Widget_Material3_Chip_Assist_Elevated = 0x7F130447;
    public static final int Widget_Material3_Chip_Filter = 0x7F130448;
    public static final int Widget_Material3_Chip_Filter_Elevated = 0x7F130449;
    public static final int Widget_Material3_Chip_Input = 0x7F13044A;
    public static final int Widget_Material3_Chip_Input_Elevated = 0x7F13044B;
    public static final int Widget_Material3_Chip_Input_Icon = 0x7F13044C;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 0x7F13044D;
    public static final int Widget_Material3_Chip_Suggestion = 0x7F13044E;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 0x7F13044F;
    /**
     * CircularProgressIndicator is 0x7F130451, and its ExtraSmall, Medium and Small forms follow
     * in name order, not size order, at 0x452 to 0x454.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 0x7F130451;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7F130452;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 0x7F130453;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 0x7F130454;
    public static final int Widget_Material3_CollapsingToolbar = 0x7F130455;
    public static final int Widget_Material3_CollapsingToolbar_Large = 0x7F130456;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 0x7F130457;
    public static final int Widget_Material3_CompoundButton_CheckBox = 0x7F130458;
    public static final int Widget_Material3_CompoundButton_MaterialSwitch = 0x7F130459;
    public static final int Widget_Material3_CompoundButton_RadioButton = 0x7F13045A;
    public static final int Widget_Material3_CompoundButton_Switch = 0x7F13045B;
    public static final int Widget_Material3_DrawerLayout = 0x7F13045C;
    /**
     * The ExtendedFloatingActionButton entries list the four Icon_ colours (0x45D to 0x460) before
     * the four plain colours (0x461 to 0x464). Each plain value is four above the matching Icon_
     * value.
     */
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7F13045D;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7F13045E;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7F13045F;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7F130460;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7F130461;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7F130462;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7F130463;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7F130464;
    /**
     * In the FloatingActionButton entries, name order interleaves sizes with colours. The Large
     * colours take 0x465 to 0x468, Primary and Secondary are 0x469 and 0x46A, the Small colours
     * take 0x46B to 0x46E, and Surface and Tertiary end at 0x46F and 0x470.
     */
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 0x7F130465;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7F130466;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 0x7F130467;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7F130468;
    public static final int Widget_Material3_FloatingActionButton_Primary = 0x7F130469;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 0x7F13046A;
    public static final int Widget_Material3_FloatingActionButton_Small_Primary = 0x7F13046B;
    public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 0x7F13046C;
    public static final int Widget_Material3_FloatingActionButton_Small_Surface = 0x7F13046D;
    public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 0x7F13046E;
    public static final int Widget_Material3_FloatingActionButton_Surface = 0x7F13046F;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 0x7F130470;
    public static final int Widget_Material3_Light_ActionBar_Solid = 0x7F130471;
    public static final int Widget_Material3_LinearProgressIndicator = 0x7F130472;
    public static final int Widget_Material3_MaterialButtonToggleGroup = 0x7F130473;
    /**
     * The 23 MaterialCalendar entries fill 0x7F130474 to 0x7F13048A. Day is 0x475 and its Invalid,
     * Selected and Today forms are 0x476 to 0x478. DayOfWeekLabel and DayTextView are listed
     * before those three but hold the higher values 0x479 and 0x47A.
     */
    public static final int Widget_Material3_MaterialCalendar = 0x7F130474;
    public static final int Widget_Material3_MaterialCalendar_Day = 0x7F130475;
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7F130479;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 0x7F13047A;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7F130476;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 0x7F130477;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 0x7F130478;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 0x7F13047B;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7F13047C;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7F13047D;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7F13047E;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 0x7F13047F;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7F130480;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7F130481;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7F130482;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7F130483;
    public static final int Widget_Material3_MaterialCalendar_Item = 0x7F130484;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7F130485;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 0x7F130486;
    /**
     * Year is 0x7F130487, its Selected and Today forms are 0x488 and 0x489, and
     * YearNavigationButton, listed before them, holds 0x48A.
     */
    public static final int Widget_Material3_MaterialCalendar_Year = 0x7F130487;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7F13048A;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 0x7F130488;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 0x7F130489;
    public static final int Widget_Material3_MaterialDivider = 0x7F13048B;
    public static final int Widget_Material3_MaterialDivider_Heavy = 0x7F13048C;
    /**
     * The nine MaterialTimePicker entries take 0x7F13048D to 0x7F130495. The four Display forms
     * sit together at 0x490 to 0x494.
     */
    public static final int Widget_Material3_MaterialTimePicker = 0x7F13048D;
    public static final int Widget_Material3_MaterialTimePicker_Button = 0x7F13048E;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 0x7F13048F;
    public static final int Widget_Material3_MaterialTimePicker_Display = 0x7F130490;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7F130491;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7F130492;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7F130493;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7F130494;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 0x7F130495;
    /**
     * NavigationRailView and its ActiveIndicator are 0x7F130496 and 0x7F130497. NavigationView
     * follows at 0x7F130499, with 0x498 held by no constant.
     */
    public static final int Widget_Material3_NavigationRailView = 0x7F130496;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7F130497;
    public static final int Widget_Material3_NavigationView = 0x7F130499;
    public static final int Widget_Material3_PopupMenu = 0x7F13049A;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 0x7F13049B;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 0x7F13049C;
    public static final int Widget_Material3_PopupMenu_Overflow = 0x7F13049D;
    /**
     * The two Search_ entries hold 0x7F13049E and 0x7F13049F, and SearchBar and SearchBar_Outlined
     * follow at 0x4A0 and 0x4A1. Here line order and value order agree.
     */
    public static final int Widget_Material3_Search_ActionButton_Overflow = 0x7F13049E;
    public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 0x7F13049F;
    public static final int Widget_Material3_SearchBar = 0x7F1304A0;
    public static final int Widget_Material3_SearchBar_Outlined = 0x7F1304A1;
    /**
     * SearchView is 0x7F1304A2 with Prefix and Toolbar forms after it. The four SideSheet styles
     * then take 0x4A5 to 0x4A8: plain, Detached, Modal and Modal_Detached.
     */
    public static final int Widget_Material3_SearchView = 0x7F1304A2;
    public static final int Widget_Material3_SearchView_Prefix = 0x7F1304A3;
    public static final int Widget_Material3_SearchView_Toolbar = 0x7F1304A4;
    public static final int Widget_Material3_SideSheet = 0x7F1304A5;
    public static final int Widget_Material3_SideSheet_Detached = 0x7F1304A6;
    public static final int Widget_Material3_SideSheet_Modal = 0x7F1304A7;
    public static final int Widget_Material3_SideSheet_Modal_Detached = 0x7F1304A8;
    /**
     * Slider and Slider_Label (0x4A9 and 0x4AA) are followed by the Snackbar trio (0x4AB to 0x4AD)
     * and the TabLayout trio (0x4AE to 0x4B0).
     */
    public static final int Widget_Material3_Slider = 0x7F1304A9;
    public static final int Widget_Material3_Slider_Label = 0x7F1304AA;
    public static final int Widget_Material3_Snackbar = 0x7F1304AB;
    public static final int Widget_Material3_Snackbar_FullWidth = 0x7F1304AC;
    public static final int Widget_Material3_Snackbar_TextView = 0x7F1304AD;
    public static final int Widget_Material3_TabLayout = 0x7F1304AE;
    public static final int Widget_Material3_TabLayout_OnSurface = 0x7F1304AF;
    public static final int Widget_Material3_TabLayout_Secondary = 0x7F1304B0;
    public static final int Widget_Material3_TextInputEditText_FilledBox = 0x7F1304B1;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7F1304B2;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 0x7F1304B3;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7F1304B4;
    /**
     * The eight TextInputLayout entries take 0x7F1304B5 to 0x7F1304BC. Each OutlinedBox value is
     * four above its FilledBox match, for example FilledBox_Dense 0x4B6 and OutlinedBox_Dense
     * 0x4BA.
     */
    public static final int Widget_Material3_TextInputLayout_FilledBox = 0x7F1304B5;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7F1304B6;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7F1304B7;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7F1304B8;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 0x7F1304B9;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7F1304BA;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7F1304BB;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7F1304BC;
    /**
     * The Toolbar trio is 0x7F1304BD to 0x7F1304BF, and Tooltip ends the Material3 range at
     * 0x7F1304C0.
     */
    public static final int Widget_Material3_Toolbar = 0x7F1304BD;
    public static final int Widget_Material3_Toolbar_OnSurface = 0x7F1304BE;
    public static final int Widget_Material3_Toolbar_Surface = 0x7F1304BF;
    public static final int Widget_Material3_Tooltip = 0x7F1304C0;
    /**
     * The Widget_MaterialComponents block holds 126 contiguous constants, 0x7F1304C1 to
     * 0x7F13053E, since 0x53E − 0x4C1 + 1 = 126. The four ActionBar entries open it in the order
     * Primary, PrimarySurface, Solid, Surface.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7F1304C1;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7F1304C2;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7F1304C3;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7F1304C4;
    public static final int Widget_MaterialComponents_ActionMode = 0x7F1304C5;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7F1304C6;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7F1304C7;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7F1304C8;
    /**
     * The MaterialComponents box styles repeat across three prefixes. AutoCompleteTextView takes
     * 0x4C9 to 0x4CC, TextInputEditText takes 0x523 to 0x526, and TextInputLayout adds
     * ExposedDropdownMenu forms across 0x527 to 0x52E.
     */
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7F1304C9;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7F1304CA;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7F1304CB;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7F1304CC;
    public static final int Widget_MaterialComponents_Badge = 0x7F1304CD;
    /**
     * BottomAppBar and BottomNavigationView each have Colored and PrimarySurface forms.
     * BottomNavigationView's three values, 0x4D1 to 0x4D3, are each three above BottomAppBar's,
     * 0x4CE to 0x4D0.
     */
    public static final int Widget_MaterialComponents_BottomAppBar = 0x7F1304CE;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7F1304CF;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7F1304D0;
    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7F1304D1;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7F1304D2;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7F1304D3;
    public static final int Widget_MaterialComponents_BottomSheet = 0x7F1304D4;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7F1304D5;
    /**
     * The twelve MaterialComponents Button styles fill 0x7F1304D6 to 0x7F1304E1. UnelevatedButton
     * and UnelevatedButton_Icon close the set at 0x4E0 and 0x4E1.
     */
    public static final int Widget_MaterialComponents_Button = 0x7F1304D6;
    public static final int Widget_MaterialComponents_Button_Icon = 0x7F1304D7;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7F1304D8;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7F1304D9;
    public static final int Widget_MaterialComponents_Button_TextButton = 0x7F1304DA;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7F1304DB;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7F1304DC;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7F1304DD;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7F1304DE;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7F1304DF;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7F1304E0;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7F1304E1;
    public static final int Widget_MaterialComponents_CardView = 0x7F1304E2;
    public static final int Widget_MaterialComponents_CheckedTextView = 0x7F1304E3;
    /**
     * As with Material3, ChipGroup is listed first but holds 0x7F1304E8, after the four Chip_
     * kinds (Action, Choice, Entry and Filter at 0x4E4 to 0x4E7).
     */
    public static final int Widget_MaterialComponents_ChipGroup = 0x7F1304E8;
    public static final int Widget_MaterialComponents_Chip_Action = 0x7F1304E4;
    public static final int Widget_MaterialComponents_Chip_Choice = 0x7F1304E5;
    public static final int Widget_MaterialComponents_Chip_Entry = 0x7F1304E6;
    public static final int Widget_MaterialComponents_Chip_Filter = 0x7F1304E7;
    /**
     * The four MaterialComponents CircularProgressIndicator entries each sit 0x98 above the
     * same-named Material3 entry. For example, 0x451 + 0x98 = 0x4E9 and 0x454 + 0x98 = 0x4EC. This
     * offset holds for these four lines only.
     */
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7F1304E9;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7F1304EA;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7F1304EB;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7F1304EC;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7F1304ED;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7F1304EE;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7F1304EF;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7F1304F0;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7F1304F1;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7F1304F2;
    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7F1304F3;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7F1304F4;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7F1304F5;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7F1304F6;
    /**
     * The 24 MaterialComponents calendar entries fill 0x7F1304F7 to 0x7F13050E. As in the
     * Material3 set, DayOfWeekLabel and DayTextView (0x4FC and 0x4FD) come after the Day_ forms in
     * value while being listed before them.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7F1304F7;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7F1304F8;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7F1304FC;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7F1304FD;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7F1304F9;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7F1304FA;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7F1304FB;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7F1304FE;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7F1304FF;
    /**
     * HeaderConfirmButton holds 0x7F130500, between HeaderCancelButton (0x4FF) and HeaderDivider
     * (0x501). The Material3 calendar has no such entry, so its HeaderDivider directly follows
     * HeaderCancelButton at 0x47D.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7F130500;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7F130501;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7F130502;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 0x7F130503;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7F130504;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7F130505;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7F130506;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7F130507;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7F130508;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7F130509;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7F13050A;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7F13050B;
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7F13050E;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7F13050C;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7F13050D;
    public static final int Widget_MaterialComponents_MaterialDivider = 0x7F13050F;
    /**
     * The five NavigationRailView entries take 0x7F130510 to 0x7F130514: the base, Colored,
     * Colored_Compact, Compact and PrimarySurface.
     */
    public static final int Widget_MaterialComponents_NavigationRailView = 0x7F130510;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7F130511;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7F130512;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7F130513;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7F130514;
    public static final int Widget_MaterialComponents_NavigationView = 0x7F130515;
    public static final int Widget_MaterialComponents_PopupMenu = 0x7F130516;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7F130517;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7F130518;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7F130519;
    /**
     * ProgressIndicator, ShapeableImageView and Slider hold 0x51A to 0x51C. The Snackbar and
     * TabLayout trios follow at 0x51D to 0x522.
     */
    public static final int Widget_MaterialComponents_ProgressIndicator = 0x7F13051A;
    public static final int Widget_MaterialComponents_ShapeableImageView = 0x7F13051B;
    public static final int Widget_MaterialComponents_Slider = 0x7F13051C;
    public static final int Widget_MaterialComponents_Snackbar = 0x7F13051D;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7F13051E;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7F13051F;
    public static final int Widget_MaterialComponents_TabLayout = 0x7F130520;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7F130521;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7F130522;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7F130523;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7F130524;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7F130525;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7F130526;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7F130527;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7F130528;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7F130529;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7F13052A;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7F13052B;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7F13052C;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7F13052D;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7F13052E;
    public static final int Widget_MaterialComponents_TextView = 0x7F13052F;
    /**
     * The ten TimePicker entries take 0x7F130530 to 0x7F130539. ImageButton is 0x538 and its
     * ShapeAppearance form is 0x539. This family has one more entry than Material3's
     * MaterialTimePicker.
     */
    public static final int Widget_MaterialComponents_TimePicker = 0x7F130530;
    public static final int Widget_MaterialComponents_TimePicker_Button = 0x7F130531;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7F130532;
    public static final int Widget_MaterialComponents_TimePicker_Display = 0x7F130533;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7F130534;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7F130535;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7F130536;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7F130537;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7F130538;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7F130539;
    /**
     * The four Toolbar styles take 0x53A to 0x53D, and Tooltip at 0x7F13053E is the last
     * MaterialComponents value.
     */
    public static final int Widget_MaterialComponents_Toolbar = 0x7F13053A;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7F13053B;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7F13053C;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7F13053D;
    public static final int Widget_MaterialComponents_Tooltip = 0x7F13053E;
    /**
     * Widget_Support_CoordinatorLayout holds 0x7F13053F, the largest value in the class. From
     * 0x7F130000 through here there are 0x540, or 1344, possible values. The class has 1224
     * constants, so 120 values in that span are taken by none of them.
     */
    public static final int Widget_Support_CoordinatorLayout = 0x7F13053F;
}
