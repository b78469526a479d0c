/*
 * Wraps a shared Gson instance to turn JSON text into arrays, lists and objects, and pulls the
 * resultCode, message or data field out of a response envelope. The three envelope readers all go
 * through analysisJsonToObject(String, String), which parses once and returns the named member or
 * null. Failure handling differs by method: some return an empty list or null, while others let
 * Gson's exceptions reach the caller.
 */
package com.vallelia.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GsonUtil {
    public static final String RESULT_CODE = "resultCode";
    public static final String MESSAGE = "message";
    public static final String DATA = "data";
    /**
     * Gson instances can be shared across threads, so one static instance serves every method
     * except fromJson, which builds its own.
     */
    private static Gson gson = new Gson();// 线程安全

    // json字符串转List
    public static <T> List<T> jsonArrayToList(String json, Class<T[]> clazz) {
        List<T> vos;
        try {
            T[] array = gson.fromJson(json, clazz);

            // On success the list is fixed-size and backed by the parsed array; null or unparsable
            // input ends in the catch and yields an empty, growable ArrayList instead.
            vos = Arrays.asList(array);
        } catch (Exception h) {
            vos = new ArrayList<T>();
        }
        return vos;
    }

    public static <T> List<T> jsonObjectToList(String json, Class<T> clazz) {
        // Parses into generic JsonObjects first and then binds each one to clazz, so [{"a":1}]
        // becomes a one-element list; parse errors are not caught here.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = gson.fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(gson.fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    public static <T> T analysisJsonToObject(String json, Class<T> clazz) {
        T resultValue = null;
        // Null or empty json returns null without calling Gson; malformed JSON throws to the
        // caller.
        if (json != null && json.length() > 0) {
            resultValue = gson.fromJson(json, clazz);
        }
        return resultValue;
    }

    /**
     * 解析返回值包含resultCode、data的json，并返回resultCode
     *
     * @param rspValue
     * @return resultCode
     */
    public static String analysisJsonToResultCode(String rspValue) {
        JsonElement resultValue = analysisJsonToObject(rspValue, RESULT_CODE);
        // A missing key and a JSON null both map to null; a number such as 200 is returned as
        // "200".
        if (resultValue != null && !resultValue.isJsonNull()) {
            return resultValue.getAsString();
        }
        return null;
    }

    /**
     * 解析返回值包含resultCode、data的json，并返回message
     *
     * @param rspValue
     * @return message
     */
    public static String analysisJsonToMessage(String rspValue) {
        JsonElement resultValue = analysisJsonToObject(rspValue, MESSAGE);
        if (resultValue != null && !resultValue.isJsonNull()) {
            return resultValue.getAsString();
        }
        return null;
    }

    /**
     * 解析返回值包含resultCode、data的json，并返回data
     *
     * @param rspValue
     * @return data
     */
    public static String analysisJsonToData(String rspValue) {
        JsonElement resultValue = analysisJsonToObject(rspValue, DATA);
        if (resultValue != null) {
            Object o = null;
            if (resultValue instanceof JsonObject) {
                // Objects and arrays are rendered as compact JSON text by their toString.
                o = resultValue.getAsJsonObject();
            } else if (resultValue instanceof JsonArray) {
                o = resultValue.getAsJsonArray();
            } else if (resultValue != null) {
                // Primitives go through toString, so a string value keeps its quotes ({"data":"x"}
                // gives x wrapped in quotes), and a JSON null gives the text null.
                o = resultValue.toString();
            }
            if (o != null) {
                return o.toString();
            } else {
                return null;
            }
        }
        return null;
    }

    public static JsonElement analysisJsonToObject(String rspValue, String flag) {
        JsonElement jsonElement = null;
        if (rspValue != null && rspValue.length() > 0) {
            JsonParser parser = new JsonParser();
            try {
                // A top-level array or primitive fails this cast; the ClassCastException is caught
                // and the method returns null, as it does for parse errors and for any flag other
                // than the three constants.
                JsonObject jsonObject = (JsonObject) parser.parse(rspValue);
                if (flag.equals(RESULT_CODE)) {
                    jsonElement = jsonObject.get(RESULT_CODE);
                } else if (flag.equals(MESSAGE)) {
                    jsonElement = jsonObject.get(MESSAGE);
                } else if (flag.equals(DATA)) {
                    jsonElement = jsonObject.get(DATA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonElement;
    }

    // List转Json字符串
    public static String getJsonArray(List<?> list) {
        String json = "";
        // A null or empty list returns "", not "[]".
        if (list != null && list.size() > 0) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < list.size(); i++) {
                sb.append(gson.toJson(list.get(i)));
                sb.append(",");
            }
            // Drops the trailing comma, so the elements 1 and "a" give [1,"a"].
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]");
            json = sb.toString();
        }
        return json;
    }

    public static <T> T fromJson(String gsonStr, Class<T> clazz) {
        Gson gson = new Gson();
        T t = null;
        try {
            // Any exception is printed and swallowed, leaving null as the result.
            t = gson.fromJson(gsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getTrainJsonString(int... trainPoints) {
        String json = "";
        if (trainPoints != null && trainPoints.length > 0) {
            StringBuilder sb = new StringBuilder("{");
            for (int i = 0; i < trainPoints.length; i++) {
                sb.append(trainPoints[i] + ",");
            }
            // Removes the last comma: (1, 2, 3) gives {1,2,3}; with no arguments the result is "".
            sb.deleteCharAt(sb.length() - 1);
            sb.append("}");
            json = sb.toString();
        }
        return json;
    }
}
