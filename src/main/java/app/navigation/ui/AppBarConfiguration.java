/*
 * Holds the top-level destination ids, an optional drawer and an optional fallback up callback.
 * The action bar listener and NavUiHelper.navigateUp read these to choose between opening the
 * drawer and navigating up. Instances are created only through Builder.
 */
package app.navigation.ui;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.Openable;
import androidx.navigation.NavGraph;

import java.util.HashSet;
import java.util.Set;

public final class AppBarConfiguration {
    private final Set<Integer> topLevelDestinationIds;
    private final Openable drawerLayout;
    private final OnNavigateUpCallback navigateUpCallback;

    private AppBarConfiguration(@NonNull Set<Integer> topLevelDestinationIds,
                                @Nullable Openable drawerLayout,
                                @Nullable OnNavigateUpCallback navigateUpCallback) {
        this.topLevelDestinationIds = topLevelDestinationIds;
        this.drawerLayout = drawerLayout;
        this.navigateUpCallback = navigateUpCallback;
    }


    /**
     * NavUiHelper.navigateUp consults this only after NavController.navigateUp returns false, and
     * the callback's result becomes that method's result.
     */
    public OnNavigateUpCallback getFallbackOnNavigateUpListener() {
        return navigateUpCallback;
    }


    @Nullable
    public Openable getDrawerLayout() {
        return drawerLayout;
    }


    @NonNull
    public Set<Integer> getTopLevelDestinationIds() {
        return topLevelDestinationIds;
    }


    public static final class Builder {
        private final Set<Integer> topLevelDestinationIds = new HashSet<>();
        private Openable drawerLayout;
        private OnNavigateUpCallback navigateUpCallback;

        /**
         * Seeds the top-level set with the graph's start destination, found by following start
         * destinations down through nested graphs until a non-graph destination is reached.
         */
        public Builder(@NonNull NavGraph navGraph) {
            topLevelDestinationIds.add(NavUiHelper.findStartDestination(navGraph).getId());
        }


        @SuppressLint("SyntheticAccessor")
        @NonNull
        public AppBarConfiguration build() {
            // The builder's set is handed to the configuration as it is, not copied.
            return new AppBarConfiguration(topLevelDestinationIds, drawerLayout,
                    navigateUpCallback);
        }
    }


    public interface OnNavigateUpCallback {

        boolean onNavigateUp();
    }
}
