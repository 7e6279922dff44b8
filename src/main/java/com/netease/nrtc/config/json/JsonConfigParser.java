/*
 * Reads a whole stream as one JSON object and copies its "default" and "extra" objects into a
 * two-level map under those same names. When setKeys has named some sub-objects, only those
 * sub-objects inside each section are read, and their entries are merged into one flat map per
 * section; otherwise the section's own entries are taken directly. Every value goes through the
 * inherited filter, and rejected entries are logged and dropped. Empty input or malformed JSON
 * yields an empty map.
 */
package com.netease.nrtc.config.json;

import android.text.TextUtils;

import com.netease.nrtc.base.Trace;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigParser extends ConfigParser {
    /**
     * Ordered list of sub-object names with no duplicates; when it is empty, each section is
     * parsed flat.
     */
    private final List<String> keys = new ArrayList<>(0);

    public JsonConfigParser(ValueFilter valueFilter) {
        super(valueFilter);
    }

    /**
     * 重设KEYs. 未设定KEY时，解析所有内容.
     *
     * @param keys keys
     */
    public void setKeys(List<String> keys) {
        // Cleared first, so passing null or an empty list returns the parser to flat mode.
        this.keys.clear();
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                // Empty names and repeats are skipped, for example ["a", "", "a", "b"] becomes
                // ["a", "b"].
                if (!TextUtils.isEmpty(key) && !this.keys.contains(key)) {
                    this.keys.add(key);
                }
            }
        }
    }


    @Override
    public Map<String, Object> parseFile(String path) throws IOException {
        return parseStream(new FileInputStream(path));
    }

    @Override
    public Map<String, Object> parseStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        // The reader decodes with the platform default charset, and readLine strips line
        // terminators, so lines are joined with no separator.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        // The reader is closed only after a full read; if readLine throws, the exception
        // propagates before this line.
        reader.close();

        if (sb.length() > 0) {
            JSONObject json;
            try {
                json = new JSONObject(sb.toString());
            } catch (JSONException e) {
                Trace.error(TAG, "parse error: " + e.getMessage());
                return Collections.emptyMap();
            }

            Map<String, Object> map = new HashMap<>();
            // The mode is fixed for this call by whether any keys were set.
            boolean isFlat = keys.size() == 0;

            // default tag
            if (!json.isNull("default")) {
                JSONObject jsonDefault = json.optJSONObject("default");
                if (jsonDefault != null) {
                    Map<String, Object> defaultMap = new HashMap<>();
                    if (isFlat) {
                        defaultMap.putAll(parseObject(jsonDefault));
                    } else {
                        // Later keys overwrite earlier entries with the same name: with keys [a,
                        // b] and default {a:{x:1}, b:{x:2}}, the result holds x=2. A sub-object
                        // that is missing adds nothing, because parseObject(null) is empty.
                        for (String key : keys) {
                            defaultMap.putAll(parseObject(jsonDefault.optJSONObject(key)));
                        }
                    }
                    map.put("default", defaultMap);
                }
            }

            // extra tag
            if (!json.isNull("extra")) {
                // Handled the same way as "default", but stored under "extra".
                JSONObject jsonExtra = json.optJSONObject("extra");
                if (jsonExtra != null) {
                    Map<String, Object> defaultMap = new HashMap<>();
                    if (isFlat) {
                        defaultMap.putAll(parseObject(jsonExtra));
                    } else {
                        for (String key : keys) {
                            defaultMap.putAll(parseObject(jsonExtra.optJSONObject(key)));
                        }
                    }
                    map.put("extra", defaultMap);
                }
            }

            return map;
        }
        return Collections.emptyMap();
    }

    /**
     * Copies one object's top-level entries through the filter; nested objects and arrays are
     * passed to the filter as org.json values, not converted.
     */
    private Map<String, Object> parseObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return Collections.emptyMap();
        }
        Iterator<?> it = jsonObject.keys();
        String key;
        Map<String, Object> map = new HashMap<>();
        while (it.hasNext()) {
            key = (String) it.next();
            // opt returns JSONObject.NULL rather than null for JSON nulls, so those reach the
            // filter as a non-null value.
            Object value = filterValue(key, jsonObject.opt(key));
            if (value != null) {
                map.put(key, value);
            } else {
                Trace.warn(TAG, "verify fails, discard by key -> " + key);
            }
        }
        return map;
    }
}
