/*
 * Callback set of nine order actions, from confirm and cancel through evaluation and user detail,
 * each receiving a string plus the list position it applies to.
 */
package com.pet.factory.ola.callback;

/**
 * 订单操作选择
 *
 */
public interface OnOrderOptionListener {

    void onConfirmOrder(String str, int position);

    void onCancelOrder(String str, int position);

    void onUpdateOrder(String str, int position);

    void onComplateOrder(String str, int position);

    void onAgainOrder(String str, int position);

    void onEvaluationOrder(String str, int position);

    void onMoreOpt(String str, int position);

    void onItemClick(String str, int position);

    void onUserDetail(String str, int position);
}
