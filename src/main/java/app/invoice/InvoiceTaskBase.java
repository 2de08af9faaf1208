/*
 * BaseTask subclass whose constructor passes a null context and listener.
 */
package app.invoice;

import task.BaseTask;

public class InvoiceTaskBase extends BaseTask {

    public static Integer requestId = InvoiceTaskBase.class.getName().hashCode();

    protected InvoiceTaskBase() {
        super(null, null);
    }
}
