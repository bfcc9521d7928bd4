package app.themes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

import net.garvotec.android.apps.reborn.service.WidgetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeRepositoryTest {

    @Test
    public void savingTwoThemesStoresIds3And7AndReadsThemBack() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("DayDreamThemes", Context.MODE_PRIVATE);
        // a store that already holds themes 3 and 6
        SharedPreferences.Editor editor = prefs.edit();
        WidgetConfig.saveToPreferences(editor, 3, theme("Night", 0xff000000));
        WidgetConfig.saveToPreferences(editor, 6, theme("Old", 0xff101010));
        editor.putString("themesIds", "3,6").commit();

        ThemeRepository repository = ThemeRepository.getInstance(context, ThemeRepository.ThemeType.DAY_DREAM);
        repository.loadThemes();
        WidgetConfig added = repository.addTheme(theme("Dim", 0xff202020));
        repository.removeTheme(6);

        assertEquals(7, added.getConfigId());
        assertEquals("3,7", prefs.getString("themesIds", null));
        Map<Integer, WidgetConfig> read = new TreeMap<>();
        for (WidgetConfig config : repository.loadThemes()) {
            read.put(config.getConfigId(), config);
        }
        assertEquals("[3, 7]", read.keySet().toString());
        assertEquals("Night", read.get(3).getConfigurationName());
        assertEquals("Dim", read.get(7).getConfigurationName());
        assertEquals(0xff202020, read.get(7).getBackgroundColor());
    }

    private static WidgetConfig theme(String name, int background) {
        WidgetConfig config = new WidgetConfig();
        config.setConfigurationName(name);
        config.setBackgroundColor(background);
        return config;
    }
}
