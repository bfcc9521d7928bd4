/*
 * showDropDown takes an anchor and an inflater but throws UnsupportedOperationException on every
 * call.
 */
package net.garvotec.android.apps.reborn.utils;

import android.view.LayoutInflater;
import android.view.View;

public class DropDownMenuUtils {
    public static View showDropDown(View anchor, LayoutInflater layoutInflater) {
        throw new UnsupportedOperationException("Probably not implemented...");
    }
}
