/*
 * Enumerates four purchase states: dialog, submitting, success and error, with no behavior
 * attached.
 */
package net.garvotec.android.commons.i18n.ui;

public enum PurchaseState {
    DIALOG,
    SUBMITTING,
    SUCCESS,
    ERROR
}
