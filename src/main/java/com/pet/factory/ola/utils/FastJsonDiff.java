package com.pet.factory.ola.utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FastJsonDiff {

    /**
     * The keys of json in their order, or null for no object.
     */
    public static List<String> getAllKey(JSONObject json) {
        if (json == null) {
            return null;
        }
        List<String> keys = new ArrayList<>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return keys;
    }
}
