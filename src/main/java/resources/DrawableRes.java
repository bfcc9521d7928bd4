/*
 * Holds drawable resource ids; each value is an int id that must be turned into a Drawable through
 * Resources or AppCompatResources.getDrawable before drawing.
 */
package resources;

/**
 * Drawable ids, equal to the app's R; as compile-time constants they are copied into callers.
 */
public abstract class DrawableRes {

	public static final int ic_action_add_light = net.garvotec.android.apps.reborn.pro.R.drawable.ic_action_add_light;
	public static final int ic_action_pick_color = net.garvotec.android.apps.reborn.pro.R.drawable.ic_action_pick_color;
	public static final int ic_action_remove_light = net.garvotec.android.apps.reborn.pro.R.drawable.ic_action_remove_light;
	/**
	 * The three scrubber_control ids are separate resources and nothing here links them, so any
	 * state list built from them is assembled by the caller.
	 */
	public static final int scrubber_control_disabled_holo = net.garvotec.android.apps.reborn.pro.R.drawable.scrubber_control_disabled_holo;
	public static final int scrubber_control_normal_holo = net.garvotec.android.apps.reborn.pro.R.drawable.scrubber_control_normal_holo;
	public static final int scrubber_control_pressed_holo = net.garvotec.android.apps.reborn.pro.R.drawable.scrubber_control_pressed_holo;
}
