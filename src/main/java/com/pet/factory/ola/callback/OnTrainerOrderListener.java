/*
 * Five trainer-side order actions (accept, ignore, communicate, complete and cancel), each passing
 * only the parent list position.
 */
package com.pet.factory.ola.callback;

public interface OnTrainerOrderListener {

    void onTrainerAcceptOrder(final int parentPosition);

    void onTrainerIgnoreOrder(final int parentPosition);

    void onTrainerCommunicate(final int parentPosition);

    void onTrainerComplatOrdere(final int parentPosition);

    void onTrainerCancelOrder(final int parentPosition);
}
