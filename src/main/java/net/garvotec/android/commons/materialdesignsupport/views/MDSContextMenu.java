/*
 * Shows a modal popup list of text items over a clicked anchor view and runs the listener paired
 * with the chosen item. Items are appended through addItem, and attach installs a click listener
 * on the anchor. The popup is only built when the anchor is clicked, from whatever items the
 * builder holds at that moment, so items added after attach still appear.
 */
package net.garvotec.android.commons.materialdesignsupport.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.commons.materialdesignsupport.R;

public class MDSContextMenu {

    public interface OnItemClickedListener {
        public void itemClicked();
    }

    public static class Builder {

        private final Context context;
        /**
         * Labels and listeners are parallel lists: addItem appends to both together, so index i of
         * one always matches index i of the other, which the item click handler relies on.
         */
        private List<String> labels = new ArrayList<>();
        private List<OnItemClickedListener> listeners = new ArrayList<>();
        private ListPopupWindow mOverflowMenuPopupWindow;
        private View.OnClickListener mOverflowIconOnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void attach(final View anchorView) {
            mOverflowIconOnClickListener = new View.OnClickListener() {
                public void onClick(View view) {

                    final Resources resources = context.getResources();
                    // A new popup is built on every click from the labels list as it is then; the
                    // field only keeps the latest one so the item handler can dismiss it.
                    mOverflowMenuPopupWindow = new ListPopupWindow(context);
                    mOverflowMenuPopupWindow.setAdapter(
                            new ArrayAdapter<>(
                                    context,
                                    R.layout.mds_context_menu_list_item,
                                    labels));
                    mOverflowMenuPopupWindow.setAnchorView(anchorView);
                    mOverflowMenuPopupWindow.setWidth(resources.getDimensionPixelSize(R.dimen.mds_overflow_popup_width));
                    mOverflowMenuPopupWindow.setModal(true);
                    mOverflowMenuPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The clicked position indexes straight into listeners, e.g. the third
                            // added item (position 2) runs the third listener, and only after it
                            // returns is the popup dismissed.
                            listeners.get(position).itemClicked();
                            mOverflowMenuPopupWindow.dismiss();
                        }
                    });
                    mOverflowMenuPopupWindow.setBackgroundDrawable(resources.getDrawable(R.drawable.mds_container_shadow));
                    mOverflowMenuPopupWindow.setHorizontalOffset(100);
                    mOverflowMenuPopupWindow.show();
                }
            };
            anchorView.setOnClickListener(mOverflowIconOnClickListener);
        }

        public synchronized Builder addItem(int labelRes, OnItemClickedListener onItemClickedListener) {
            return addItem(context.getString(labelRes), onItemClickedListener);
        }

        public synchronized Builder addItem(String label, OnItemClickedListener onItemClickedListener) {
            labels.add(label);
            listeners.add(onItemClickedListener);
            return this;
        }

    }

}
