/*
 * Callback delivering a list of UserInfo.Pet entries as the choice result.
 */
package com.pet.factory.ola.callback;

import com.pet.factory.ola.entities.UserInfo;

import java.util.List;

public interface OnPopChoosePetListener {

    void onChooseResult(List<UserInfo.Pet> mList);
}
