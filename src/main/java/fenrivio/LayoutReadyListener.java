/*
 * Holds the view and one-argument callback given at construction and passes that same pair to
 * FenriVioLayout.Companion.onVisibilityChanged on every layout pass, keeping no other state
 * between passes.
 */
package fenrivio;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

import net.garvotec.android.commons.fenrivio.FenriVioLayout;

/**
 * Forwards each global layout pass to FenriVioLayout.onVisibilityChanged; may fire repeatedly while
 * registered.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final View view;
	public final Function1 callback;

	public LayoutReadyListener(View view, Function1 callback) {
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void onGlobalLayout() {
		FenriVioLayout.Companion.onVisibilityChanged(this.view, this.callback);
	}
}
