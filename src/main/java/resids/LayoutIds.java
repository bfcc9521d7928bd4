/*
 * Literal int constants keyed by layout names, set by hand.
 */
package resids;

public abstract class LayoutIds {
	public static final int fragment_background_work_tips = 2131492970;
	public static final int view_tip = 2131493128;
	public static final int view_tips_info = 2131493129;
}
