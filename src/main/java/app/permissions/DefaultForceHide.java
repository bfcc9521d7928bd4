package app.permissions;

import n8.a_2;

import o8.o_2;

/**
 * Default forceHide that always answers false.
 */
public final class DefaultForceHide extends o_2 implements a_2 {
    public static final DefaultForceHide INSTANCE = new DefaultForceHide();

    public DefaultForceHide() {
        super(0);
    }

    @Override
    public final Boolean b() {
        return false;
    }
}
