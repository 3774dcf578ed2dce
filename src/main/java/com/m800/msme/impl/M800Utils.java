/*
 * Converts between the engine's JNI string containers and Java or Android collections. A native
 * map is read through its key list: MSMEUtils.keys returns a StringList, fromStringList copies it
 * into a Java list, and each key is then looked up in the map. A null or empty input gives an
 * empty result rather than null.
 */
package com.m800.msme.impl;

import android.os.Bundle;

import com.m800.msme.jni.MSMEUtils;
import com.m800.msme.jni.StringList;
import com.m800.msme.jni.StringMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Commonly used utils.
 */

public class M800Utils {

    @Nonnull
    public static Bundle bundleFromStringMap(StringMap map) {
        Bundle bundle = new Bundle();

        if (map == null) {
            return bundle;
        } else if (map.isEmpty()) {
            return bundle;
        }

        StringList keys = MSMEUtils.keys(map);

        for (String key : fromStringList(keys)) {
            bundle.putString(key, map.get(key));
        }

        return bundle;
    }

    @Nonnull
    public static List<String> fromStringList(StringList stringList) {
        List<String> list = new ArrayList<>();

        if (stringList == null) {
            return list;
        }

        // The elements are copied by index into a new Java list, so the result does not depend on
        // the native container afterwards.
        for (int i = 0; i < stringList.size(); i++) {
            list.add(stringList.get(i));
        }

        return list;
    }

    @Nonnull
    public static Map<String, String> fromStringMap(StringMap map) {
        Map<String, String> dict = new HashMap<>();

        if (map == null) {
            return dict;
        } else if (map.isEmpty()) {
            return dict;
        }

        StringList keys = MSMEUtils.keys(map);

        for (String key : fromStringList(keys)) {
            dict.put(key, map.get(key));
        }

        return dict;
    }

    /**
     * Non-string values are stored through String.valueOf, so an Integer 5 becomes "5", and null
     * values are dropped. The bundle must not be null, because keySet is called on it directly.
     */
    public static StringMap toStringMap(Bundle bundle) {
        StringMap map = new StringMap();

        for(String key : bundle.keySet()) {
            Object value = bundle.get(key);

            if (value != null) {
                String stringValue = value instanceof String ? (String)value : String.valueOf(value);

                map.put(key, stringValue);
            }
        }

        return map;
    }

    /**
     * Entries whose value is null are skipped. The map itself must not be null.
     */
    public static StringMap toStringMap(Map<String, String> map) {
        StringMap stringMap = new StringMap();

        for (String key : map.keySet()) {
            String value = map.get(key);

            if (value != null) {
                stringMap.put(key, value);
            }
        }

        return stringMap;
    }
}
