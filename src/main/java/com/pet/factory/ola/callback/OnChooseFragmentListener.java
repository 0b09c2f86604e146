/*
 * Callback passing an int position to pick a fragment.
 */
package com.pet.factory.ola.callback;

public interface OnChooseFragmentListener {

    void onChoose(int position);
}
