/*
 * A brightness tile that never flips state itself: it is always available and checked, and a tap
 * opens the brightness permission dialog of BrightnessSettingsActivity. Its icon follows the
 * current setting. It shows the auto icon when auto brightness is on or the level cannot be read,
 * and otherwise a low, half or full icon by level. Because showsIcon is true, ToggleItem.refresh
 * redraws this icon on every refresh.
 */
package app.toggle;

import android.content.Context;
import android.content.Intent;

import app.brightness.BrightnessReader;
import net.garvotec.android.apps.reborn.activities.BrightnessSettingsActivity;
import net.garvotec.android.apps.reborn.pro.R;

public class BrightnessToggle extends ToggleItem
{
    public BrightnessToggle(Context context)
    {
        super(context);
    }

    @Override
    public int getIconRes()
    {
        return resolveIconRes();
    }

    @Override
    public boolean showsIcon()
    {
        return true;
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    public boolean isChecked()
    {
        return true;
    }

    @Override
    public void toggle()
    {
        BrightnessSettingsActivity.showBrightnessPermissionDialog(context, null);
    }

    public int resolveIconRes()
    {
        if(isAutoBrightness())
        {
            return R.drawable.ic_appwidget_brightness_auto_on;
        }
        else
        {
            return getBrightnessIconRes();
        }
    }

    public final int getBrightnessIconRes()
    {
        final int brightness;
        try
        {
            brightness = BrightnessReader.readBrightnessLevel(context.getContentResolver());
        }
        catch(android.provider.Settings.SettingNotFoundException e)
        {
            return R.drawable.ic_appwidget_brightness_auto_on;
        }

        // Bands: below 25 is low, 25 to 74 is half, and 75 or more is full. For example, a level
        // of 50 gives the half icon.
        if(brightness < 25)
        {
            return R.drawable.ic_appwidget_brightness_low_on;
        }
        else if(brightness < 75)
        {
            return R.drawable.ic_appwidget_brightness_half_on;
        }
        else
        {
            return R.drawable.ic_appwidget_brightness_full_on;
        }
    }

    public final boolean isAutoBrightness()
    {
        try
        {
            return BrightnessReader.isAutoBrightness(context.getContentResolver());
        }
        catch(android.provider.Settings.SettingNotFoundException e)
        {
            return false; //Brightness checking not available
        }
    }

    public static Intent createIntent(Context context)
    {
        final Intent result = new Intent(context, BrightnessSettingsActivity.class);
        // SINGLE_TOP reuses the activity if it is already on top instead of stacking a new
        // instance.
        result.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return result;
    }
}
