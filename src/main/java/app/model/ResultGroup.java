/*
 * A serializable titled group with a main list and an extra list of UserRef entries, plus a flag
 * telling whether more entries exist. Every field can be set freely, and each list is stored as
 * the reference the caller passes in.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of user references
 */
public class ResultGroup implements Serializable {

    private String title;

    private List<UserRef> items;

    private List<UserRef> extras;

    private boolean hasMore;

    public String getTitle() {
        return title;
    }

    public List<UserRef> getItems() {
        return items;
    }

    public List<UserRef> getExtras() {
        return extras;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<UserRef> items) {
        this.items = items;
    }

    public void setExtras(List<UserRef> extras) {
        this.extras = extras;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
