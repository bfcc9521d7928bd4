/*
 * Clickable span over a placeholder value that reports the placeholder name to a listener held
 * through a SoftReference, so the span alone does not keep the listener alive.
 */
package app.log;

import android.text.style.ClickableSpan;
import android.view.View;

import java.lang.ref.SoftReference;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderSpan extends ClickableSpan {
    public final SoftReference<PlaceholderLinks.LinkListener> reference;
    public final String placeholderName;

    public PlaceholderSpan(SoftReference<PlaceholderLinks.LinkListener> reference, String placeholderName) {
        this.reference = reference;
        this.placeholderName = placeholderName;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");

        widget.invalidate();
        // A null reference means no listener was supplied; a cleared one means the listener was
        // collected, which is logged instead of called.
        if (reference == null) return;
        PlaceholderLinks.LinkListener listener = reference.get();
        if (listener != null) {
            listener.onLinkClick(placeholderName);
        } else {
            Logger2.wtf("Link listener reference is null");
        }
    }
}
