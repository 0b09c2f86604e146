/*
 * Six user-side order actions, each passing only parentPosition: confirm, cancel, complete, more
 * info, republish and complaint.
 */
package com.pet.factory.ola.callback;

public interface OnUserOrderListener {

    void onUserConfirmOrder(int parentPosition);

    void onUserCancelOrder(int parentPosition);

    void onUserComplateOrder(int parentPosition);

    void onUserOrderMoreMsg(int parentPosition);

    void onUserRepublishOrder(int parentPosition);

    void onUserComplaintOrder(int parentPosition);
}
