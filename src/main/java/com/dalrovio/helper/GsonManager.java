/*
 * Wraps one static Gson with the default configuration, so all serialization behaves the same.
 * fromJson returns Object, so callers cast the result to type themselves.
 */
package com.dalrovio.helper;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for the app's JSON: the items' contents in the database and the sync files.
 */
public final class GsonManager {
    private static final Gson GSON = new Gson();

    private GsonManager() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
