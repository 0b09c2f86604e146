/*
 * Listener reporting an attention toggle as a list position and a boolean flag.
 */
package com.pet.factory.ola.callback;

public interface OnAttentionListener {

    void onAttention(int position, boolean b);
}
