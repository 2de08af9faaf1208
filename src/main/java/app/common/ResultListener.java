package app.common;

import java.util.List;

import app.model.Territory;

/**
 * Callback that delivers a list of territories.
 */
public interface ResultListener {
    void onItemsReceived(List<Territory> items);
}
