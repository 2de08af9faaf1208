/*
 * Holds two integer view identifiers as compile-time constants.
 */
package app.resources;

public final class ViewIds {


    public static final int primaryId = 2131362520;


    public static final int secondaryId = 2131363952;
}
