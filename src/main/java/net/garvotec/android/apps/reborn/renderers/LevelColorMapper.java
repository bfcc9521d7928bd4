/*
 * Maps a battery level to a color int for the remaining arc.
 */
package net.garvotec.android.apps.reborn.renderers;

public interface LevelColorMapper {
    int colorForLevel(int level);
}
