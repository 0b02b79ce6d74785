/*
 * Holds an int id and a list of photo strings; the list is kept by reference, not copied.
 */
package com.evbebex.guliguli.entity.param;

import java.util.List;

public class ChoosePhotoParams {
    public int id;
    public List<String> photos;

    public ChoosePhotoParams(int id, List<String> photos) {
        this.id = id;
        this.photos = photos;
    }
}
