package app.html;

import android.text.Html;
import android.text.Spanned;

public final class HtmlFormatter {

    private HtmlFormatter() {
    }

    /** The HTML text as styled text; flags as Html.fromHtml takes them. */
    public static Spanned format(String html, int flags) {
        return Html.fromHtml(html, flags);
    }
}
