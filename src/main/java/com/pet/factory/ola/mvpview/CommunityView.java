/*
 * Marker view contract that adds no methods beyond those of BaseView.
 */
package com.pet.factory.ola.mvpview;

import com.pet.factory.ola.base.BaseView;

public interface CommunityView extends BaseView {
}
