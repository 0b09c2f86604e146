/*
 * Callback handing over a map from integer keys to boolean selection flags.
 */
package com.pet.factory.ola.callback;

import java.util.Map;

public interface OnChoosePetListener {

    void onChoosePet(Map<Integer, Boolean> map);
}
