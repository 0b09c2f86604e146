/*
 * Single-method callback, invoked with no arguments, for a back action.
 */
package com.pet.factory.ola.callback;

public interface OnBackListener {
    void onBack();
}
