/*
 * Generic view contract whose single callback, onDymanic, receives a value of type T.
 */
package com.pet.factory.ola.mvpview;

import com.pet.factory.ola.base.BaseView;

public interface DymanicView<T> extends BaseView {
    void onDymanic(T dymanicBean);
}
