package app.common;

import java.util.List;

import app.model.Territory;

import task.TaskResult;

/**
 * Callback that delivers the result of a task, or a list of territories.
 */
public interface ResultListener {
    void onResult(TaskResult result);

    default void onItemsReceived(List<Territory> items) {
    }
}
