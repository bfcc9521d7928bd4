/*
 * Maps inflated layout roots to their data-binding classes. A static table turns each known layout
 * resource id into a small local index. Both getDataBinder overloads switch on that index, check
 * the root view's tag against the expected layout tag, and build the matching binding. getLayoutId
 * does the reverse lookup, from tag to layout id. collectDependencies adds the base adapters
 * mapper, and layouts this class doesn't know yield null rather than an exception.
 */
package net.garvotec.android.commons.appbase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import layouts.Layout;

import app.databinding.FeatureViewBindingImpl;
import app.databinding.SubscriptionActivityBindingImpl;
import app.databinding.SubscriptionViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for an absent key, so local indices start at 1 and 0 means the
     * layout isn't handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(Layout.activity_subscription, 1);
        layoutIds.put(Layout.view_feature, 2);
        layoutIds.put(Layout.view_subscription, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, Layout.view_feature gives 2 and reaches case 2, while any unlisted id gives
        // 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A known layout with a missing tag fails with an exception instead of returning null,
            // so callers can tell it apart from an unknown layout.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_subscription_0".equals(tag)) {
                        // This binding takes the single root view, while the other two layouts
                        // take a view array, so their one view is wrapped in a one-element array.
                        return new SubscriptionActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/view_feature_0".equals(tag)) {
                        return new FeatureViewBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_feature is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/view_subscription_0".equals(tag)) {
                        return new SubscriptionViewBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_subscription is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag returns 0, the same result as an unrecognised tag.
            return 0;
        }
        switch (tag) {
            case "layout/activity_subscription_0":
                return Layout.activity_subscription;
            case "layout/view_feature_0":
                return Layout.view_feature;
            case "layout/view_subscription_0":
                return Layout.view_subscription;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Binding variable names are left to the dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag decides the layout for the whole array.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no case 1, so activity_subscription given as a view array returns null.
            switch (localizedLayoutId) {
                case 2: {
                    if ("layout/view_feature_0".equals(tag)) {
                        return new FeatureViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for view_feature is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/view_subscription_0".equals(tag)) {
                        return new SubscriptionViewBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for view_subscription is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }
}
