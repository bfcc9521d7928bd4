/*
 * Literal int constants, one per drawable name; the abstract class only carries static values.
 */
package resids;

public abstract class DrawableIds {

	public static final int ic_baseline_check_24 = 2131231042;
	public static final int ic_baseline_close_24 = 2131231043;
	public static final int ic_baseline_error_outline_24 = 2131231044;
	public static final int ic_baseline_info_24 = 2131231046;
	public static final int ic_baseline_refresh_24 = 2131231047;
}
