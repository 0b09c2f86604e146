/*
 * View contract with four callbacks: onSearchAll takes the whole SearchBean, while onUser,
 * onDymanic and onQuestions each take a nested data type from UserBean, DymanicBean or
 * QuestionBean.
 */
package com.pet.factory.ola.mvpview;

import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;

public interface SearchView extends BaseView {
    void onSearchAll(SearchBean searchBean);
    void onUser(UserBean.UserData userData);
    void onDymanic(DymanicBean.DymanicData dymanicBean);
    void onQuestions(QuestionBean.QuestionSec questionSec);
}
