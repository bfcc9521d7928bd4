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

import k7.v_2;

import tipresources.Drawables;
import tipresources.Styleables;

import x7.k_2;

/**
 * A tip row with a title, a description, a status icon and a fix button whose clicks go to an
 * optional listener.
 */
public final class BackgroundWorkTipView extends ConstraintLayout {
    public BackgroundWorkTipViewBinding binding;
    public w7.a_2<v_2> onFixClickedListener;
    public boolean ok;
    public String descriptionHtml;
    public String title;

    public BackgroundWorkTipView(Context context) {
        super(context);
        k_2.e(context, "context");
        init(null, 0);
    }

    public BackgroundWorkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        k_2.e(context, "context");
        k_2.e(attrs, "attrs");
        init(attrs, 0);
    }

    public BackgroundWorkTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        k_2.e(context, "context");
        k_2.e(attrs, "attrs");
        init(attrs, defStyle);
    }

    public static void handleFixClick(BackgroundWorkTipView tipView, View view) {
        dispatchFixClick(tipView, view);
    }

    public static final void dispatchFixClick(BackgroundWorkTipView tipView, View view) {
        k_2.e(tipView, "this$0");
        w7.a_2<v_2> onFixClickedListener = tipView.onFixClickedListener;
        // With no listener set, a click on the fix button does nothing.
        if (onFixClickedListener != null) {
            onFixClickedListener.c();
        }
    }

    /**
     * The binding must be assigned before setTitle, setDescription and setOk, because all three
     * read it.
     */
    public final void init(AttributeSet attrs, int defStyle) {
        BackgroundWorkTipViewBinding inflate = BackgroundWorkTipViewBinding.inflate(LayoutInflater.from(getContext()), this);
        k_2.d(inflate, "inflate(LayoutInflater.from(context), this)");
        // The lambda reads the listener field at click time, so a listener set after construction
        // still receives clicks.
        inflate.bFix.setOnClickListener(view -> handleFixClick(this, view));
        this.binding = inflate;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.BackgroundWorkTipView, defStyle, 0);
        k_2.d(typedArray, "context.obtainStyledAttr\u2026ew, defStyle, 0\n        )");
        setTitle(typedArray.getString(Styleables.BackgroundWorkTipView_title));
        setDescription(typedArray.getString(Styleables.BackgroundWorkTipView_description));
        // Every tip starts as not OK, with the error-coloured cross and a visible fix button,
        // until a caller passes true.
        setOk(false);
        // Attribute values are read before the array is recycled. It must not be used after this
        // call.
        typedArray.recycle();
    }

    public final String getDescription() {
        return this.descriptionHtml;
    }

    public final w7.a_2<v_2> getOnFixClickedListener() {
        return this.onFixClickedListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String value) {
        BackgroundWorkTipViewBinding currentBinding = this.binding;
        if (currentBinding == null) {
            k_2.o("binding");
            currentBinding = null;
        }
        currentBinding.tvDescription.setText(value);
        this.descriptionHtml = value;
    }

    /**
     * True shows a check tinted with colorPrimary and hides the fix button. False shows a cross
     * tinted with colorError and shows the button. The flag is stored last.
     */
    public final void setOk(boolean value) {
        int color;
        BackgroundWorkTipViewBinding currentBinding = this.binding;
        BackgroundWorkTipViewBinding checkedBinding = null;
        if (currentBinding == null) {
            k_2.o("binding");
            currentBinding = null;
        }
        ImageView imageView = currentBinding.ivStatus;
        if (value) {
            ColorResolver colorResolver = ColorResolver.INSTANCE;
            Context context = imageView.getContext();
            k_2.d(context, "context");
            color = colorResolver.getColor(context, c.a_2.colorPrimary);
        } else {
            ColorResolver colorResolver = ColorResolver.INSTANCE;
            Context context = imageView.getContext();
            k_2.d(context, "context");
            color = colorResolver.getColor(context, c.a_2.colorError);
        }
        imageView.setColorFilter((int) color);
        imageView.setImageResource(value ? Drawables.ic_baseline_check_24 : Drawables.ic_baseline_close_24);
        BackgroundWorkTipViewBinding latestBinding = this.binding;
        if (latestBinding == null) {
            k_2.o("binding");
        } else {
            checkedBinding = latestBinding;
        }
        View fixButton = checkedBinding.bFix;
        k_2.d(fixButton, "binding.bFix");
        // The fix button is only shown while the tip is not satisfied
        int visibility = 0;
        // The condition equals value. 8 is GONE, which also removes the button from the layout. 0
        // is VISIBLE.
        if (!(value ^ true)) {
            visibility = 8;
        }
        fixButton.setVisibility(visibility);
        this.ok = value;
    }

    public final void setOnFixClickedListener(w7.a_2<v_2> value) {
        this.onFixClickedListener = value;
    }

    public final void setTitle(String value) {
        BackgroundWorkTipViewBinding currentBinding = this.binding;
        if (currentBinding == null) {
            k_2.o("binding");
            currentBinding = null;
        }
        currentBinding.tvTitle.setText(value);
        this.title = value;
    }
}
