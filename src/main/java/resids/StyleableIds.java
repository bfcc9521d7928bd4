/*
 * Indices 0 and 1 select entries of the two-element BackgroundWorkTipView array; TipsInfoView is
 * empty.
 */
package resids;

public abstract class StyleableIds {

	public static final int[] BackgroundWorkTipView = new int[]{
			2130968985, 2130969936
	};
	public static final int BackgroundWorkTipView_description = 0;
	public static final int BackgroundWorkTipView_title = 1;
	public static final int[] TipsInfoView = new int[]{

	};

}
