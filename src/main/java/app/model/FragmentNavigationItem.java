/*
 * A NavigationItem subtype that adds no state of its own; both constructors forward title, id,
 * target class and optional arguments to the parent unchanged.
 */
package app.model;

import android.os.Bundle;

public class FragmentNavigationItem extends NavigationItem {

    public FragmentNavigationItem(String title, int id, Class<?> targetClass) {
        super(title, id, targetClass);
    }

    public FragmentNavigationItem(String title, int id, Class<?> targetClass, Bundle arguments) {
        super(title, id, targetClass, arguments);
    }
}
