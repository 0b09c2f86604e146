/*
 * Static helpers that read and write org.json objects, arrays and plain maps without throwing:
 * each getter catches every exception and returns the caller's default (or null), so a missing
 * key, a wrong type and a null container all look the same to the caller. The array getters fetch
 * element i and, when it is a JSONObject, hand it to the matching object getter. getString,
 * getBoolean, getInt, getLong and getDuoble retry with the lower-cased key, while the get and
 * getFloat overloads use the key exactly as given.
 */
package com.pet.factory.ola.utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * The write is skipped when field is null or empty or value is null, so an existing entry
     * under field stays unchanged; a failing put is silently ignored.
     */
    public static void setObj(JSONObject json, String field, Object value) {
        try {
            if (field == null || field.equals("")) {
                return;
            }
            if (value == null) {
                return;
            }
            json.put(field, value);
        } catch (Exception e) {
        }
    }

    public static JSONObject getJsonObj(int i, JSONArray jsonArray) {
        try {
            return jsonArray.getJSONObject(i);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJsonArray(String name, JSONObject jsonObject) {
        try {
            if (!jsonObject.has(name)) {
                return null;
            }
            return jsonObject.getJSONArray(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A non-object element is returned as its toString, so for an array of strings name is
     * ignored; an index out of range lands in the catch and returns def.
     */
    public static String getStringByArray(String name, String def, int i, JSONArray jsonArray) {
        try {
            Object object = jsonArray.get(i);
            if (object instanceof JSONObject) {
                return getString(name, def, (JSONObject) object);
            }
            return object.toString();
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Differs from getStringByArray only in using get, which stringifies any value type and skips
     * the lower-case retry.
     */
    public static String getByArray(String name, String def, int i, JSONArray jsonArray) {
        try {
            Object object = jsonArray.get(i);
            if (object instanceof JSONObject) {
                return get((JSONObject) object, name, def);
            }
            return object.toString();
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Unlike the string variants, a non-object element yields def rather than being converted. The
     * object's value goes through get(JSONObject, String, int), so "7" and 7 both give 7, but 7.5
     * fails parsing and gives def.
     */
    public static int getIntByArray(String name, int def, int i, JSONArray jsonArray) {
        try {
            Object object = jsonArray.get(i);
            if (object instanceof JSONObject) {
                return get((JSONObject) object, name, def);
            }
        } catch (Exception e) {

        }
        return def;
    }

    public static double getDoubleByArray(String name, double def, int i, JSONArray jsonArray) {
        try {
            Object object = jsonArray.get(i);
            if (object instanceof JSONObject) {
                return getDuoble(name, def, (JSONObject) object);
            }
        } catch (Exception e) {

        }
        return def;
    }

    public static boolean getBooleanByArray(String name, boolean def, int i, JSONArray jsonArray) {
        try {
            Object object = jsonArray.get(i);
            if (object instanceof JSONObject) {
                return getBoolean(name, def, (JSONObject) object);
            }
        } catch (Exception e) {

        }
        return def;
    }

    /**
     * Builds a debug string such as "[a=1][b=x]" for args "a,b". Keys are not trimmed, so "a, b"
     * looks up " b". A key whose lookup throws is left out, and a null args gives an empty string.
     */
    public static String getShowString(JSONObject json, String args) {
        String str = "";
        try {
            String[] arg = args.split(",");
            for (String string : arg) {
                try {
                    str += "[" + string + "=" + json.get(string) + "]";
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Copies the value to the new key and keeps the old key, so both names hold the same value
     * afterwards.
     */
    public static void reNameKey(String old, String name, JSONObject json) {
        try {
            if (json.has(old)) {
                json.put(name, json.get(old));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries name first and only then its lower-case form, so when both "Name" and "name" are
     * present the exact key wins.
     */
    public static String getString(String name, String def, JSONObject json) {
        try {
            if (json.has(name)) {
                return json.getString(name);
            }
            if (json.has(name.toLowerCase())) {
                return json.getString(name.toLowerCase());
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static String getString(String key, String def, Map map) {
        try {
            Object str = map.get(key);
            if (str == null) {
                return def;
            } else {
                return str.toString();
            }
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean getBoolean(String name, boolean def, JSONObject json) {
        try {
            if (json.has(name)) {
                return json.getBoolean(name);
            }
            if (json.has(name.toLowerCase())) {
                return json.getBoolean(name.toLowerCase());
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static int getInt(String name, int def, JSONObject json) {
        try {
            if (json.has(name)) {
                return json.getInt(name);
            }
            if (json.has(name.toLowerCase())) {
                return json.getInt(name.toLowerCase());
            }
        } catch (Exception e) {
        }
        return def;
    }

    /**
     * Parses the value's text, so "5" and Integer 5 give 5, while "5.0" fails and gives def.
     */
    public static int getInt(String key, int def, Map map) {
        try {
            Object i = map.get(key);
            if (i == null) {
                return def;
            } else {
                return Integer.parseInt(i.toString());
            }
        } catch (Exception e) {
            return def;
        }
    }

    public static long getLong(String name, long def, JSONObject json) {
        try {
            if (json.has(name)) {
                return json.getLong(name);
            }
            if (json.has(name.toLowerCase())) {
                return json.getLong(name.toLowerCase());
            }
        } catch (Exception e) {
        }
        return def;
    }

    /**
     * Casts instead of parsing: only a Long value is returned, and an Integer or a String such as
     * "5" throws ClassCastException and falls back to def.
     */
    public static long getLong(String key, long def, Map map) {
        try {
            Object i = map.get(key);
            if (i == null) {
                return def;
            } else {
                return (Long) i;
            }
        } catch (Exception e) {
            return def;
        }
    }

    public static double getDuoble(String name, double def, JSONObject json) {
        try {
            if (json.has(name)) {
                return json.getDouble(name);
            }
            if (json.has(name.toLowerCase())) {
                return json.getDouble(name.toLowerCase());
            }
        } catch (Exception e) {
        }
        return def;
    }

    public static double getDuoble(String key, double def, Map map) {
        try {
            Object i = map.get(key);
            if (i == null) {
                return def;
            } else {
                return Double.parseDouble(i.toString());
            }
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * With org.json a JSON null is stored as JSONObject.NULL, so this returns the text "null"
     * rather than def.
     */
    public static String get(JSONObject json, String name, String def) {
        try {
            if (!json.has(name)) {
                return def;
            }
            Object str = json.get(name);
            if (str == null) {
                return def;
            } else {
                return str.toString();
            }
        } catch (Exception e) {
            return def;
        }
    }

    public static Object get(JSONObject json, String name) {
        try {
            if (!json.has(name)) {
                return null;
            }
            Object tag = json.get(name);
            if (tag == null) {
                return null;
            } else {
                return tag;
            }
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Parses the value's text, so a stored 3 or "3" gives 3. A stored 3.0 becomes "3.0", which
     * Integer.parseInt rejects, so def is returned.
     */
    public static int get(JSONObject json, String name, int def) {

        try {
            if (!json.has(name)) {
                return def;
            }
            Object str = json.get(name);
            if (str == null) {
                return def;
            } else {
                return Integer.parseInt(str.toString());
            }
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Float.parseFloat accepts both "2" and "2.5"; non-numeric text such as "abc" throws and
     * returns def.
     */
    public static float getFloat(JSONObject json, String name, float def) {

        try {
            if (!json.has(name)) {
                return def;
            }
            Object str = json.get(name);
            if (str == null) {
                return def;
            } else {
                return Float.parseFloat(str.toString());
            }
        } catch (Exception e) {
            return def;
        }
    }

}
