/*
 * Exercises JsonConfigParser on a config with "default" and "extra" sections. With keys set, each
 * section's named sub-objects are merged into one flat map; without keys, sections are kept whole.
 * A filter passed to the constructor can drop single values. Missing sections and unparsable input
 * give fewer or no entries rather than an exception.
 */
package com.netease.nrtc.config.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonConfigParserTest {

    private static final String CONFIG = "{\"default\":{\"audio\":{\"rate\":48000,\"aec\":true},\"video\":{\"fps\":15}},"
            + "\"extra\":{\"audio\":{\"rate\":16000,\"bad\":-1}}}";

    /** Drops negative numbers. */
    private final JsonConfigParser parser = new JsonConfigParser((key, value) ->
            value instanceof Integer && (Integer) value < 0 ? null : value);

    /**
     * Feeds the JSON as UTF-8 bytes to parseStream, so these tests need no file.
     */
    private static Map<String, Object> parse(ConfigParser parser, String json) throws IOException {
        return parser.parseStream(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Map<String, Object> map, String name) {
        // Unchecked cast of a section to a map; a missing section gives null.
        return (Map<String, Object>) map.get(name);
    }

    @Test
    public void keysMergeTheirSubObjectsAndTheFilterDropsValues() throws IOException {
        // The list holds a blank key and a repeated "audio"; the assertions below hold with both
        // present.
        parser.setKeys(Arrays.asList("audio", "", "video", "audio"));
        File file = File.createTempFile("config", ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CONFIG.getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> map = parser.parseFile(file.getPath());
        // Keys from "audio" and "video" end up side by side in one section map: rate 48000 next to
        // fps 15.
        assertEquals(48000, section(map, "default").get("rate"));
        assertEquals(15, section(map, "default").get("fps"));
        assertEquals(16000, section(map, "extra").get("rate"));
        // "bad" is -1, so the filter returns null and the entry is left out.
        assertTrue(!section(map, "extra").containsKey("bad"));
    }

    @Test
    public void withoutKeysWholeSectionsAreKept() throws IOException {
        Map<String, Object> map = parse(parser, CONFIG);
        assertEquals(2, section(map, "default").size());
        // Without keys the two sub-objects under "default" stay as org.json JSONObject values.
        assertTrue(section(map, "default").get("audio") instanceof org.json.JSONObject);
    }

    @Test
    public void configWithoutDefaultOrExtraGivesNoSections() throws IOException {
        // Only "default" and "extra" are read: "extra" alone gives one section, and a null
        // "default" gives none.
        assertEquals(0, parse(parser, "{\"other\":{\"a\":1}}").size());
        assertEquals(1, parse(parser, "{\"extra\":{\"a\":1}}").size());
        assertEquals(0, parse(parser, "{\"default\":null}").size());
    }

    @Test
    public void malformedOrEmptyInputGivesAnEmptyMap() throws IOException {
        // Broken or empty JSON yields an empty map instead of an exception.
        assertEquals(0, parse(parser, "{not json").size());
        assertEquals(0, parse(parser, "").size());
    }
}
