/*
 * View callback pair: onSuccess gets a result string, onFailure a message.
 */
package com.pet.factory.ola.base;

public interface BaseView {

    void onSuccess(String result);

    void onFailure(String msg);
}
