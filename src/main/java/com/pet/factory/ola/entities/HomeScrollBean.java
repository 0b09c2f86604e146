/*
 * Holds two independent string lists, list and imageList, inside a nested data class. Nothing ties
 * their lengths or positions together, so a caller pairing them by index must check both sizes.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class HomeScrollBean {

    public static class HomeScrollData {
        private List<String> list;
        private List<String> imageList;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }
}
