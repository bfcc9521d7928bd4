/*
 * Empty Fragment subclass with no views, state or behavior.
 */
package net.garvotec.android.apps.reborn.activities.fragments;

import android.app.Fragment;

public class BuyProFragment extends Fragment {
}
