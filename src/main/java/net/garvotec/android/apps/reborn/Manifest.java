/*
 * Declares the app's custom permission names as string constants, grouped under a nested
 * permission class.
 */
package net.garvotec.android.apps.reborn;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "net.garvotec.android.apps.reborn.pro.permission.C2D_MESSAGE";
        public static final String UNLOCK = "net.garvotec.android.apps.reborn.pro.UNLOCK";
    }
}
