/*
 * Hosts one tips fragment as the whole screen. The activity builds a padded FrameLayout as its
 * content view and adds the fragment into it only once. The nested factory builds the explicit
 * Intent that callers use to open this screen.
 */
package net.garvotec.android.commons.backgroundservicesupport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import commonresources.Dimens;

import net.garvotec.android.commons.themes.activity.ThemeSupportingActivity;

import tipresources.Ids;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundWorkTipsActivity extends ThemeSupportingActivity {
    public static final IntentFactory INTENT_FACTORY = new IntentFactory(null);

    public BackgroundWorkTipsActivity() {
        super(true, false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        // The padding comes from one grid dimension and is applied to the left, top and right
        // sides only. The bottom padding stays 0.
        int matchMd = frameLayout.getResources().getDimensionPixelSize(Dimens.grid_6);
        frameLayout.setPadding(matchMd, matchMd, matchMd, 0);
        frameLayout.setLayoutParams(layoutParams);
        // The container needs this id because the fragment transaction below adds the fragment
        // into it by id.
        frameLayout.setId(Ids.content);
        setContentView(frameLayout);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String tag = BackgroundWorkTipsFragment.class.getCanonicalName();
        // After a configuration change, the fragment manager restores the fragment under its tag.
        // This check stops a second copy from being stacked on top of it.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction().add(Ids.content, BackgroundWorkTipsFragment.Companion.newInstance(), tag).commit();
        }
    }

    public static final class IntentFactory {
        public IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only builds an explicit Intent, which the caller still has to start. A null context
         * makes the check throw.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, BackgroundWorkTipsActivity.class);
        }
    }
}
