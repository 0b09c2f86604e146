/*
 * View contract adding one callback, oneTopic, that receives a StandardBean result.
 */
package com.pet.factory.ola.mvpview;

import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.entities.StandardBean;

public interface CommunityChildView extends BaseView {
    void oneTopic(StandardBean standardBean);
}
