/*
 * Shows a view's text in upper case using the locale from the resources configuration, without
 * changing the stored text. Null passes through as null, and focus changes do nothing.
 */
package app.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class UppercaseTransformation implements TransformationMethod {
    public Locale locale;

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public UppercaseTransformation(Context context) {
        // The locale is read only once, so a later configuration change does not reach this
        // instance.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        if (charSequence == null) {
            return null;
        }
        return charSequence.toString().toUpperCase(this.locale);
    }
}
