package com.branovik.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 解析 (Gson)
 */
public class JsonUtils {
    /** The parsed object, or null for empty text. */
    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
