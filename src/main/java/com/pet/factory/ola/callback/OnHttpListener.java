/*
 * Generic result callback: success carries a typed value and failure a message string.
 */
package com.pet.factory.ola.callback;

/**
 * http请求结果集的回调接口
 *
 */
public interface OnHttpListener<T> {

    void success(T t);

    void failure(String msg);
}
