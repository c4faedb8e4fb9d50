/*
 * Plain bean shared by the grids, the tables and the full view. id is also the _id in favorite and
 * recent and the saved file's name, so all three depend on its form.
 */
package com.syvotix.faithhdwallpaper.models;

/** One wallpaper: from the server, the local tables, or a saved file (image and thumb are then its path). */
public class PopularDataModel {
    private String id;
    private String image;
    private String thumb;
    /**
     * tag is set to an empty string for saved files.
     */
    private String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
