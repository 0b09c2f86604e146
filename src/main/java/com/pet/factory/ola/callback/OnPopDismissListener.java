/*
 * Callback with no arguments, fired when a popup is dismissed.
 */
package com.pet.factory.ola.callback;

public interface OnPopDismissListener {

    void onPopDismiss();
}
