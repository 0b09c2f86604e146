// Stand-in for citypicker (com.zaaach.citypicker), not served by any registry: a city shown in the picker's hot-city section.
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
