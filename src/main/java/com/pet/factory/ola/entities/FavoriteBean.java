/*
 * Holds one FavoriteData object, reached through the outer data field, whose three lists carry
 * elements typed by QuestionBean.Question, DymanicBean.PetRelease and AnswerBean.Answer. The field
 * stays null until setData is called.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class FavoriteBean {
    private FavoriteData data;

    public FavoriteData getData() {
        return data;
    }

    public void setData(FavoriteData data) {
        this.data = data;
    }

    /**
     * The list fields have no access modifier, so code in this package can read or replace them
     * without the setters. Either way, the bean stores and hands back the caller's own list
     * instance, not a copy.
     */
    public static class FavoriteData{
        List<QuestionBean.Question> petQuestionslist;
        List<DymanicBean.PetRelease> petReleaselist;
        List<AnswerBean.Answer> petAnswerPageInfo;

        public List<QuestionBean.Question> getPetQuestionslist() {
            return petQuestionslist;
        }

        public void setPetQuestionslist(List<QuestionBean.Question> petQuestionslist) {
            this.petQuestionslist = petQuestionslist;
        }

        public List<DymanicBean.PetRelease> getPetReleaselist() {
            return petReleaselist;
        }

        public void setPetReleaselist(List<DymanicBean.PetRelease> petReleaselist) {
            this.petReleaselist = petReleaselist;
        }

        public List<AnswerBean.Answer> getPetAnswerPageInfo() {
            return petAnswerPageInfo;
        }

        public void setPetAnswerPageInfo(List<AnswerBean.Answer> petAnswerPageInfo) {
            this.petAnswerPageInfo = petAnswerPageInfo;
        }
    }


}
