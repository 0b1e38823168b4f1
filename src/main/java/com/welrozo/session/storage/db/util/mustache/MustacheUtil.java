/*
 * Renders Mustache templates from a flat JSON object and extracts nickname-to-number pairs from a
 * "members" array. Before any parsing, changeDataArrayLast marks the final object of each
 * top-level array with "islast": true, so a template can treat the last element differently.
 * getTemplateMap applies that rewrite and parses the result with Gson, and the key-based
 * queryTemplate renders content against that map.
 */
package com.welrozo.session.storage.db.util.mustache;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MustacheUtil {
    /**
     * Returns "" if either argument is empty. The islast rewrite runs here and again inside
     * getTemplateMap; the second pass only sets the same flag to true again, so the map comes out
     * the same.
     */
    public static String queryTemplate(String key, String content) {
        String template = "";
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(content)) {
            return template;
        }
        Map<String, String> map = getTemplateMap(changeDataArrayLast(key));
        template = Mustache.compiler().defaultValue("").compile(content).execute(map);
        return template;
    }

    /**
     * Same rendering as the key-based overload but with a map the caller built; only empty content
     * short-circuits, the map itself is not checked.
     */
    public static String queryTemplate(Map<String, String> map, String content) {
        String template = "";
        if (TextUtils.isEmpty(content)) {
            return template;
        }
        template = Mustache.compiler().defaultValue("").compile(content).execute(map);
        return template;
    }

    /**
     * Empty input gives a new empty map, not null. fromJson targets Map<String, Object> with the
     * custom adapter registered for that type, so values need not be strings. Malformed JSON
     * passes the rewrite unchanged and fails in Gson here instead.
     */
    public static Map<String, String> getTemplateMap(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            return new HashMap<>();
        }
        String templateStr = changeDataArrayLast(jsonData);
        Map<String, String> map = new HashMap<>();
        Gson gson = null;
        GsonTypeAdapter typeAdapter = new GsonTypeAdapter();
        TypeToken<Map<String, Object>> token = new TypeToken<Map<String, Object>>() {
        };
        gson = new GsonBuilder().registerTypeAdapter(token.getType(), typeAdapter).create();
        map = gson.fromJson(templateStr, new TypeToken<Map<String, Object>>() {
        }.getType());
        Log.d("fanhui", map.toString());
        return map;
    }

    /**
     * 特殊情况处理
     */
    public static Set<Map<String, String>> changeMapArray(String jsonData) {
        // Null for empty input, but an empty set when no "members" array exists. Each member
        // becomes a one-entry map of nickName to userNumber, a missing field counting as "", and
        // equal maps collapse: two members {"nickName":"A","userNumber":"1"} yield the single map
        // {A=1}.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        Set<Map<String, String>> set = new HashSet<Map<String, String>>();
        try {
            JSONObject jsonobject = new JSONObject(jsonData);
            Iterator it = jsonobject.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                Object property = jsonobject.get(key);
                if (key.equals("members") && property instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) property;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonArrayDetail = jsonArray.getJSONObject(i);
                        Iterator ita = jsonArrayDetail.keys();
                        Map<String, String> map = new HashMap<String, String>();
                        String nickName = "";
                        String userNumber = "";
                        while (ita.hasNext()) {
                            String keyDetail = ita.next().toString();
                            if (keyDetail.equals("nickName")) {
                                nickName = jsonArrayDetail.getString(keyDetail);
                            } else if (keyDetail.equals("userNumber")) {
                                userNumber = jsonArrayDetail.getString(keyDetail);
                            }
                        }
                        map.put(nickName, userNumber);
                        set.add(map);
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures, such as a member that is not an object, are printed and the set
            // built so far is returned.
            e.printStackTrace();
        }
        return set;
    }

    /**
     * 对json串中的数组增加islast最后一个标签
     */
    private static String changeDataArrayLast(String arrString) {
        // Only arrays directly under the top-level object are tagged: {"list":[{"a":1},{"a":2}]}
        // becomes {"list":[{"a":1},{"a":2,"islast":true}]}, and nested arrays stay as they were.
        if (TextUtils.isEmpty(arrString)) {
            return arrString;
        }
        String jsonArrInfo;
        try {
            JSONObject jsonobject = new JSONObject(arrString);
            // Key names are copied to a separate set first, so the loop walks that set while put
            // replaces values in the object.
            Set<String> keyNames = new HashSet<String>();
            for (Iterator k = jsonobject.keys(); k.hasNext(); ) {
                keyNames.add(k.next().toString());
            }
            Iterator it = keyNames.iterator();
            while (it.hasNext()) {
                String key = it.next().toString();
                Object bodyProperty = jsonobject.get(key);
                if (bodyProperty instanceof JSONArray) {
                    JSONArray jsonArr = (JSONArray) bodyProperty;
                    JSONArray result = getAddLastTagJSONArray(jsonArr);
                    // An empty array comes back as null, and org.json's put with a null value
                    // removes the key, so {"items":[]} becomes {}.
                    jsonobject.put(key, result);
                }
            }
            jsonArrInfo = jsonobject.toString();
        } catch (Exception e) {
            // Input that is not a JSON object, or an array whose last element is not an object, is
            // returned unchanged.
            jsonArrInfo = arrString;
            e.printStackTrace();
        }
        return jsonArrInfo;
    }

    /**
     * 对数组最后一个对象增加islast字段的标识
     */
    private static JSONArray getAddLastTagJSONArray(JSONArray jsonArray) throws Exception {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        // The element is changed in place and the same array is returned, so the caller's object
        // already holds the flag.
        JSONObject property = jsonArray.getJSONObject(jsonArray.length() - 1);
        property.put("islast", true);
        return jsonArray;
    }
}
