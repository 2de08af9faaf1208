/*
 * A constraint widget that owns an ordered list of child widgets and keeps each child's parent
 * pointer in step with membership. When added to a solver, it adds its own constraints first and
 * then each child's, in list order.
 */
package widget.layout;

import java.util.ArrayList;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

// A widget holding a list of child widgets
public class WidgetContainer extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget widget) {
        // The child is appended before it leaves its old parent. If that parent is this container,
        // the removal drops the earlier entry, and the final setParent restores this container as
        // parent after removeChild cleared it. The old parent must be a WidgetContainer or the
        // cast fails.
        children.add(widget);
        if (widget.getParent() != null) {
            WidgetContainer container = (WidgetContainer) widget.getParent();
            container.removeChild(widget);
        }
        widget.setParent(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    public void resetChildren() {
        if (children == null) {
            return;
        }
        // Recurses only into children that are containers themselves, walking the tree depth
        // first.
        for (int i = 0, mChildrenSize = children.size(); i < mChildrenSize; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetContainer) {
                ((WidgetContainer) widget).resetChildren();
            }
        }
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.setParent(null);
    }

    public void removeAllChildren() {
        children.clear();
    }

    @Override
    public void reset() {
        // Children are dropped before the base widget resets itself.
        children.clear();
        super.reset();
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        super.addToSolver(system, optimize);
        for (int i = 0, mChildrenSize = children.size(); i < mChildrenSize; i++) {
            ConstraintWidget widget = children.get(i);
            widget.addToSolver(system, optimize);
        }
    }
}
