/*
 * Holds banner data as a chain BannerBean, BannerData, list of PetBanner, each PetBanner carrying
 * one picture string. Reaching a picture takes getData().getPetBanners().get(i).getPicture(), and
 * each step yields null when unset.
 */
package com.pet.factory.ola.entities;

import java.util.List;

public class BannerBean {
    private BannerData data;

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }

    public static class BannerData {
        private List<PetBanner> petBanners;

        public List<PetBanner> getPetBanners() {
            return petBanners;
        }

        public void setPetBanners(List<PetBanner> petBanners) {
            this.petBanners = petBanners;
        }
    }

    public static class PetBanner {
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
