package widget.layout;

import solver.Measurer;

public class MatchConstraintHelper {

    static boolean[] flags = new boolean[3];

    /**
     * Will apply a match parent solver mode if possible
     */
    static void applyMatchParent(ConstraintWidgetContainer container, Measurer measurer,
                                 ConstraintWidget constraintWidget)
    {
        // Both resolutions start at -1, so any axis that is not filled to the parent below stays
        // marked as unresolved.
        constraintWidget.horizontalResolution = -1;
        constraintWidget.verticalResolution = -1;
        // An axis is resolved only when the widget is MATCH_PARENT on it and the container is not
        // WRAP_CONTENT, since a wrapping container has no fixed size to fill.
        if (container.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                || constraintWidget.dimensionBehaviours[0] != ConstraintWidget.DimensionBehaviour.MATCH_PARENT)
        {

        }
        else
        {
            int left = constraintWidget.left.margin;
            // The right edge is measured from the container width. For example, width 400 and
            // right margin 16 give 384.
            int right = container.getWidth() - constraintWidget.right.margin;
            constraintWidget.left.resolution = measurer.resolve(constraintWidget.left);
            constraintWidget.right.resolution = measurer.resolve(constraintWidget.right);
            measurer.solve(constraintWidget.left.resolution, left);
            measurer.solve(constraintWidget.right.resolution, right);
            constraintWidget.horizontalResolution = 2;
            constraintWidget.setHorizontalDimension(left, right);
        }

        if (container.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                || constraintWidget.dimensionBehaviours[1] != ConstraintWidget.DimensionBehaviour.MATCH_PARENT)
        {

        }
        else
        {
            int top = constraintWidget.top.margin;
            int bottom = container.getHeight() - constraintWidget.bottom.margin;
            constraintWidget.top.resolution = measurer.resolve(constraintWidget.top);
            constraintWidget.bottom.resolution = measurer.resolve(constraintWidget.bottom);
            measurer.solve(constraintWidget.top.resolution, top);
            measurer.solve(constraintWidget.bottom.resolution, bottom);
            // The baseline is placed at top plus baselineDistance. This happens only when that
            // distance is positive or the visibility is 8.
            if (constraintWidget.baselineDistance > 0
                    || constraintWidget.getVisibility() == 8)
            {
                constraintWidget.baseline.resolution = measurer.resolve(constraintWidget.baseline);
                measurer.solve(constraintWidget.baseline.resolution, top + constraintWidget.baselineDistance);
            }
            constraintWidget.verticalResolution = 2;
            constraintWidget.setVerticalDimension(top, bottom);
        }
    }

    /**
     * True only when every bit of flags is also set in value. For example, value 6 and flags 2
     * give true, and flags 0 always gives true.
     */
    public static final boolean containsFlags(int value, int flags) {
        return (value & flags) == flags;
    }
}
