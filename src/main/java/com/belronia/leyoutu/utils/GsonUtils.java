/*
 * Parses JSON array text into a typed list, converting each element separately with one shared
 * Gson instance.
 */
package com.belronia.leyoutu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * 把JSON数组文本解析成对象列表，每个元素按cls解析
     */
    public static <T> List<T> getObjectList(String jsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Text that is not a JSON array, such as an object, throws here. An empty array yields an
        // empty list.
        JsonArray array = JsonParser.parseString(jsonString).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
