/*
 * Callback with no arguments, fired for a comment action.
 */
package com.pet.factory.ola.callback;

public interface OnCommentListener {

    void onComment();
}
