/*
 * Holds string resource ids used as content descriptions for the navigation icon.
 */
package app.navigation.ui;

public final class DrawerStringRes {
    public static final int navigateUpContentDescription = 2131887316;
    public static final int openDrawerContentDescription = 2131887317;
}
