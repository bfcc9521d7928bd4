/*
 * Drives a navigation drawer whose list rows are SideMenuItem objects. Tapping a row closes the
 * drawer, and once the close callback arrives it either runs the item's callback or swaps a new
 * instance of the item's fragment class into the content frame. The ActionBarDrawerToggle keeps
 * the home button in step with the drawer. A back stack listener keeps the action bar title
 * matching the fragment on top and falls back to the initial selection's title when the stack
 * empties. Items are added with addItem, and their order gives the positions used by select(int).
 */
package net.garvotec.android.commons.materialdesignsupport.sidemenu;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.garvotec.android.commons.materialdesignsupport.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SideMenu {

    private static final Logger LOGGER = LoggerFactory.getLogger(SideMenu.class);

    /**
     * Fragment class of the latest fragment-based selection; callback items leave it unchanged.
     */
    private Class<? extends Fragment> mCurrentFragment;
    private final ArrayAdapter<SideMenuItem> mListViewAdapter;
    /**
     * Title of the fragment shown by an initial selection. It stays -1 until then, which the back
     * stack listener treats as nothing to restore.
     */
    private int mInitialTitle = -1;

    /**
     * Pending selection, set when a row is tapped and run from onDrawerClosed. Opening the drawer
     * clears it, so an old tap is not replayed on the next close.
     */
    private Runnable mCommandToExecuteWhenDrawerClosed;
    private final DrawerLayout mDrawerLayout;

    private final ListView mListView;

    private FragmentManager mFragmentManager;

    private ActionBar mActionBar;

    private final ActionBarDrawerToggle mDrawerToggle;
    private OnItemSelectedListener onItemSelectedListener;
    private int defaultTitle;

    public interface OnItemSelectedListener {
        public void itemSelected(int itemPosition, Class<? extends Fragment> fragmentClass);
    }

    /**
     * Lets each item render its own row. The view type is the item's ViewType ordinal and the
     * count is the number of ViewType values, so ListView reuses a convertView only for rows of
     * the same kind. A new enum constant widens the count automatically.
     */
    private class SideMenuListViewAdapter extends ArrayAdapter<SideMenuItem> {

        public SideMenuListViewAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItem(position).getView(position, convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getViewType().ordinal();
        }

        @Override
        public int getViewTypeCount() {
            return ViewType.values().length;
        }
    }

    public SideMenu(final AppCompatActivity activity, FragmentManager fragmentManager,
                    ListView listView, final DrawerLayout drawerLayout) {

        mListViewAdapter = new SideMenuListViewAdapter(listView.getContext());
        mFragmentManager = fragmentManager;
        mDrawerLayout = drawerLayout;

        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int newBackStackLength = mFragmentManager.getBackStackEntryCount();
                // Uses the top entry's breadcrumb title: with two entries it reads index 1. With
                // an empty stack it restores mInitialTitle, but only after an initial selection
                // has set it above zero.
                if (newBackStackLength - 1 >= 0) {
                    FragmentManager.BackStackEntry backStackEntry =
                            mFragmentManager.getBackStackEntryAt(newBackStackLength - 1);
                    mActionBar.setTitle(backStackEntry.getBreadCrumbTitle().toString());
                } else {
                    if (mInitialTitle > 0) {
                        mActionBar.setTitle(mInitialTitle);
                    }
                }
            }
        });

        mListView = listView;
        listView.setAdapter(mListViewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The selection is not made here but deferred to the drawer-closed callback, so it
                // runs after the drawer finishes closing.
                hide();

                mCommandToExecuteWhenDrawerClosed = new Runnable() {
                    @Override
                    public void run() {
                        select(position);
                    }
                };
            }
        });

        // The activity must provide a support action bar, since it is used right away and by later
        // title updates.
        mActionBar = activity.getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout,
                null, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                activity.invalidateOptionsMenu();
                mDrawerToggle.syncState();
                // Runs the command saved by the last row tap. It is not cleared here, but opening
                // the drawer clears it before the next close.
                if (mCommandToExecuteWhenDrawerClosed != null) mCommandToExecuteWhenDrawerClosed.run();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                activity.invalidateOptionsMenu();
                mDrawerToggle.syncState();
                mCommandToExecuteWhenDrawerClosed = null;
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * Hides the left menu
     */
    public boolean backButtonHandled() {
        boolean backButtonDisabled;
        // Returns true only when the drawer was open and has been told to close, so the caller can
        // skip its own back handling.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
            backButtonDisabled = true;
        } else {
            backButtonDisabled = false;
        }
        return backButtonDisabled;
    }

    public Class<? extends Fragment> getCurrentFragment() {
        return mCurrentFragment;
    }

    public void select(Class<? extends Fragment> fragmentClass, boolean initialSelection) {
        // Linear scan for the first item whose fragment class equals the argument. Callback items
        // are skipped, and when nothing matches, no item is selected.
        for (int index = 0, numItems = mListViewAdapter.getCount(); index < numItems; index ++) {
            SideMenuItem item = mListViewAdapter.getItem(index);
            final Class<? extends Fragment> fragmentClassOfItem = item.getFragmentClass();
            if (fragmentClassOfItem != null && fragmentClassOfItem.equals(fragmentClass)) {
                select(index, initialSelection);
                break;
            }
        }
    }

    public void select(int position) {
        select(position, false);
    }

    public void select(int position, boolean initialSelection) {

        LOGGER.debug("Selecting fragment at position {}, initialSelection={}", position,
                initialSelection);

        SideMenuItem item = mListViewAdapter.getItem(position);
        final Class<? extends Fragment> fragmentClass = item.getFragmentClass();

        // Callback items only run their callback. They do not change the fragment, the checked row
        // or the current fragment, and they do not notify the listener.
        if (fragmentClass == null) {
            //we do not have a fragmentClass so make a callback
            SideMenuItem.OnItemSelectedCallback callback = item.getCallback();
            assert callback != null; //TODO: Remove assert and replace with something else
            callback.itemSelected();
        } else {
            mCurrentFragment = fragmentClass;
            try {
                // newInstance needs an accessible no-argument constructor. Any failure here is
                // logged and the transaction is skipped.
                Fragment fragmentInstance = fragmentClass.newInstance();
                int title = item.getTitle();
                mActionBar.setTitle(title);
                // Normal selections go on the back stack, so Back returns to the previous
                // fragment, and the breadcrumb title lets the back stack listener restore this
                // title. An initial selection is not stacked; its title is kept in mInitialTitle
                // for when the stack empties.
                if (!initialSelection) {
                    mFragmentManager.beginTransaction()
                            .setBreadCrumbTitle(title)
                            .replace(R.id.mds_content_frame, fragmentInstance)
                            .addToBackStack(null)
                            .commit();
                } else {

                    mFragmentManager.beginTransaction()
                            .setBreadCrumbTitle(title)
                            .replace(R.id.mds_content_frame, fragmentInstance)
                            .commit();
                    mInitialTitle = title;
                }
                // Reached only if nothing above threw, so the highlighted row follows the fragment
                // that was committed.
                mListView.setItemChecked(position, true);
            } catch (Exception e) {
                LOGGER.error("Error creating instance of fragment " + fragmentClass, e);
            }

            if (onItemSelectedListener != null)
                onItemSelectedListener.itemSelected(position, fragmentClass);
        }

    }

    public void show() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    public void hide() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Use {@linkplain #select} for inserting the default fragment.
     * @param actionItem the item to add t the list
     */
    public void addItem(SideMenuItem actionItem) {
        // Appends at the next position; that position is what select(int) and row taps refer to.
        mListViewAdapter.add(actionItem);
        mListViewAdapter.notifyDataSetChanged();
    }

    public int getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(int titleId) {
        this.defaultTitle = titleId;

    }

    /**
     * Replaces the bar that select and the back stack listener use for titles.
     */
    public void setActionBar(ActionBar mActionBar) {
        this.mActionBar = mActionBar;
    }

    public ActionBar getActionBar() {
        return mActionBar;
    }

    public void toggle() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            hide();
        } else {
            show();
        }
    }

    /**
     * @see #setOnItemSelectedListener(net.garvotec.android.commons.materialdesignsupport.sidemenu.SideMenu.OnItemSelectedListener)
     */
    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    /**
     * You can set an listener that wil be fired when some item is selected. This can be either the
     * initially selected item or later an item selected through {@linkplain #select(int, boolean)}
     * or {@linkplain #select(int)} or items selected from the list.
     * @param onItemSelectedListener listener to receive callbacks on item selection or <code>null</code> to
     * unregister
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
