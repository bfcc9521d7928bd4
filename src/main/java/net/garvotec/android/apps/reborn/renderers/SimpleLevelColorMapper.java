/*
 * Turns a color pattern into a 101-entry table, one color per level 0 to 100, so each lookup is a
 * single array read.
 */
package net.garvotec.android.apps.reborn.renderers;

import net.garvotec.android.commons.circularpercentcolorselector.view.data.SimpleDataSet;

class SimpleLevelColorMapper implements LevelColorMapper {

    int[] levels = new int[101];

    SimpleLevelColorMapper(String pattern) {
        SimpleDataSet dataSet = SimpleDataSet.fromString(pattern);

        // Each step fills from the previous stop through its own stop inclusive, so a shared
        // boundary gets the later color; with stops 20 red and 100 green, levels 0–19 are red and
        // 20–100 green. Levels past the last stop stay 0.
        int n = dataSet.numberOfSteps();
        int lastIdx = 0;
        for (int i = 0; i < n; i++) {
            final int color = dataSet.colorAt(i);
            final int stop = dataSet.stepAt(i);
            for (int j = lastIdx; j <= stop && j < 101; j++) {
                levels[j] = color;
            }
            lastIdx = stop;
        }
    }

    @Override
    public int colorForLevel(int level) {
        // Levels below 0 or above 100 fall back to the color of level 0.
        return levels[ level < 0 || level >= 101 ? 0 : level];
    }
}
