/*
 * A serializable text cell with a position, an optional weight, and editable and placeholder
 * flags. Only the single-String constructor marks a placeholder; the others set index and editable
 * and turn the text into a String.
 */
package app.model;

import android.content.Context;

import java.io.Serializable;

/**
 * A model with string value and label
 */
public class LabeledValue implements Serializable {

    private String text;

    private int index;

    /**
     * Boxed so that null can mean no weight was given; only the four-argument constructor sets it.
     */
    private Float weight;

    private boolean editable;

    private boolean placeholder;

    /**
     * Placeholders keep index 0, editable false and a null weight.
     */
    public LabeledValue(String text) {
        placeholder = true;
        this.text = text;
    }

    public LabeledValue(Context context, int textResId, int index, boolean editable) {
        this.text = context.getString(textResId);
        this.index = index;
        this.editable = editable;
        placeholder = false;
    }

    /**
     * Any object is accepted; toString supplies the text and null becomes an empty string, so 12.5
     * gives "12.5".
     */
    public LabeledValue(Object text, int index, boolean editable) {
        this.text = text == null ? "" : text.toString();
        this.index = index;
        this.editable = editable;
        placeholder = false;
    }

    public LabeledValue(Object text, int index, boolean editable, Float weight) {
        this.text = text == null ? "" : text.toString();
        this.index = index;
        this.editable = editable;
        this.weight = weight;
        placeholder = false;
    }

    public int getIndex() {
        return index;
    }

    public Float getWeight() {
        return weight;
    }

    public String getText() {
        return text;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }
}
