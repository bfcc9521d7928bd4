/*
 * Checks that a LevelColorMapper built by LevelColorMapperFactory maps levels to colours for a
 * two-step pattern, and that the factory returns the cached mapper for the same pattern string.
 * The same test also checks the app name resource.
 */
package net.garvotec.android.apps.reborn.renderers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelColorMapperFactoryTest {

    @Test
    public void levelsTakeTheColourOfTheirStepAndMappersAreCached() {
        String pattern = "20,ffff0000;100,ff00ff00";
        LevelColorMapper mapper = LevelColorMapperFactory.getMapperInstance(pattern);

        // Level 10 takes the first step's 0xffff0000; 20 already takes the second step's
        // 0xff00ff00, as does 100; 150, past the last step, comes back 0xffff0000.
        assertEquals(0xffff0000, mapper.colorForLevel(10));
        assertEquals(0xff00ff00, mapper.colorForLevel(20));
        assertEquals(0xff00ff00, mapper.colorForLevel(100));
        assertEquals(0xffff0000, mapper.colorForLevel(150));
        // assertSame shows that the second call returns the cached instance, not an equal new one.
        assertSame(mapper, LevelColorMapperFactory.getMapperInstance(pattern));
        assertEquals("Battery Monitor Pro",
                RuntimeEnvironment.getApplication().getString(net.garvotec.android.apps.reborn.pro.R.string.app_name));
    }
}
