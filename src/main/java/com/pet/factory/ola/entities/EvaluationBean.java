/*
 * Holds evaluation entries inside an EvaluationData wrapper; EvaluationBean itself has no fields
 * and only scopes the two nested types. Each Evaluation keeps text, a creation time string, a
 * family name, an int goodReputation and a list of cover image strings.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class EvaluationBean {

    public static class EvaluationData {
        private List<Evaluation> list;

        public List<Evaluation> getList() {
            return list;
        }

        public void setList(List<Evaluation> list) {
            this.list = list;
        }
    }

    public static class Evaluation {
        private String content;
        private String createTime;
        private String familyName;
        /**
         * Primitive int: reads 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int goodReputation;
        /**
         * Unlike FosterCare.coverImage, which is one String, this is a List of Strings and must be
         * indexed before use.
         */
        private List<String> coverImage;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public int getGoodReputation() {
            return goodReputation;
        }

        public void setGoodReputation(int goodReputation) {
            this.goodReputation = goodReputation;
        }

        public List<String> getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(List<String> coverImage) {
            this.coverImage = coverImage;
        }
    }
}
