package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.data.FileWidthHeightData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Reads a post's img_info: a JSON object keyed by image path whose values (objects or JSON text)
 * hold width, height and orderNumber, as the upload sends them; a JSON array of such objects with
 * a path field is read too. The images come back in orderNumber order; bad text gives an empty list.
 */
public class ImageInfoParser {
    public static ArrayList<FileWidthHeightData> parse(String imgInfo) {
        ArrayList<FileWidthHeightData> list = new ArrayList<>();
        if (StringUtils.isBlank(imgInfo)) {
            return list;
        }
        try {
            String text = imgInfo.trim();
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    list.add(toData(item.optString("path"), item));
                }
            } else {
                JSONObject object = new JSONObject(text);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String path = keys.next();
                    Object value = object.get(path);
                    list.add(toData(path, value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString())));
                }
            }
        } catch (Exception e) {
            list.clear();
        }
        Collections.sort(list, new Comparator<FileWidthHeightData>() {
            @Override
            public int compare(FileWidthHeightData a, FileWidthHeightData b) {
                return a.getOrderNumber() - b.getOrderNumber();
            }
        });
        return list;
    }

    public static ArrayList<FileWidthHeightData> parseImageInfo(String imgInfo) {
        return parse(imgInfo);
    }

    private static FileWidthHeightData toData(String path, JSONObject item) {
        FileWidthHeightData data = new FileWidthHeightData(item.optInt("width"), item.optInt("height"),
                item.optInt("orderNumber"));
        data.setPath(path);
        return data;
    }
}
