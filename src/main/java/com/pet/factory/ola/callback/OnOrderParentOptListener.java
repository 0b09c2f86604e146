/*
 * The same nine order actions as the single-list listener, each also taking a parentPosition, so a
 * handler can find the entry by its outer and inner index together.
 */
package com.pet.factory.ola.callback;

/**
 * 订单操作选择
 *
 */
public interface OnOrderParentOptListener {

    void onConfirmOrder(String str, int parentPosition, int position);

    void onCancelOrder(String str, int parentPosition, int position);

    void onUpdateOrder(String str, int parentPosition, int position);

    void onComplateOrder(String str, int parentPosition, int position);

    void onAgainOrder(String str, int parentPosition, int position);

    void onEvaluationOrder(String str, int parentPosition, int position);

    void onMoreOpt(String str, int parentPosition, int position);

    void onItemClick(String str, int parentPosition, int position);

    void onUserDetail(String str, int parentPosition, int position);
}
