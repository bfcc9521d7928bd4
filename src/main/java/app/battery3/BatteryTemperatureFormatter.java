/*
 * Turns a battery temperature in tenths of a degree Celsius into display text, choosing Fahrenheit
 * or Celsius from AppSettings, which each method reads afresh on every call.
 * formatTemperatureLabel puts a resource label before the decimal text, and formatTemperatureInt
 * drops the fraction instead.
 */
package app.battery3;

import android.content.Context;
import android.content.res.Resources;

import net.garvotec.android.apps.reborn.pro.R;

public final class BatteryTemperatureFormatter {



    /**
     * decicelsius is tenths of a degree Celsius: 305 gives "30.5 °C" or "86.9 °F". A Fahrenheit
     * value with two or more decimals loses its decimal part, so 86.92 becomes 86.
     */
    public String formatTemperatureText(Context context, float decicelsius) {
        String formatted;
        AppSettings settings = AppSettings.create(context);
        if (settings.isUseFahrenheit()) {
            // Divides by 10 before converting: 305 becomes 30.5 °C, then 30.5 × 9 / 5 + 32 = 86.9
            // °F.
            String value = Float.toString(((decicelsius / 10.0f) * 9.0f) / 5.0f + 32.0f);
            // 46 is the character code of '.', so this finds the decimal point in the float text.
            int dotIndex = value.indexOf(46);
            String shown = dotIndex <= 0 || dotIndex >= value.length() - 2 ? value : value.substring(0, dotIndex);
            formatted = shown + " °F";
        } else {
            formatted = Float.toString(decicelsius / 10.0f) + " °C";
        }
        return formatted;
    }

    public CharSequence formatTemperatureLabel(Context context, Resources resources, float decicelsius) {
        String formatTemperatureText = formatTemperatureText(context, decicelsius);
        return resources.getString(R.string.battery_temperature) + " " + formatTemperatureText;
    }

    public String formatTemperatureInt(Context context, float decicelsius) {
        String formatted;
        AppSettings settings = AppSettings.create(context);
        if (settings.isUseFahrenheit()) {
            // The cast drops the fraction, so 305 gives 86.9 and then 86 °F.
            String value = Integer.toString((int) (((decicelsius / 10.0f) * 9.0f) / 5.0f + 32.0f));
            int dotIndex = value.indexOf(46);
            String shown = (dotIndex <= 0 || dotIndex >= value.length() + -2) ? value : value.substring(0, dotIndex);
            formatted = shown + " °F";
        } else {
            // Also truncated toward zero: 305 gives 30 °C and -15 gives -1 °C.
            formatted = Integer.toString((int) (decicelsius / 10.0f)) + " °C";
        }
        return formatted;
    }
}
