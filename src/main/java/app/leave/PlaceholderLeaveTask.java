package app.leave;

import task.BaseTask;

public class PlaceholderLeaveTask extends BaseTask {

    public static Integer requestTag = PlaceholderLeaveTask.class.getName().hashCode();

    /**
     * Initializes a new instance of the {@link PlaceholderLeaveTask} class without context or listener.
     */
    protected PlaceholderLeaveTask() {
        // Passes null for both context and listener, so subclasses get neither from here.
        super(null, null);
    }
}
