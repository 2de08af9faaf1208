/*
 * Holds a single fixed int constant under the name themeRes.
 */
package app.resources2;

public final class ThemeIds {

    public static final int themeRes = 2131886142;
}
