/*
 * Converts JSON text to objects using a new Gson instance for each call; the Type overload handles
 * generic targets such as parameterized List types.
 */
package com.tornenor.base.util;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {


    /**
     * 把字符串转换成指定类的对象
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            Gson jsonSerializer = new Gson();
            return jsonSerializer.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            // The exception is rethrown unchanged, so malformed JSON reaches the caller as a
            // JsonSyntaxException.
            throw e;
        }
    }

    /**
     * 把字符串转换成指定类型的对象
     */
    public static <T> T fromJson(String json, Type javaType) {
        try {
            Gson jsonSerializer = new Gson();
            return jsonSerializer.fromJson(json, javaType);
        } catch (JsonSyntaxException e) {
            throw e;
        }
    }

}
