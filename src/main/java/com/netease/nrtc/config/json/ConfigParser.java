/*
 * Base for config parsers that turn a stream or file into a string-keyed map, passing each value
 * through an optional ValueFilter. Subclasses implement parseStream and parseFile, and filterMap
 * applies the same filter to a map the caller already holds. A filter that returns null drops that
 * key, and a null filter leaves values as they are.
 */
package com.netease.nrtc.config.json;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ConfigParser {
    protected static final String TAG = "JsonParser";
    private final ValueFilter filter;

    public ConfigParser(ValueFilter valueFilter) {
        this.filter = valueFilter;
    }

    public interface ValueFilter {

        /**
         * 对Value {@link #filterValue(String, Object)} 进行过滤. 如果返回非null，则添加至MAP中
         */
        Object filterValue(String key, Object value);
    }

    /**
     * With no filter set, the value comes back unchanged, so only entries whose value is already
     * null get dropped by callers.
     */
    protected Object filterValue(String key, Object value) {
        return filter != null ? filter.filterValue(key, value) : value;
    }

    /**
     * 过滤已知的MAP的key
     *
     * @param map map to be filtered out
     * @return 过滤后的MAP
     */
    public Map<String, Object> filterMap(final Map<String, Object> map) {
        // A null input gives an immutable empty map, so callers must not add to that particular
        // result.
        if (map == null) {
            return Collections.emptyMap();
        }
        Iterator<String> it = map.keySet().iterator();
        // The result is a new HashMap, so the caller's map is never modified; for example {a:1,
        // b:null} with no filter yields {a:1}.
        Map<String, Object> filterMap = new HashMap<>();
        while (it.hasNext()) {
            String key = it.next();
            Object value = filterValue(key, map.get(key));
            if (value != null) {
                filterMap.put(key, value);
            }
        }
        return filterMap;
    }

    /**
     * 解析指定的流
     *
     * @param inputStream input stream to be parsed
     */
    public abstract Map<String, Object> parseStream(InputStream inputStream) throws IOException;

    /**
     * 解析指定的文件
     *
     * @param path file path
     */
    public abstract Map<String, Object> parseFile(String path) throws IOException;

}
