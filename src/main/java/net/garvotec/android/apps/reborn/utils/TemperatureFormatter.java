/*
 * Turns a temperature given in tenths of a degree Celsius into display text, in Celsius or
 * Fahrenheit according to the AppSettings flag, which is read again on each call. format puts the
 * localized label in front, formatRawTemperature keeps a decimal form, and
 * formatRawTemperatureShort truncates to whole degrees.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;
import android.content.res.Resources;

import app.battery3.AppSettings;
import net.garvotec.android.apps.reborn.R;

/**
 * Formats temperature for string display.
 *
 */
public final class TemperatureFormatter {

  public static final String DEGREES_OF_CELSIUS_SIGN = " °C";
  public static final String DEGREES_OF_FAHRENHEIT_SIGN = " °F";

  public CharSequence format(final Context context, final Resources resources, final float temperatureInDegreesOfCelsiusMultipliedByTen) {
    return resources.getString(R.string.battery_temperature) + " " + formatRawTemperature(context, temperatureInDegreesOfCelsiusMultipliedByTen);
  }

  public String formatRawTemperature(Context context, float temperatureInDegreesOfCelsiusMultipliedByTen) {
    String temperatureString;
    final boolean fahrenheitEnabled = AppSettings.create(context).isUseFahrenheit();
    if (fahrenheitEnabled) {
      // Tenths are divided by 10 before converting, so an input of 365 means 36.5 °C, which is
      // about 97.7 °F.
      float temperature = ((temperatureInDegreesOfCelsiusMultipliedByTen / 10) * 9 / 5) + 32;
      temperatureString = Float.toString(temperature);
      final int idx = temperatureString.indexOf('.');
      // Cuts everything from the decimal point when two or more digits follow it: "97.75" becomes
      // "97", while "97.5" is kept.
      if (idx > 0 && idx < temperatureString.length() - 2) {
        temperatureString = temperatureString.substring(0, idx);
      }
      temperatureString += DEGREES_OF_FAHRENHEIT_SIGN;
    } else {
      float temperature = temperatureInDegreesOfCelsiusMultipliedByTen / 10;
      // Celsius keeps the Float.toString form, so 250 gives "25.0 °C".
      temperatureString = Float.toString(temperature) + DEGREES_OF_CELSIUS_SIGN;
    }
    return temperatureString;
  }

  public String formatRawTemperatureShort(Context context, float temperatureInDegreesOfCelsiusMultipliedByTen) {
    String temperatureString;
    final boolean fahrenheitEnabled = AppSettings.create(context).isUseFahrenheit();
    if (fahrenheitEnabled) {
      float temperature = ((temperatureInDegreesOfCelsiusMultipliedByTen / 10) * 9 / 5) + 32;
      // The cast truncates toward zero: 97.7 becomes "97" and -3.5 becomes "-3".
      temperatureString = Integer.toString((int) temperature);
      final int idx = temperatureString.indexOf('.');
      if (idx > 0 && idx < temperatureString.length() - 2) {
        temperatureString = temperatureString.substring(0, idx);
      }
      temperatureString += DEGREES_OF_FAHRENHEIT_SIGN;
    } else {
      // Celsius is truncated as well: 365 gives "36 °C".
      temperatureString = Integer.toString((int) (temperatureInDegreesOfCelsiusMultipliedByTen / 10)) + DEGREES_OF_CELSIUS_SIGN;
    }
    return temperatureString;
  }
}
