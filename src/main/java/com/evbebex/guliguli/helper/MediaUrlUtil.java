/*
 * Pulls URLs out of a list of media entries, either the first entry whose key matches or all
 * entries in order.
 */
package com.evbebex.guliguli.helper;

import com.evbebex.guliguli.bean.home.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaUrlUtil {

    /**
     * Keys are compared ignoring case and the first match wins. Null entries are skipped, "" is
     * returned when nothing matches, and key itself must not be null.
     */
    public static String getUrlByKey(List<MediaEntity> medias, String key) {
        String result = "";
        for (int i = 0; i < medias.size(); i++) {
            MediaEntity mediaEntity = medias.get(i);
            if (mediaEntity != null && key.equalsIgnoreCase(mediaEntity.getKey())) {
                return mediaEntity.getUrl();
            }
        }
        return result;
    }

    /**
     * Keeps the list order and skips null entries.
     */
    public static ArrayList<String> getAllUrls(List<MediaEntity> medias) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            MediaEntity mediaEntity = medias.get(i);
            if (mediaEntity != null) {
                strings.add(mediaEntity.getUrl());
            }
        }
        return strings;
    }
}
