/*
 * Reads and writes one on/off setting for a given Context, as ApnToggle uses it.
 */
package app.toggle;

import android.content.Context;

public interface SettingsBackend
{
    boolean isEnabled(Context context);

    void setEnabled(Context context, boolean enable);
}
