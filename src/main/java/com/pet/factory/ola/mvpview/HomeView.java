/*
 * View contract with three callbacks that receive a PetKnowledgeBean, a BannerBean and a
 * QuestionBean, each delivered through its own method.
 */
package com.pet.factory.ola.mvpview;

import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.entities.QuestionBean;

public interface HomeView extends BaseView {
    void onPetKnowledge(PetKnowledgeBean knowledgeBean);
    void onBannerImag(BannerBean bannerBean);
    void allQuestion(QuestionBean questionBean);
}
