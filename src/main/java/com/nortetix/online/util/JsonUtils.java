package com.nortetix.online.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON through fastjson. Text that can't be read gives null, not an exception.
 */
public class JsonUtils {

    /**
     * Any parse failure returns null, so callers must check for null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
