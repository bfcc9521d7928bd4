/*
 * Configures an AbstractAverageConfigHelper with a separate preference file for each
 * ChargingSource, named "AverageValues_" plus the source's enum name. The default charging sum is
 * 95000 unless the caller gives one.
 */
package net.garvotec.android.apps.reborn.utils;

import android.content.Context;

import net.garvotec.android.reborn.service.ChargingSource;

/**
 * Charging sum helper.
 */
public class SingleProcessAverageValuesConfigHelper extends AbstractAverageConfigHelper implements AverageValuesConfigHelper {

    public SingleProcessAverageValuesConfigHelper(final Context ctx, final ChargingSource chargingSource) {
        this(ctx, chargingSource, 95000l);

    }

    public SingleProcessAverageValuesConfigHelper(final Context ctx, final ChargingSource chargingSource, final long defaultChargingSum) {
        // The anonymous subclass supplies the per-source file name, so each source keeps its own
        // values.
        super(new SingleProcessConfigStorage(ctx) {
            @Override
            protected String getPrefsName() {
                return "AverageValues_" + chargingSource.name();
            }
        }, defaultChargingSum, "");
    }

}
