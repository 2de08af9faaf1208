/*
 * A helper widget that, each time the container updates constraints, marks each of its referenced
 * widgets as part of a virtual layout. Size, padding and limit fields, a ready flag and a reusable
 * Measure object are stored alongside this behaviour.
 */
package widget.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.HelperWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

public class ResizableGroup extends HelperWidget {

    private int width = 0;

    private int height = 0;

    private int paddingLeft = 0;

    private int paddingTop = 0;

    private int paddingRight = 0;

    private int paddingBottom = 0;

    private int minWidth = 0;

    private int minHeight = 0;

    private boolean ready = false;

    private int maxWidth = 0;

    private int maxHeight = 0;

    protected BasicMeasure.Measure measureCache = new BasicMeasure.Measure();

    BasicMeasure.Measurer listener = null;

    @Override public void updateConstraints(ConstraintWidgetContainer constraintWidgetContainer) {
        invalidateChildren();
    }

    /**
     * Invalidate children of the ResizableGroup.
     */
    public void invalidateChildren() {
        // Only the first mWidgetsCount slots of mWidgets are read; null slots are skipped rather
        // than causing a failure.
        for (int i = 0; i < mWidgetsCount; i++) {
            ConstraintWidget widget = mWidgets[i];
            if(widget != null) {
                widget.setInVirtualLayout(true);
            }
        }
    }

    /**
     * Returns the ready flag.
     */
    public boolean isReady() {
        return ready;
    }
}
