package app.about;

import android.view.View;

import net.garvotec.android.commons.appbase.activity.abouttheapp.AboutTheAppActivity;

/**
 * Forwards each click to the held activity's copyCrashlyticsId, passing along the clicked view.
 */
public final class AboutClickListener implements View.OnClickListener {
	public final AboutTheAppActivity activity;

	public AboutClickListener(final AboutTheAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		AboutTheAppActivity.copyCrashlyticsId(this.activity, view);
	}
}
