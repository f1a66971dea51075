/*
 * Callback pair for asynchronous requests: it delivers a typed result on success or a message on
 * failure.
 */
package com.galrobex.yasmart.model;

public interface RequestResultListener<T> {

    void onSuccess(T t);

    void onError(String msg);
}
