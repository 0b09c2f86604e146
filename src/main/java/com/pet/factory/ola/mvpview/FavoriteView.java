/*
 * View contract adding one callback, favoriteResult, that receives a FavoriteBean result.
 */
package com.pet.factory.ola.mvpview;

import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.entities.FavoriteBean;

public interface FavoriteView extends BaseView {
    void favoriteResult(FavoriteBean favoriteBean);

}
