/*
 * Holds colour resource ids; each value is an id, not an ARGB colour, so it must be resolved with
 * ContextCompat.getColor or Resources.getColor before use. Passing one straight to Paint.setColor
 * or to a colour argument, such as the color and darkColor of ColorShapes.createColorShape, would
 * draw an unrelated colour taken from the id's bits.
 */
package ui.res;

/**
 * Colour ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class ColorResources {

	/**
	 * Sixteen of these ids end in A700; md_black_1000, md_white_1000, md_grey_500 and md_grey_800
	 * are the four that do not.
	 */
	public static final int md_amber_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_amber_A700;
	/**
	 * A resolved value depends on the current configuration, such as night-mode resource
	 * qualifiers, so resolve it with a current Context rather than caching the int colour across
	 * configuration changes.
	 */
	public static final int md_black_1000 = net.garvotec.android.apps.reborn.pro.R.color.md_black_1000;
	public static final int md_blue_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_blue_A700;
	public static final int md_cyan_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_cyan_A700;
	public static final int md_deep_orange_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_deep_orange_A700;
	public static final int md_deep_purple_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_deep_purple_A700;
	public static final int md_green_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_green_A700;
	public static final int md_grey_500 = net.garvotec.android.apps.reborn.pro.R.color.md_grey_500;
	public static final int md_grey_800 = net.garvotec.android.apps.reborn.pro.R.color.md_grey_800;
	public static final int md_indigo_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_indigo_A700;
	public static final int md_light_blue_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_light_blue_A700;
	public static final int md_light_green_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_light_green_A700;
	public static final int md_lime_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_lime_A700;
	public static final int md_orange_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_orange_A700;
	public static final int md_pink_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_pink_A700;
	public static final int md_purple_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_purple_A700;
	public static final int md_red_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_red_A700;
	public static final int md_teal_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_teal_A700;
	public static final int md_white_1000 = net.garvotec.android.apps.reborn.pro.R.color.md_white_1000;
	public static final int md_yellow_A700 = net.garvotec.android.apps.reborn.pro.R.color.md_yellow_A700;
}
