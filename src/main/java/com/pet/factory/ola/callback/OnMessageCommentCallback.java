/*
 * Three position callbacks, one each for header, footer and child rows.
 */
package com.pet.factory.ola.callback;

public interface OnMessageCommentCallback {

    void onHeader(int position);

    void onFooter(int position);

    void onChild(int position);
}
