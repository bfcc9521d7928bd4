package fenrivio;

import android.view.View;
import android.view.ViewTreeObserver;

import n8.l_2;

import net.garvotec.android.commons.fenrivio.FenriVioLayout;

/**
 * Forwards each global layout pass to callOnVisibilityChanged; may fire repeatedly while
 * registered.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final View view;
	public final l_2 callback;

	public LayoutReadyListener(View view, l_2 callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		FenriVioLayout.callOnVisibilityChanged(this.view, this.callback);
	}
}
