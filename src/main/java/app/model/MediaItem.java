/*
 * A mutable media entry that can refer to its content as an in-memory Bitmap, a local path or a
 * URL, plus an id and a title. All fields start null, and nothing here requires any particular one
 * to be set.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * A model class for a media item
 */
public class MediaItem {

    private Long id;

    private String title;

    private Bitmap bitmap;

    private String path;

    private String url;

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
