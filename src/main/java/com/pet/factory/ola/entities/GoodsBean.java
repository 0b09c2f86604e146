/*
 * Models a product listing as three nested levels: GoodsData wraps a GoodsPage, which wraps a list
 * of Goods, each with a name, an image string and a price string. Reaching the first item's name
 * takes getGoodsList().getList().get(0).getGoodsName(), and any level left unset returns null.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class GoodsBean {

    public static class GoodsData {
        private GoodsPage goodsList;

        public GoodsPage getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(GoodsPage goodsList) {
            this.goodsList = goodsList;
        }
    }

    public static class GoodsPage {
        private List<Goods> list;

        public List<Goods> getList() {
            return list;
        }

        public void setList(List<Goods> list) {
            this.list = list;
        }
    }

    public static class Goods {
        private String goodsName;
        private String image;
        /**
         * lowPrice is stored as a string, so sorting or comparing prices needs parsing first.
         */
        private String lowPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(String lowPrice) {
            this.lowPrice = lowPrice;
        }
    }
}
