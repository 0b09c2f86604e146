/*
 * Callback with no arguments, fired on a touch of search.
 */
package com.pet.factory.ola.callback;

public interface OnTouchSearchListener {

    void onTouchSearch();
}
