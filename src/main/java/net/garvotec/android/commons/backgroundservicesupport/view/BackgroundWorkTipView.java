/*
 * Shows one background-work tip as a row with a title, a description, a status icon and a fix
 * button, all inflated through a view binding. Every constructor calls init. Init inflates the
 * layout, wires the fix button and then applies the styled title and description attributes. The
 * setters write straight into the bound views and their matching fields, so they depend on init
 * having stored the binding first. Clicks on the fix button reach the optional listener through
 * handleFixClick and then dispatchFixClick.
 */
package net.garvotec.android.commons.backgroundservicesupport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import themeutil.ColorResolver;

import databinding.BackgroundWorkTipViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tipresources.Drawables;
import tipresources.Styleables;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundWorkTipView extends ConstraintLayout {
    /**
     * This stays null until init runs. Each setter throws an uninitialized-property exception if
     * it is called while this is still null.
     */
    public BackgroundWorkTipViewBinding binding;
    /**
     * This listener is optional. A fix click with no listener set does nothing.
     */
    public Function0<Unit> onFixClickedListener;
    public boolean ok;
    /**
     * Holds the raw string passed to setDescription. The string goes into the text view as a plain
     * String, so any HTML markup is shown as given.
     */
    public String descriptionHtml;
    public String title;

    public BackgroundWorkTipView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        init(null, 0);
    }

    public BackgroundWorkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        init(attrs, 0);
    }

    public BackgroundWorkTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        init(attrs, defStyle);
    }

    public static void handleFixClick(BackgroundWorkTipView tipView, View view) {
        dispatchFixClick(tipView, view);
    }

    /**
     * The listener is read at click time, so a listener set or replaced after init is the one that
     * gets called.
     */
    public static final void dispatchFixClick(BackgroundWorkTipView tipView, View view) {
        Intrinsics.checkNotNullParameter(tipView, "this$0");
        Function0<Unit> onFixClickedListener = tipView.onFixClickedListener;
        if (onFixClickedListener != null) {
            onFixClickedListener.invoke();
        }
    }

    public final void init(AttributeSet attrs, int defStyle) {
        BackgroundWorkTipViewBinding inflate = BackgroundWorkTipViewBinding.inflate(LayoutInflater.from(getContext()), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
        inflate.bFix.setOnClickListener(view -> handleFixClick(this, view));
        // The binding must be stored before the setters below run, because each setter reads this
        // field.
        this.binding = inflate;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.BackgroundWorkTipView, defStyle, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026ew, defStyle, 0\n        )");
        // getString returns null when the attribute is absent from the XML, so the title and
        // description can start out null.
        setTitle(typedArray.getString(Styleables.BackgroundWorkTipView_title));
        setDescription(typedArray.getString(Styleables.BackgroundWorkTipView_description));
        // Every instance starts in the unfixed state: a close icon tinted with the error color and
        // a visible fix button.
        setOk(false);
        // Recycle only after both reads, because the array must not be used once it has been
        // returned.
        typedArray.recycle();
    }

    public final String getDescription() {
        return this.descriptionHtml;
    }

    public final Function0<Unit> getOnFixClickedListener() {
        return this.onFixClickedListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String value) {
        BackgroundWorkTipViewBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.tvDescription.setText(value);
        this.descriptionHtml = value;
    }

    public final void setOk(boolean value) {
        int color;
        BackgroundWorkTipViewBinding currentBinding = this.binding;
        BackgroundWorkTipViewBinding checkedBinding = null;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        ImageView imageView = currentBinding.ivStatus;
        if (value) {
            ColorResolver colorResolver = ColorResolver.INSTANCE;
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The colors are resolved from theme attributes through the icon's own context, so the
            // tint follows the active theme.
            color = colorResolver.getColor(context, androidx.appcompat.R.attr.colorPrimary);
        } else {
            ColorResolver colorResolver = ColorResolver.INSTANCE;
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            color = colorResolver.getColor(context, androidx.appcompat.R.attr.colorError);
        }
        // The color filter replaces the drawable's own colors with the resolved theme color.
        imageView.setColorFilter((int) color);
        imageView.setImageResource(value ? Drawables.ic_baseline_check_24 : Drawables.ic_baseline_close_24);
        BackgroundWorkTipViewBinding latestBinding = this.binding;
        if (latestBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            checkedBinding = latestBinding;
        }
        View fixButton = checkedBinding.bFix;
        Intrinsics.checkNotNullExpressionValue(fixButton, "binding.bFix");
        // The fix button is only shown while the tip is not satisfied
        int visibility = 0;
        // Trace: when value is true, value ^ true is false; negated, that is true, so visibility
        // becomes 8 (GONE). When value is false, visibility stays 0 (VISIBLE).
        if (!(value ^ true)) {
            visibility = 8;
        }
        fixButton.setVisibility(visibility);
        this.ok = value;
    }

    public final void setOnFixClickedListener(Function0<Unit> value) {
        this.onFixClickedListener = value;
    }

    public final void setTitle(String value) {
        BackgroundWorkTipViewBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        currentBinding.tvTitle.setText(value);
        this.title = value;
    }
}
