package com.pet.factory.ola.callback;

/**
 * Returns the chosen text together with its RecyclerView position.
 */
public interface OnChoiceListener {
    /**
     *  选择回调方法
     *
     * @param choice 选择的内容
     * @param position recycleview的position
     */
    void onChoice(String choice, int position);
}
