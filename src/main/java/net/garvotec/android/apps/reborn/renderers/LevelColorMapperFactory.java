/*
 * Returns the color mapper for a pattern string, sharing instances through a static cache so the
 * same pattern is not parsed again while cached.
 */
package net.garvotec.android.apps.reborn.renderers;

import androidx.collection.LruCache;

public class LevelColorMapperFactory {

    /**
     * Keeps at most ten patterns, dropping the least recently used when full.
     */
    static LruCache<String, LevelColorMapper> cache = new LruCache<>(10);

    public static LevelColorMapper getMapperInstance(String colorMapperPattern) {
        LevelColorMapper levelColorMapper = cache.get(colorMapperPattern);
        if (levelColorMapper == null) {
            levelColorMapper = new SimpleLevelColorMapper(colorMapperPattern);
            cache.put(colorMapperPattern, levelColorMapper);
        }
        return levelColorMapper;
    }
}
