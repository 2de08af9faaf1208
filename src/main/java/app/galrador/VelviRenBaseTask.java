/*
 * Gives subclasses a BaseTask with a null context and listener, plus a request code.
 */
package app.galrador;

import task.BaseTask;

public class VelviRenBaseTask extends BaseTask {
    public static Integer requestCode = VelviRenBaseTask.class.getName().hashCode();


    protected VelviRenBaseTask() {
        super(null, null);
    }
}
