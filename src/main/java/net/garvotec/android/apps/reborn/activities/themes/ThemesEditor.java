/*
 * Shows a dialog that lists the saved themes plus one trailing "add" row, and lets the user apply,
 * add, delete or overwrite a theme. The list `themes` is the adapter's backing list and is also
 * read by the swipe and click callbacks, so a row removed through the adapter also leaves
 * `themes`. ThemesModel persists every change. CallbackActivity supplies the current look and is
 * told when a theme is picked or the dialog is closed. A swipe first asks for confirmation in
 * handleDismiss; the swipe listener then calls onDismiss to delete rows or onMoved to open the
 * overwrite dialog.
 */
package net.garvotec.android.apps.reborn.activities.themes;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

import app.battery3.SwipeDismissTouchListener;

import net.garvotec.android.apps.reborn.R;
import net.garvotec.android.apps.reborn.service.WidgetConfig;
import net.garvotec.android.apps.reborn.utils.ConfigHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThemesEditor {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThemesEditor.class);

    public static void showThemesDialog(final Activity parentActivity, final CallbackActivity callbackActivity, final ThemesModel themesModel) {
        LinearLayout popUpContentView = (LinearLayout) parentActivity.getLayoutInflater().inflate(R.layout.themes_selector, null);
        ListView listView = (ListView) popUpContentView.findViewById(R.id.themesSelectorList);

        // The hint row shows until its close button is pressed once; that choice is stored, so
        // later dialogs hide it from the start.
        final ConfigHelper configHelper = ConfigHelper.getInstance(parentActivity);
        final View hintView = popUpContentView.findViewById(R.id.themesSelectorHint);
        if (configHelper.getDontShowThemesSelectorHint()) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.findViewById(R.id.themesSelectorHintClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Slides the hint out to the right and fades it. When the animation ends, its
                    // height is set to 0 so the rows below take its space instead of leaving a
                    // gap.
                    ViewPropertyAnimator.animate(hintView).translationX(hintView.getWidth())
                          .alpha(0)
                          .setDuration(parentActivity.getResources().getInteger(android.R.integer.config_shortAnimTime))
                          .setListener(new AnimatorListenerAdapter() {
                              @Override
                              public void onAnimationEnd(final Animator animation) {
                                  ViewGroup.LayoutParams lp = hintView.getLayoutParams();
                                  lp.height = 0;
                                  hintView.setLayoutParams(lp);
                              }
                          });
                    configHelper.setDontShowThemesSelectorHint(true);
                }
            });
        }

        // loadThemes also fills the model's in-memory map, which removeTheme and addTheme use
        // later. This call must therefore come before any delete or add made in this dialog.
        final ArrayList<WidgetConfig> themes = new ArrayList<>();
        themes.addAll(themesModel.loadThemes());
        // The sentinel row stays last: canDismiss refuses to swipe it, a click on it opens the add
        // dialog, and showAddThemeDialog inserts new themes at size() - 1 so the sentinel stays at
        // the end.
        themes.add(new ThemesListAdapter.AddWidgetConfig());

        // ArrayAdapter keeps the list object it is given, so adapter.remove below shrinks `themes`
        // as well.
        final ThemesListAdapter adapter = new ThemesListAdapter(parentActivity, themes);
        listView.setAdapter(adapter);

        SwipeDismissTouchListener touchListener =
              new SwipeDismissTouchListener(
                    listView,
                    new SwipeDismissTouchListener.DismissCallbacks() {

                        @Override
                        public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                            // The positions come in descending order, so removing a higher index
                            // first does not shift the lower ones. For example, [3, 1] removes row
                            // 3 and then row 1, and both indexes still point at the rows the user
                            // swiped.
                            for (int position : reverseSortedPositions) {
                                WidgetConfig item = adapter.getItem(position);
                                adapter.remove(item);
                                // The id must already be in the model's map, which loadThemes
                                // filled; otherwise the model has no config to remove.
                                themesModel.removeTheme(item.getConfigId());
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public boolean canDismiss(final int mDownPosition) {
                            return !(themes.get(mDownPosition) instanceof ThemesListAdapter.AddWidgetConfig);
                        }

                        @Override
                        public void onMoved(ListView mListView, int downPosition) {
                            LOGGER.debug("Performing update of {}", downPosition);

                            // Passes a null dialog so the picker stays open after the overwrite
                            // and shows the replaced row.
                            showUpdateThemeDialog(themes, parentActivity, callbackActivity, themesModel, adapter, downPosition, null);
                        }

                    },
                    new SwipeDismissTouchListener.DismissHandler() {
                        @Override
                        public void handleDismiss(final int position, final SwipeDismissTouchListener.AnimatorCallback onContinueCallback, final boolean dismissRight) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
                            // The swipe direction picks the wording: a right swipe asks to delete,
                            // the other direction asks to replace. The body formats in the name of
                            // the swiped theme.
                            builder.setTitle(dismissRight ? R.string.add_widget_delete_theme_dialog_title : R.string.add_widget_replace_theme_dialog_title);
                            builder.setMessage(parentActivity.getString(
                                  dismissRight ? R.string.add_widget_delete_theme_dialog_body : R.string.add_widget_replace_theme_dialog_body,
                                  themes.get(position).getConfigurationName()));

                            // The swipe listener waits for one of these outcomes. OK with a right
                            // swipe calls onHideEnd, OK with the other direction calls onShowEnd,
                            // and Close or back calls cancel.
                            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    // The swipe listener waits for exactly one of onHideEnd,
                                    // onShowEnd or cancel to finish or undo the swipe.
                                    if (dismissRight) {
                                        onContinueCallback.onHideEnd();
                                    } else {
                                        onContinueCallback.onShowEnd();
                                    }
                                }
                            });
                            builder.setNegativeButton(R.string.button_close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    onContinueCallback.cancel();
                                }
                            });
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(final DialogInterface dialogInterface) {
                                    onContinueCallback.cancel();
                                }
                            });
                            builder.show();

                        }
                    }
              );


        // Close and back both report dialogClosed. Picking a theme calls dismiss, which does not
        // fire the cancel listener, so a selection does not call dialogClosed.
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(R.string.add_widget_pick_theme_dialog_title)
              .setView(popUpContentView)
              .setNegativeButton(R.string.button_close, new DialogInterface.OnClickListener() {

                  @Override
                  public void onClick(final DialogInterface dialogInterface, final int i) {
                      callbackActivity.dialogClosed();
                  }
              })
              .setOnCancelListener(new DialogInterface.OnCancelListener() {
                  @Override
                  public void onCancel(final DialogInterface dialogInterface) {
                      callbackActivity.dialogClosed();
                  }
              })
              .setCancelable(true);

        // The dialog is created before the item click listener is set so that the listener can
        // capture it. The listener closes it after a selection and passes it to the add dialog.
        final AlertDialog dialog = builder.create();

        listView.setOnTouchListener(touchListener);
        // Setting this scroll listener is required to ensure that during ListView scrolling,
        // we don't look for swipes.
        listView.setOnScrollListener(touchListener.createScrollListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                LOGGER.debug("onItemSelected called  {}/{}...", i, l);
                // getItemAtPosition returns the adapter's item, so the sentinel is detected by
                // type rather than by position.
                WidgetConfig selectedItem = (WidgetConfig) adapterView.getItemAtPosition(i);
                if (selectedItem instanceof ThemesListAdapter.AddWidgetConfig) {
                    showAddThemeDialog(themes, parentActivity, callbackActivity, themesModel, adapter, dialog);
                } else {
                    callbackActivity.updateCurrentActivityFromSelectedTheme(selectedItem);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Overwrites the theme at downPosition with the activity's current look. The current look is
     * read when this dialog opens, and the name field is prefilled with the old theme's name.
     * Cancel changes nothing. The dialog argument may be null, and the picker is only dismissed
     * when it is not.
     */
    private static void showUpdateThemeDialog(final ArrayList<WidgetConfig> themes, final Activity parentActivity, final CallbackActivity callbackActivity, final ThemesModel themesModel, final ThemesListAdapter adapter, final int downPosition, final AlertDialog dialog) {
        final View contentView = parentActivity.getLayoutInflater().inflate(R.layout.add_widget_activity_add_theme, null);
        final WidgetConfig currentThemeFromActivity = callbackActivity.getCurrentThemeFromActivity();
        final EditText editText = (EditText) contentView.findViewById(R.id.themeName);
        final WidgetConfig themeToBeReplaced = themes.get(downPosition);
        editText.setText(themeToBeReplaced.getConfigurationName());
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(R.string.add_widget_replace_theme_dialog_title)
              .setIcon(android.R.drawable.ic_menu_edit)
              .setView(contentView)
              .setNegativeButton(android.R.string.cancel, null)
              .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(final DialogInterface dialogInterface, final int i) {
                      // The object returned by the activity itself takes the old id and the typed
                      // name. updateTheme then writes it over the stored keys of that id, and the
                      // same object replaces the list entry.
                      currentThemeFromActivity.setConfigId(themeToBeReplaced.getConfigId());
                      currentThemeFromActivity.setConfigurationName(editText.getText().toString());
                      themesModel.updateTheme(currentThemeFromActivity);
                      themes.set(downPosition, currentThemeFromActivity);
                      adapter.notifyDataSetChanged();
                      if (dialog != null) {
                          dialog.dismiss();
                      }
                  }
              }).show();
    }

    /**
     * Saves the activity's current look as a new theme under the typed name. The look is read when
     * OK is pressed, not when the dialog opens. The model gives the theme a fresh id and returns
     * the stored copy. That copy goes in just before the sentinel row, and then the picker dialog
     * is dismissed, so `dialog` must not be null here.
     */
    private static void showAddThemeDialog(final ArrayList<WidgetConfig> themes, final Activity parentActivity, final CallbackActivity callbackActivity, final ThemesModel themesModel, final ThemesListAdapter adapter, final AlertDialog dialog) {
        final View contentView = parentActivity.getLayoutInflater().inflate(R.layout.add_widget_activity_add_theme, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle(R.string.add_widget_add_theme_dialog_title)
              .setIcon(android.R.drawable.ic_menu_add)
              .setView(contentView)
              .setNegativeButton(android.R.string.cancel, null)
              .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(final DialogInterface dialogInterface, final int i) {
                      final WidgetConfig currentThemeFromActivity = callbackActivity.getCurrentThemeFromActivity();
                      currentThemeFromActivity.setConfigurationName(((EditText) contentView.findViewById(R.id.themeName)).getText().toString());

                      WidgetConfig newConfigWithId = themesModel.addTheme(currentThemeFromActivity);

                      themes.add(themes.size() - 1, newConfigWithId);
                      adapter.notifyDataSetChanged();
                      dialog.dismiss();
                  }
              }).show();
    }

    /**
     * Hooks the host activity provides: the look to save, the action for a picked theme, and a
     * notice that the picker closed without a selection.
     */
    public static interface CallbackActivity {
        WidgetConfig getCurrentThemeFromActivity();

        void updateCurrentActivityFromSelectedTheme(WidgetConfig selectedItem);

        void dialogClosed();
    }
}
