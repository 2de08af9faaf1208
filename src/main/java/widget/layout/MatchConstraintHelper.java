/*
 * Pins a constraint widget to its container's edges in a LinearSystem on each axis where the
 * widget matches its parent and the container does not wrap content. For each such axis it creates
 * solver variables for both anchors, fixes them by equality to positions inset by the margins, and
 * records the bounds on the widget. A separate helper tests whether bit flags are set.
 */
package widget.layout;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public class MatchConstraintHelper {

    static boolean[] flags = new boolean[3];

    /**
     * Will apply a match parent solver mode if possible
     */
    static void applyMatchParent(ConstraintWidgetContainer container, LinearSystem measurer,
                                 ConstraintWidget constraintWidget)
    {
        // Both resolution markers are reset to -1 first, so an axis skipped below keeps -1 and
        // only handled axes end at 2.
        constraintWidget.mHorizontalResolution = -1;
        constraintWidget.mVerticalResolution = -1;
        if (container.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                || constraintWidget.mListDimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.MATCH_PARENT)
        {

        }
        else
        {
            int left = constraintWidget.mLeft.mMargin;
            // The right edge is measured from the container width: a width of 1080 with left
            // margin 16 and right margin 24 gives left 16 and right 1056.
            int right = container.getWidth() - constraintWidget.mRight.mMargin;
            measurer.createObjectVariable(constraintWidget.mLeft);
            measurer.createObjectVariable(constraintWidget.mRight);
            measurer.addEquality(constraintWidget.mLeft.getSolverVariable(), left);
            measurer.addEquality(constraintWidget.mRight.getSolverVariable(), right);
            constraintWidget.mHorizontalResolution = 2;
            constraintWidget.setHorizontalDimension(left, right);
        }

        if (container.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                || constraintWidget.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.MATCH_PARENT)
        {

        }
        else
        {
            int top = constraintWidget.mTop.mMargin;
            int bottom = container.getHeight() - constraintWidget.mBottom.mMargin;
            measurer.createObjectVariable(constraintWidget.mTop);
            measurer.createObjectVariable(constraintWidget.mBottom);
            measurer.addEquality(constraintWidget.mTop.getSolverVariable(), top);
            measurer.addEquality(constraintWidget.mBottom.getSolverVariable(), bottom);
            // The baseline is pinned only when the widget has a positive baseline distance or
            // visibility 8, and it is placed that distance below the top.
            if (constraintWidget.getBaselineDistance() > 0
                    || constraintWidget.getVisibility() == 8)
            {
                measurer.createObjectVariable(constraintWidget.mBaseline);
                measurer.addEquality(constraintWidget.mBaseline.getSolverVariable(), top + constraintWidget.getBaselineDistance());
            }
            constraintWidget.mVerticalResolution = 2;
            constraintWidget.setVerticalDimension(top, bottom);
        }
    }

    /**
     * True only when every bit of flags is also set in value: value 0b1011 with flags 0b0011 gives
     * true, with flags 0b0100 gives false, and flags 0 always gives true.
     */
    public static final boolean containsFlags(int value, int flags) {
        return (value & flags) == flags;
    }
}
