/*
 * Lets a menu item be told whether to show a badge.
 */
package app.common;

public interface MenuItemOptions {

    void setShowBadge(boolean showBadge);
}
