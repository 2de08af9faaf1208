package app.navigation.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Static helpers that tie a NavController to the action bar and to bottom navigation.
 */
public final class NavUiHelper {

    /**
     * Follows start ids down through nested graphs. For a root whose start is a graph that starts
     * at a screen, this returns that screen. An unknown start id ends the loop with null.
     */
    static NavDestination findStartDestination(@NonNull NavGraph graph) {
        NavDestination startDestination = graph;
        while (startDestination instanceof NavGraph) {
            NavGraph parent = (NavGraph) startDestination;
            startDestination = parent.findNode(parent.getStartDestinationId());
        }
        return startDestination;
    }


    /**
     * Climbs the parent chain, so an item whose id is a graph matches every destination inside
     * that graph.
     */
    static boolean matchesDestinationId(@NonNull NavDestination destination,
                                        @IdRes int destinationId) {
        while (destination.getId() != destinationId && destination.getParent() != null) {
            destination = destination.getParent();
        }
        return destination.getId() == destinationId;
    }


    /**
     * The do-while tests the destination itself before its parents. The walk stops at the root,
     * whose parent is null.
     */
    static boolean hasTopLevelDestination(
            @NonNull NavDestination destination,
            @NonNull Set<Integer> topLevelDestinations) {
        do {
            if (topLevelDestinations.contains(destination.getId())) {
                return true;
            }
            destination = destination.getParent();
        } while (destination != null);
        return false;
    }

    /**
     * Opens the drawer when one is configured and the current destination is top-level;
     * otherwise navigates up, falling back to the configuration's callback.
     *
     * @param navController the NavController
     * @param configuration the AppBarConfiguration holding the drawer, top-level destinations
     *                      and fallback callback
     * @return true if the Up action was handled, false otherwise
     */
    public static boolean navigateUp(@NonNull NavController navController,
                                     @NonNull AppBarConfiguration configuration) {
        Openable drawerLayout = configuration.getDrawerLayout();
        NavDestination destination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = configuration.getTopLevelDestinationIds();
        // The drawer opens only when there is a current destination and it, or a parent graph, is
        // top-level.
        if (drawerLayout != null && destination != null
                && hasTopLevelDestination(destination, topLevelDestinations)) {
            drawerLayout.open();
        } else {
            // When the controller call reports false, the fallback callback decides the result.
            // Without a fallback the result is false.
            if (!navController.navigateUp()) {
                if (configuration.getFallbackOnNavigateUpListener() != null) {
                    return configuration.getFallbackOnNavigateUpListener().onNavigateUp();
                }
                return false;
            }
        }
        // Opening the drawer and a successful controller call both count as handled.
        return true;
    }

    /**
     * Navigates to the destination whose id matches the selected menu item's id.
     *
     * @param item          the selected menu item
     * @param navController the NavController to navigate with
     * @return {@code true} if navigation succeeded, {@code false} if no matching destination
     * was found
     */
    public static boolean onMenuItemSelected(@NonNull MenuItem item,
                                             @NonNull NavController navController) {
        // Every menu navigation uses the four NavAnimRes animations.
        NavOptions.Builder builder = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setEnterAnim(NavAnimRes.enterAnim)
                .setExitAnim(NavAnimRes.exitAnim)
                .setPopEnterAnim(NavAnimRes.popEnterAnim)
                .setPopExitAnim(NavAnimRes.popExitAnim);
        // Items outside the secondary category pop back to the start destination
        if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            // With inclusive false the start destination stays on the back stack, and the new
            // screen sits directly above it.
            builder.setPopUpTo(findStartDestination(navController.getGraph()).getId(), false);
        }
        NavOptions options = builder.build();
        // navigate throws IllegalArgumentException for an id it cannot resolve. Returning false
        // leaves the menu item unselected.
        try {
            navController.navigate(item.getItemId(), null, options);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Keeps the activity's action bar title and navigation icon in sync with the
     * destination of the given {@link NavController}.
     *
     * @param activity      the activity hosting the action bar
     * @param navController the NavController whose destinations are reflected in the action bar
     * @param configuration how the action bar should interact with the NavController
     */
    public static void setupActionBar(@NonNull AppCompatActivity activity,
                                      @NonNull final NavController navController, @NonNull AppBarConfiguration configuration) {
        // The listener is never removed here. It unregisters itself only after a configured drawer
        // layout has been collected.
        navController.addOnDestinationChangedListener(new ActionBarNavigationListener(activity,
                configuration));
    }

    public static void setupWithNavController(@NonNull final BottomNavigationView bottomNavigationView,
                                              @NonNull final NavController navController) {
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        return NavUiHelper.onMenuItemSelected(item, navController);
                    }
                });
        // Weak so the controller's listener never keeps the view alive. The first callback after
        // the view is collected removes the listener.
        final WeakReference<BottomNavigationView> weakReference =
                new WeakReference<>(bottomNavigationView);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                BottomNavigationView view = weakReference.get();
                if (view == null) {
                    navController.removeOnDestinationChangedListener(this);
                    return;
                }
                Menu menu = view.getMenu();
                // Every item matching the destination or one of its parent graphs is checked.
                // Nothing is unchecked here.
                for (int h = 0, size = menu.size(); h < size; h++) {
                    MenuItem item = menu.getItem(h);
                    if (matchesDestinationId(destination, item.getItemId())) {
                        item.setChecked(true);
                    }
                }
            }
        });
    }

}
