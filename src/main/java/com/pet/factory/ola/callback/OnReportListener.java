/*
 * Two callbacks with no arguments, one for report and one for delete.
 */
package com.pet.factory.ola.callback;

public interface OnReportListener {

    void onReport();

    void onDelete();
}
