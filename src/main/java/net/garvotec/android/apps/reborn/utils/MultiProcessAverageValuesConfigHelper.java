/*
 * Builds an average-value config helper keyed by charging source and stored in multi-process
 * preferences. Its key prefix carries a data version and, on Android M or later, an extra "_M"
 * segment, so values saved on different OS levels stay apart.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;
import android.os.Build;

import net.garvotec.android.reborn.service.ChargingSource;

public class MultiProcessAverageValuesConfigHelper extends AbstractAverageConfigHelper {

    private static final int DATA_VERSION = 1;
    private static final String PREF_IMPORTED = "MultiProcessAverageValuesConfigHelper_prefImported";

    public MultiProcessAverageValuesConfigHelper(Context context, ChargingSource chargingSource, long defaultValue) {
        super(new MultiProcessConfigStorage(context), defaultValue, createPrefsPrefix(chargingSource));
    }

    /**
     * Example for a source whose name() is S: API 23 or later gives "AverageValues_1_M_S", and
     * earlier versions give "AverageValues_1_S".
     */
    public static String createPrefsPrefix(ChargingSource chargingSource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return "AverageValues_" + DATA_VERSION + "_M_" + chargingSource.name();
        } else {
            return "AverageValues_" + DATA_VERSION + "_" + chargingSource.name();
        }
    }

    public MultiProcessAverageValuesConfigHelper(Context context, ChargingSource chargingSource) {
        // The default value is 95000 when none is given.
        this(context, chargingSource, 95000);
    }
}
