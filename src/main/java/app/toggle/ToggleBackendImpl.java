/*
 * Both methods look up the hidden method by name on every call, and any exception from lookup,
 * access or invocation sends them to the global-setting path instead.
 */
package app.toggle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mobile data switch. It goes through ConnectivityManager's hidden mobile-data methods, and reads
 * the global "mobile_data" setting where those are not there. A write the system refuses is
 * logged and changes nothing.
 */
public class ToggleBackendImpl implements SettingsBackend
{
    private static final Logger LOG = LoggerFactory.getLogger(ToggleBackendImpl.class);

    @Override
    public boolean isEnabled(Context context)
    {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try
        {
            // Throws NoSuchMethodException where the platform lacks this method, which lands in
            // the catch below.
            final Method getter = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getter.setAccessible(true);
            // The result is a boxed Boolean; a null would fail unboxing inside the try and so also
            // reach the fallback.
            return (Boolean) getter.invoke(cm);
        }
        catch (Exception e)
        {
            // An absent setting reads as off, and any non-zero value as on.
            return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) != 0;
        }
    }

    @Override
    public void setEnabled(Context context, boolean enable)
    {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try
        {
            final Method setter = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            setter.setAccessible(true);
            setter.invoke(cm, enable);
        }
        catch (Exception e)
        {
            // Only SecurityException is caught, so other failures of this write still reach the
            // caller.
            try
            {
                // Writes 1 or 0, the values the fallback in isEnabled reads back.
                Settings.Global.putInt(context.getContentResolver(), "mobile_data", enable ? 1 : 0);
            }
            catch (SecurityException se)
            {
                LOG.warn("Mobile data can't be changed by this app", se);
            }
        }
    }
}
