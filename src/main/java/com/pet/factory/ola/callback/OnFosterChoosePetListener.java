/*
 * Reports a pet selection change: the list position, whether the pet is chosen, and the FosterPet.
 */
package com.pet.factory.ola.callback;

import com.pet.factory.ola.entities.FosterPet;

/**
 *  寄养宠物的宠物选择
 */
public interface OnFosterChoosePetListener {

    void onFosterChoosePet(int position, boolean chosePet, FosterPet pet);
}
