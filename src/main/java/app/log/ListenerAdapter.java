/*
 * Adapts a Kotlin one-argument function to PlaceholderLinks.LinkListener, passing the clicked
 * placeholder name to it after checking that name for null.
 */
package app.log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListenerAdapter implements PlaceholderLinks.LinkListener {
    public final Function1 listener;

    public ListenerAdapter(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public void onLinkClick(String placeholderName) {
        Intrinsics.checkNotNullParameter(placeholderName, "placeholderName");

        listener.invoke(placeholderName);
    }
}
