/*
 * Ties a DataSeries to preferences for one charging source, storing through a PrefsAdapter over
 * the context under a key from buildPrefsKey; the two-argument constructor passes 95000 as the
 * long.
 */
package app.battery3;

import android.content.Context;
import android.os.Build;

import app.battery.ChargingSource;

public class AveragePrefsStore extends DataSeries {
    private final ChargingSource chargingSource;

    public AveragePrefsStore(Context context, ChargingSource chargingSource) {
        this(context, chargingSource, 95000L);
    }

    public AveragePrefsStore(Context context, ChargingSource chargingSource, long j) {
        super(new PrefsAdapter(context), j, buildPrefsKey(chargingSource));
        this.chargingSource = chargingSource;
    }

    @Override
    public ChargingSource getChargingSource() {
        return chargingSource;
    }

    /**
     * From API level M the key gains an M_ part, so values stored there are kept apart from those
     * written on older releases.
     */
    public static String buildPrefsKey(ChargingSource chargingSource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return "AverageValues_1_M_" + chargingSource.name();
        }
        return "AverageValues_1_" + chargingSource.name();
    }
}
