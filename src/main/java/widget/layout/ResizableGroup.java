package widget.layout;

import measure.BasicMeasure;

public class ResizableGroup extends WidgetGroup {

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

    protected BasicMeasure.MeasureCache measureCache = new BasicMeasure.MeasureCache();

    BasicMeasure.MeasureListener listener = null;

    /**
     * Any container update invalidates every child, not only the ones that changed.
     */
    @Override public void update(ConstraintWidgetContainer constraintWidgetContainer) {
        invalidateChildren();
    }

    /**
     * Invalidate children of the ResizableGroup.
     */
    public void invalidateChildren() {
        // Only the first widgetCount slots are visited, and empty (null) slots are skipped.
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            if(widget != null) {
                widget.invalidate(true);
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
