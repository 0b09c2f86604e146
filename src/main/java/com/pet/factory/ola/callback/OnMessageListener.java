/*
 * Two position callbacks, one for writing an answer and one for marking not interested.
 */
package com.pet.factory.ola.callback;

public interface OnMessageListener {
    void onWriteAnswer(int position);

    void onNotInsterested(int position);
}
