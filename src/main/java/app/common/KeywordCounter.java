/*
 * Accumulates a running total of matches between a fixed keyword array and the strings passed to
 * each addMatches call. It also unwraps scored items into their plain values, and a null list
 * gives an empty result.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

import app.model.ScoredItem;
import util.ArrayUtils;

public class KeywordCounter {

    private String[] keywords;
    /**
     * Never reset, so repeated addMatches calls add up over the object's life.
     */
    private double total = 0.0;

    public KeywordCounter(String[] keywords) {
        this.keywords = keywords;
    }

    public double getTotal() {
        return total;
    }

    public void addMatches(String ...items) {
        total += ArrayUtils.countMatches(keywords, items);
    }

    public static <T> List<T> collectValues(List<ScoredItem<T>> items) {
        List<T> values = new ArrayList<>();
        if (items != null) for (ScoredItem<T> item : items) {
            values.add(item.getItem());
        }
        return values;
    }
}
