/*
 * Holds only a class-name hash tag; its constructor passes null context and listener.
 */
package app.retailer.orders;

import task.BaseTask;

public class EmptyTask extends BaseTask {

    public static Integer requestTag = EmptyTask.class.getName().hashCode();

    protected EmptyTask() {
        super(null, null);
    }
}
