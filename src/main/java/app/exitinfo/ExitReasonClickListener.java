/*
 * Click handler that shares a list of exit records by calling ExitReasonsActivity's static
 * shareExitReasons with the activity, the list and the clicked view. The list is captured once at
 * construction, so every click shares that same list object.
 */
package app.exitinfo;

import android.app.ApplicationExitInfo;
import android.view.View;

import java.util.List;

import net.garvotec.android.commons.appbase.activity.terminationreason.ExitReasonsActivity;

public final class ExitReasonClickListener implements View.OnClickListener {
    public final ExitReasonsActivity activity;
    public final List<? extends ApplicationExitInfo> reasons;

    public ExitReasonClickListener(ExitReasonsActivity exitReasonsActivity, List<? extends ApplicationExitInfo> list) {
        this.activity = exitReasonsActivity;
        this.reasons = list;
    }

    @Override
    public final void onClick(View view) {
        ExitReasonsActivity.shareExitReasons(this.activity, (List) this.reasons, view);
    }
}
