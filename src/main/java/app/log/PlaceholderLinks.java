package app.log;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.lang.ref.SoftReference;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * String resource can pass templates in format like
 * "$placeholder_name$ and second and $second_placeholder$"
 * and build SpannableStringBuilder object with all occurrences of $...$
 * placeholders be replaced with corresponding values located in map and
 * applied ClickableSpan to them.
 */
public final class PlaceholderLinks {
    public final static PlaceholderLinks INSTANCE = new PlaceholderLinks();


    /**
     * Receives the name of the clicked placeholder, without the dollar signs.
     */
    public interface LinkListener {
        void onLinkClick(String placeholderName);
    }

    /**
     * Assume for some string values like so:
     * "Some text $placeholder$ second text"
     * and passing map("placeholder" -> "Placeholder value")
     * the placeholder will be replaced with
     * "Some text Placeholder value second text"
     * where "Placeholder value" is clickable and underlined.
     *
     * @param pattern      collected placeholder name
     * @param params       pairs of <name> => <value> to be specified in place of placeholders
     * @param base         text builder the value is appended to
     * @param listener     listener for clicks
     * @param offset       position of the placeholder in the source text, applied on each <pre>base.setSpan</pre> call
     * @param lengthCalibr length calibration to be applied to base text length on each replace
     * @return <placeholder_name> => text_value that was inserted from "params"
     */
    public final Pair<String, String> appendPlaceholder(
            StringBuilder pattern,
            Map<String, String> params,
            SpannableStringBuilder base,
            @Nullable LinkListener listener,
            int offset,
            int lengthCalibr) {
        final String name = pattern.toString();
        Intrinsics.checkNotNullExpressionValue(name, "toString(...)");
        // Every placeholder in the resource needs an entry in params, and a missing one throws
        // IllegalArgumentException.
        final String value = params.get(name);
        if (value == null) {
            throw new IllegalArgumentException(
                    "Unable to find value for placeholder '" + name + "', locale: " + Locale.getDefault());
        }
        base.append(value);

        // The spans hold the listener only softly and do not keep it alive. A null listener gives
        // spans whose clicks do nothing.
        final SoftReference<LinkListener> ref;
        if (listener != null) {
            ref = new SoftReference<>(listener);
        } else {
            ref = null;
        }
        // offset + lengthCalibr must equal base's length before the append above, so that both
        // spans cover exactly the inserted value.
        base.setSpan(
                new PlaceholderSpan(ref, name),
                offset + lengthCalibr,
                offset + lengthCalibr + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        base.setSpan(
                new UnderlineSpan(),
                offset + lengthCalibr,
                lengthCalibr + value.length() + offset, 0);
        return new Pair<>(name, value);
    }

    /**
     * Assume input text containing $...$ placeholders
     *
     * @param resourceId resource containing text with $...$ placeholders
     * @param params     pairs of placeholder => value
     * @param listener   listener for clicks on matching placeholders
     * @return formatted text with matching ClickableSpan instances
     */
    public final Spannable buildLinkedText(
            Context context,
            @StringRes int resourceId,
            Map<String, String> params,
            @Nullable LinkListener listener) {
        final SpannableStringBuilder result = new SpannableStringBuilder();
        final String source = context.getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(source, "getString(...)");

        int lengthCalibr = 0;
        int offset = 0;
        int placeholderStart = 0;
        boolean placeholderDetected = false;
        StringBuilder plchldrBuilder = new StringBuilder();

        // The body runs before the length check, so the resource string must be non-empty, or
        // charAt(0) throws.
        do {
            final char ch = source.charAt(offset);
            if (ch == '$') {
                if (placeholderDetected) {
                    final Pair<String, String> pair = appendPlaceholder(plchldrBuilder, params, result, listener, placeholderStart, lengthCalibr);
                    // lengthCalibr is the result position minus the source position, and each
                    // placeholder shifts it by value length minus (name length + 2). For "Go $app$
                    // now $x$" with app -> "Maps", the first span is 3..7, lengthCalibr becomes
                    // -1, and "$x$" at source 13 starts at result 12.
                    lengthCalibr -= pair.component1().length() - pair.component2().length() + 2; // substracting two dollar signs
                    placeholderDetected = false;
                    plchldrBuilder = new StringBuilder();
                } else {
                    placeholderDetected = true;
                    // Source index of the opening $, later corrected by lengthCalibr.
                    placeholderStart = offset;
                }
            } else if (!placeholderDetected) {
                result.append(ch);
            } else {
                plchldrBuilder.append(ch);
            }
            ++offset;
        } while (offset < source.length());

        // Text after an unmatched opening $ stays in plchldrBuilder and is never appended.
        return result;
    }

    /**
     * Assume for some string resource like so:
     * <p>
     * "My app $app_name$ settings"
     * <p>
     * correctly formatted text with matching ClickableSpan instances applied
     * will be rendered within TextView.
     *
     * @param textView to render formatted text in
     * @param resId    resource containing text with $name$ placeholders
     * @param params   pairs of name => value for placeholders found in resource
     * @param listener listener for clicks on links
     */
    public final void setLinkedText(
            TextView textView,
            @StringRes int resId,
            Map<String, String> params,
            final Function1 listener) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(params, "values");
        Intrinsics.checkNotNullParameter(listener, "listener");

        applyLinkedText(textView, resId, params, new ListenerAdapter(listener));
    }

    public final void applyLinkedText(
            TextView text,
            @StringRes int resId,
            Map<String, String> params,
            @Nullable LinkListener listener) {
        Intrinsics.checkNotNullParameter(text, "textView");
        Intrinsics.checkNotNullParameter(params, "values");

        final Context context = text.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        final Spannable formatted = buildLinkedText(context, resId, params, listener);
        // Without a listener the text is set as a plain String, so neither link nor underline
        // spans are kept.
        if (listener == null) {
            text.setText(formatted.toString());
        } else {
            // Attached as a span so the text keeps the listener reachable as long as the links.
            formatted.setSpan(listener, 0, formatted.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            text.setText(formatted);
        }

        // A transparent highlight hides the tap color, and LinkMovementMethod is what delivers
        // taps to ClickableSpan.onClick.
        text.setHighlightColor(Color.TRANSPARENT);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setLinksClickable(true);
    }
}
