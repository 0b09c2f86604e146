/*
 * Callback carrying the position of a message whose comment action fired.
 */
package com.pet.factory.ola.callback;

public interface OnMessageCommentListener {

    void onMessageCommemt(int position);
}
