/*
 * View contract adding one callback, allQuestion, that receives a QuestionBean.
 */
package com.pet.factory.ola.mvpview;

import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.entities.QuestionBean;

public interface AnswerView extends BaseView {
    void allQuestion(QuestionBean questionBean);
}
