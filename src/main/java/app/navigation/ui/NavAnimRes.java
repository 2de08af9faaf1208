/*
 * Holds animation resource ids that menu-driven navigation applies to enter, exit and pop
 * transitions.
 */
package app.navigation.ui;

public final class NavAnimRes {
    public static final int enterAnim = 2130837530;
    public static final int exitAnim = 2130837531;
    public static final int popEnterAnim = 2130837532;
    public static final int popExitAnim = 2130837533;
}
