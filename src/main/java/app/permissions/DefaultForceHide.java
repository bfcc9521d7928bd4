/*
 * Supplies one shared zero-argument function that always returns false; bindDefault uses it so the
 * permission prompt is never forced hidden.
 */
package app.permissions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultForceHide extends Lambda implements Function0 {
    public static final DefaultForceHide INSTANCE = new DefaultForceHide();

    public DefaultForceHide() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
