package app.themes;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.reborn.pro.R;
import net.garvotec.android.apps.reborn.service.WidgetConfig;

/**
 * Dialog listing the themes saved in a ThemeRepository. Picking one hands it to the callback; "add"
 * saves the screen's current settings under a typed name.
 */
public final class ThemeSelector {

    private ThemeSelector() {
    }

    public static void showPicker(final Activity activity, final Callback callback, final ThemeRepository repository) {
        final List<WidgetConfig> themes = new ArrayList<>(repository.loadThemes());
        final CharSequence[] names = new CharSequence[themes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = themes.get(i).getConfigurationName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.add_widget_pick_theme_dialog_title)
                .setItems(names, (dialog, which) -> callback.onThemeApplied(themes.get(which)))
                .setPositiveButton(R.string.add_widget_add_theme_dialog_title, (dialog, which) -> showAddDialog(activity, callback, repository))
                .setNegativeButton(R.string.button_close, (dialog, which) -> callback.onCancelled())
                .setOnCancelListener(dialog -> callback.onCancelled())
                .show();
    }

    /**
     * The current settings are read when OK is pressed and stored under a new id.
     */
    private static void showAddDialog(final Activity activity, final Callback callback, final ThemeRepository repository) {
        final View contentView = activity.getLayoutInflater().inflate(R.layout.add_widget_activity_add_theme, null);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.add_widget_add_theme_dialog_title)
                .setView(contentView)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancelled())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    final WidgetConfig config = callback.currentConfig();
                    config.setConfigurationName(((EditText) contentView.findViewById(R.id.themeName)).getText().toString());
                    repository.addTheme(config);
                    callback.onCancelled();
                })
                .show();
    }

    /**
     * Implemented by the screen that opens the picker: it supplies its current settings and applies
     * the theme the user picks.
     */
    public interface Callback {
        void onCancelled();

        void onThemeApplied(WidgetConfig config);

        WidgetConfig currentConfig();
    }
}
