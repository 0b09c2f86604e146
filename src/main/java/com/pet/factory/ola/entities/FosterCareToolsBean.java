/*
 * Groups nested holders for two lists of text entries, one under catList and one under dogList,
 * each entry carrying only a content string. The outer class holds no state; callers create and
 * fill the nested static classes directly.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class FosterCareToolsBean {

    public static class FosterCareToolsData {
        private List<PetTools> catList;
        private List<PetTools> dogList;

        public List<PetTools> getCatList() {
            return catList;
        }

        public void setCatList(List<PetTools> catList) {
            this.catList = catList;
        }

        public List<PetTools> getDogList() {
            return dogList;
        }

        public void setDogList(List<PetTools> dogList) {
            this.dogList = dogList;
        }
    }

    public static class PetTools {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
