/*
 * A tile that opens TorchActivity instead of switching any state itself, so it is always available
 * and always reports checked.
 */
package app.toggle;

import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.reborn.activities.TorchActivity;
import net.garvotec.android.apps.reborn.pro.R;

/**
 * Toggle item for flashlight
 */

public class FlashlightTile extends ToggleItem {

    public FlashlightTile(Context context) {
        super(context);
    }

    @Override
    public void toggle() {
        context.startActivity(createLaunchIntent(context));
    }

    public static Intent createLaunchIntent(Context context) {
        final Intent intent = new Intent(context, TorchActivity.class);
        // With SINGLE_TOP, an existing TorchActivity at the top of the task receives the intent
        // instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_appwidget_settings_flashlight_high_res;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return true;
    }
}
