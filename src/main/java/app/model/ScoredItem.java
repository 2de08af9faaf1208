/*
 * Wraps an item with a score so that sorting orders items by descending score.
 */
package app.model;

/**
 * A scored item (for sorting)
 */
public class ScoredItem<T> implements Comparable<ScoredItem> {

    private T item;

    private double score;

    public ScoredItem(T item, double score) {
        this.item = item;
        this.score = score;
    }

    @Override
    public int compareTo(ScoredItem o) {
        // The arguments are swapped to reverse the order: for scores 0.9 and 0.4, compare(0.4,
        // 0.9) is negative, so the 0.9 item sorts first.
        return Double.compare(o.score, score);
    }

    public T getItem() {
        return item;
    }
}
