/*
 * Models a list of named entries, each with a name, an image string and a uri string, behind three
 * wrapper levels. The outer class carries a data field, so the path is
 * getData().getChannel().getList(), and any unset level returns null.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class PetKnowledgeBean {
    private PetKnowledgeData data;

    public PetKnowledgeData getData() {
        return data;
    }

    public void setData(PetKnowledgeData data) {
        this.data = data;
    }

    public static class PetKnowledgeData {
        /**
         * channel holds a PetKnowledgePage, the object that wraps the entry list, not a single
         * entry.
         */
        private PetKnowledgePage channel;

        public PetKnowledgePage getChannel() {
            return channel;
        }

        public void setChannel(PetKnowledgePage channel) {
            this.channel = channel;
        }
    }

    public static class PetKnowledgePage {
        private List<PetKnowledge> list;

        public List<PetKnowledge> getList() {
            return list;
        }

        public void setList(List<PetKnowledge> list) {
            this.list = list;
        }
    }

    public static class PetKnowledge {
        private String name;
        private String image;
        /**
         * uri is stored as given; it is not parsed or validated here.
         */
        private String uri;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}
