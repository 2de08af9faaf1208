/*
 * A serializable list of CartItem entries with one selected flag for the whole list; the list is
 * stored as given and the flag defaults to false.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import entity.CartItem;

public class SelectableList implements Serializable {

    private List<CartItem> items;

    private boolean selected;

    public List<CartItem> getItems() {
        return items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setItems(List<CartItem> items) {
        this.items = items;
    }
}
