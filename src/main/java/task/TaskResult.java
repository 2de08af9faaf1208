package task;

/**
 * What a task hands its listener: the result (an {@link EmptyResult} when the task failed) and
 * the tag of the task that produced it, so a listener shared by several tasks can tell them
 * apart.
 */
public class TaskResult {
    private boolean success;
    private Object result;
    private Integer tag;
    private Object extra;

    public TaskResult(Object result, Integer tag) {
        this.result = result;
        this.tag = tag;
    }

    public TaskResult(boolean success, Object result, Integer tag) {
        this.success = success;
        this.result = result;
        this.tag = tag;
    }

    /**
     * The extra value travels with the result, such as the id or period the request was made for.
     */
    public TaskResult(Object result, Integer tag, Object extra) {
        this.result = result;
        this.tag = tag;
        this.extra = extra;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getResult() {
        return result;
    }

    public Integer getTag() {
        return tag;
    }

    public Object getExtra() {
        return extra;
    }
}
