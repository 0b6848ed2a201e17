package com.tornenor.base.util;

import h.e.b.G;
import h.e.b.q;

import java.lang.reflect.Type;

public class JsonUtil {


    /**
     * 把字符串转换成指定类的对象
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // A new serializer is created on each call. A G exception is rethrown unchanged to the
            // caller.
            q jsonSerializer = new q();
            return jsonSerializer.a(json, classOfT);
        } catch (G e) {
            throw e;
        }
    }

    /**
     * 把字符串转换成指定类型的对象
     */
    public static <T> T fromJson(String json, Type javaType) {
        try {
            // Accepts a Type so generic types such as lists can be parsed.
            q jsonSerializer = new q();
            return jsonSerializer.a(json, javaType);
        } catch (G e) {
            throw e;
        }
    }

}
