/*
 * Literal int constants keyed by view names, used as plain lookups; names such as btnDimiss stand
 * as written.
 */
package resids;

public abstract class ViewIds {

	public static final int content = 2131296529;
	public static final int tvTitle = 2131297165;
	public static final int tvDescription = 2131297145;

	public static final int imageView = 2131296715;
	public static final int recyclerView = 2131296920;
	public static final int textView4 = 2131297095;
	public static final int btnShow = 2131296462;
	public static final int btnDimiss = 2131296451;
	public static final int bFix = 2131296413;
	public static final int icon = 2131296704;
}
