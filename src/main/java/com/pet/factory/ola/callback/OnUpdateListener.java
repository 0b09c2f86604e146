/*
 * Callback with a single onUpdate method and no data passed.
 */
package com.pet.factory.ola.callback;

public interface OnUpdateListener {
    void onUpdate();
}
