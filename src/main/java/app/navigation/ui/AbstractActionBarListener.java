/*
 * Keeps an app bar's title and navigation icon matched to a NavController's current destination,
 * and leaves the widget updates to subclasses through setNavigationIcon and setTitle. On each
 * destination change it fills the label's {argument} placeholders. It then picks no icon, a drawer
 * icon or an up arrow, based on whether the destination or any of its parents is top-level and
 * whether a drawer is configured. One DrawerArrowDrawable and one ValueAnimator are kept across
 * calls, so the icon morphs between drawer and arrow instead of being replaced.
 */
package app.navigation.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.customview.widget.Openable;
import androidx.navigation.FloatingWindow;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class AbstractActionBarListener implements NavController.OnDestinationChangedListener {

    private final Context context;
    private final Set<Integer> topLevelDestinationIds;
    /**
     * Held weakly so this listener, which the NavController keeps, does not keep the drawer alive.
     * A null field means no drawer was configured, which is a different case from a reference that
     * has been cleared.
     */
    private final WeakReference<Openable> drawerLayoutRef;

    private DrawerArrowDrawable arrowDrawable;
    private ValueAnimator animator;

    AbstractActionBarListener(Context context, AppBarConfiguration configuration) {
        this.context = context;
        topLevelDestinationIds = configuration.getTopLevelDestinationIds();
        Openable drawerLayout = configuration.getDrawerLayout();
        if (drawerLayout != null) {
            drawerLayoutRef = new WeakReference<>(drawerLayout);
        } else {
            drawerLayoutRef = null;
        }
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                  @Nullable Bundle arguments) {
        // Dialog-like destinations that implement FloatingWindow leave the title and icon of the
        // destination underneath unchanged.
        if (destination instanceof FloatingWindow) {
            return;
        }
        Openable drawerLayout = drawerLayoutRef != null ? drawerLayoutRef.get() : null;
        if (drawerLayoutRef != null && drawerLayout == null) {
            // The drawerLayout reference has been GC'd, stop listening
            controller.removeOnDestinationChangedListener(this);
            return;
        }
        CharSequence label = destination.getLabel();
        if (label != null) {
            StringBuffer title = new StringBuffer();
            // Each {name} in the label is replaced by the toString of the argument with that name.
            // For example, label "Order {id}" with argument id=42 gives the title "Order 42". A
            // placeholder with no matching argument, or any placeholder when arguments is null,
            // throws IllegalArgumentException.
            Pattern fillInPattern = Pattern.compile("\\{(.+?)\\}");
            Matcher matcher = fillInPattern.matcher(label);
            while (matcher.find()) {
                String argName = matcher.group(1);
                if (arguments != null && arguments.containsKey(argName)) {
                    // The replacement is empty and the value is appended directly, so a $ or \ in
                    // an argument value is not read as a group reference by appendReplacement.
                    matcher.appendReplacement(title, "");
                    title.append(arguments.get(argName).toString());
                } else {
                    throw new IllegalArgumentException("Could not find " + argName + " in "
                            + arguments + " to fill label " + label);
                }
            }
            matcher.appendTail(title);
            setTitle(title);
        }

        boolean isTopLevelDestination = NavUiHelper.hasTopLevelDestination(destination, topLevelDestinationIds);
        // A top-level destination with no drawer shows no icon. Every other case shows the shared
        // drawable: as the drawer icon at top level when a drawer exists, and as the up arrow
        // otherwise.
        if (drawerLayout == null && isTopLevelDestination) {
            setNavigationIcon(null, 0);
        } else {
            animateArrow(drawerLayout != null && isTopLevelDestination);
        }
    }


    private void animateArrow(boolean shouldShowDrawer) {
        // A newly created drawable is set to its end state without animating
        boolean wasGraphRoot = false;
        if (arrowDrawable == null) {
            wasGraphRoot = true;
            arrowDrawable = new DrawerArrowDrawable(context);
        }
        setNavigationIcon(arrowDrawable, shouldShowDrawer
                ? DrawerStringRes.openDrawerContentDescription
                : DrawerStringRes.navigateUpContentDescription);
        // Progress 0 draws the drawer (hamburger) icon and progress 1 draws the back arrow.
        float endValue = shouldShowDrawer ? 0f : 1f;
        if (wasGraphRoot) {
            arrowDrawable.setProgress(endValue);
        } else {
            float startValue = arrowDrawable.getProgress();
            // A running animation is cancelled and the new one starts from the current progress,
            // so a quick second navigation reverses the morph smoothly instead of jumping.
            if (animator != null) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofFloat(arrowDrawable, "progress",
                    startValue, endValue);
            animator.start();
        }
    }


    /**
     * Called when a new {@link Drawable} should be set as the navigation icon.
     *
     * @param drawable           the navigation icon, or null when none should be shown
     * @param contentDescription string resource describing the navigation icon
     */
    protected abstract void setNavigationIcon(Drawable drawable, int contentDescription);

    /**
     * Called with the destination's label, its {argument} placeholders filled in from the
     * destination's arguments. Not called when the destination has no label.
     *
     * @param title the label for the current destination
     */
    protected abstract void setTitle(CharSequence title);

}
