/*
 * Wraps preference storage in static getters, setters and removers, each tied to one fixed string
 * key, with no state of its own. Reads fall back to defaults when a key is absent: false for
 * flags, null for strings, 0 for stored times, and the NOT_STARTED name for recording state. Some
 * keys are linked. One visit-details key is written as an ApproveDTO and read back as a
 * distributor or a customer. The attendance in time and the submitted-today flag are written and
 * cleared together. The keys of a visit are removed in one call.
 */
package app.common;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import util.PreferenceUtils;
import enums.RecordingState;

public class AppPreferences {

    /**
     * Reads PREF_VISIT_DETAILS_KEY, the key that setVisitDetails writes an ApproveDTO to and that
     * getVisitCustomer also reads. It gives null when nothing is stored. Which reader fits depends
     * on what the caller stored.
     */
    public static DistributorDTO getVisitDistributor(Context mContext) {
        return PreferenceUtils.getDistributor(mContext, "PREF_VISIT_DETAILS_KEY", null);
    }
    /**
     * Removes the three keys of an ongoing visit. Afterwards getAudioRecordingState falls back to
     * NOT_STARTED, and getVisitFor, getVisitDistributor and getVisitCustomer fall back to null.
     */
    public static void clearVisitState(Context context) {
        PreferenceUtils.remove(context, "PREF_AUDIO_RECORDING_STATE");
        PreferenceUtils.remove(context, "PREF_VISIT_FOR");
        PreferenceUtils.remove(context, "PREF_VISIT_DETAILS_KEY");
    }
    public static void clearOrderPlacedDuringVisit(Context context) {
        PreferenceUtils.remove(context, "PREF_IS_ORDER_PLACED_DURING_VISIT");
    }
    /**
     * Clears both keys that setAttendanceInTime writes, so isInSubmittedToday reads false until a
     * new in time is set.
     */
    public static void clearAttendanceIn(Context context) {
        PreferenceUtils.remove(context, "PREF_LAST_ATTENDANCE_IN_TIME");
        PreferenceUtils.remove(context, "PREF_IS_IN_SUBMITTED_TODAY");
    }
    public static void clearAttendanceOutTime(Context context) {
        PreferenceUtils.remove(context, "PREF_LAST_ATTENDANCE_OUT_TIME");
    }
    public static void clearMovementData(Context context) {
        PreferenceUtils.remove(context, "PREF_IS_ON_MOVEMENT_DATA");
    }
    /**
     * Unlike clearVisitState, this leaves the visit-for name and the recording state in place.
     */
    public static void clearVisitDetails(Context context) {
        PreferenceUtils.remove(context, "PREF_VISIT_DETAILS_KEY");
    }
    /**
     * Stores a string under any key the caller chooses; getPref reads it back.
     */
    public static void savePref(Context mContext, String keyPref, String value){
        PreferenceUtils.putString(mContext,keyPref, value);
    }
    /**
     * Stores the status text as given. getAudioRecordingState returns it, or NOT_STARTED's name
     * when it is unset.
     */
    public static void setAudioRecordingState(Context context, String status) {
        PreferenceUtils.putString(context,"PREF_AUDIO_RECORDING_STATE", status);
    }
    public static void setCurrentAttendanceData(Context context, String currentAttDataString) {
        PreferenceUtils.putString(context, "PREF_CURRENT_ATTENDANCE_DATA", currentAttDataString);
    }
    public static void setImagePath(Context context, String key) {
        PreferenceUtils.putString(context,"PREF_IMAGE_PATH", key);
    }
    public static void setAppInForeground(Context context, boolean appInForeground){
        PreferenceUtils.putBoolean(context, "PREF_IS_APP_IN_FOREGROUND", appInForeground);
    }

    public static void setCustomerTypeSynced(Context context, boolean customerTypeSynced) {
        PreferenceUtils.putBoolean(context, "PREF_IS_CUSTOMER_TYPE_SYNCED", customerTypeSynced);
    }

    /**
     * Writes the PREF_IS_HAS_CUSTOMER_IN_TOUR_PLAN key, the same key that isHasCustomerInZaltaRo
     * reads.
     */
    public static void setHasCustomerInZaltaRo(Context context, boolean HasCustomerInZaltaRo) {
        PreferenceUtils.putBoolean(context, "PREF_IS_HAS_CUSTOMER_IN_TOUR_PLAN", HasCustomerInZaltaRo);
    }

    public static void setInSubmittedToday(Context context, boolean inSubmittedToday) {
        PreferenceUtils.putBoolean(context, "PREF_IS_IN_SUBMITTED_TODAY", inSubmittedToday);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        PreferenceUtils.putBoolean(context, "PREF_IS_LOGGED_IN", loggedIn);
    }

    /**
     * Stores one string made of the flag and the current epoch milliseconds, joined by a comma.
     * Passing false when the clock reads 12345 stores "false,12345". getMovementData returns this
     * raw string, so readers must split it themselves.
     */
    public static void setMovementData(Context context, boolean isOnMovement) {
        PreferenceUtils.putString(
                context,
                "PREF_IS_ON_MOVEMENT_DATA",
                isOnMovement + "," + System.currentTimeMillis()
        );
    }

    public static void setShouldSync(Context context, boolean shouldSync) {
        PreferenceUtils.putBoolean(context, "PREF_SHOULD_SYNC",  shouldSync);
    }

    public static void setTourTypeSynced(Context context, boolean tourTypeSynced) {
        PreferenceUtils.putBoolean(context, "PREF_IS_TOUR_TYPE_SYNCED", tourTypeSynced);
    }

    /**
     * Writes the in time first, then sets the submitted-today flag from AttendanceText.isSameDay
     * on that same string, so the two keys stay in step. clearAttendanceIn removes both.
     */
    public static void setAttendanceInTime(Context context, String attendanceTime) {
        PreferenceUtils.putString(context,"PREF_LAST_ATTENDANCE_IN_TIME", attendanceTime);
        setInSubmittedToday(context, AttendanceText.isSameDay(attendanceTime));
    }

    public static void setAttendanceOutTime(Context context, String attendanceOutTime) {
        PreferenceUtils.putString(context,"PREF_LAST_ATTENDANCE_OUT_TIME", attendanceOutTime);
    }

    /**
     * Uses PREF_LAST_ATTENDANCE_TIME, a key separate from the in and out times, and sets no flag.
     */
    public static void setAttendanceTime(Context context, String string) {
        PreferenceUtils.putString(context,"PREF_LAST_ATTENDANCE_TIME", string);
    }

    /**
     * Pairs with getLastLocationUpdateTime, which returns 0 until a value is stored.
     */
    public static void setLastLocationUpdateTime(Context context, Long lastLocationUpdateTime) {
        PreferenceUtils.putLong(context,"PREF_LAST_LOCATION_UPDATE_TIME", lastLocationUpdateTime);
    }

    public static void setLastLogDeleteTime(Context mContext,long lastLogDeleteTime) {
        PreferenceUtils.putLong(mContext, "PREF_LAST_LOG_DELETE_TIME", lastLogDeleteTime);
    }

    public static void setLastSyncDate(Context context, String date) {
        PreferenceUtils.putString(context, "PREF_LAST_SYNC_DATE", date);
    }

    /**
     * The value goes to the sync-time key, which is separate from the key setLastSyncDate writes.
     */
    public static void setLastSyncTime(Context context, String date) {
        PreferenceUtils.putString(context, "PREF_LAST_SYNC_TIME", date);
    }

    /**
     * Returns null for an absent key, so callers must handle null.
     */
    public static String getPref(Context mContext, String keyPref) {
        return PreferenceUtils.getString(mContext, keyPref, null);
    }

    public static void setShowListViewForOrderProduct(Context mContext, boolean defaultValue) {
        PreferenceUtils.putBoolean(mContext, "PREF_SHOW_LIST_VIEW_FOR_ORDER_PRODUCT", defaultValue);
    }


    /**
     * Falls back to RecordingState.NOT_STARTED's name when no state is stored, including after
     * clearVisitState.
     */
    public static String getAudioRecordingState(Context context) {
        return PreferenceUtils.getString(context,"PREF_AUDIO_RECORDING_STATE", RecordingState.NOT_STARTED.name());
    }

    public static void setTesting(Context mContext, boolean defaultValue){
        PreferenceUtils.putBoolean(mContext, "PREF_TESTING", defaultValue);
    }

    public static String getCurrentAttendanceData(Context context) {
        return PreferenceUtils.getString(context, "PREF_CURRENT_ATTENDANCE_DATA",null);
    }

    /**
     * Stores the object under the visit-details key, which getVisitDistributor and
     * getVisitCustomer read back as other types.
     */
    public static void setVisitDetails(Context mContext, ApproveDTO dcrVisitDetails) {
        PreferenceUtils.putObject(mContext, "PREF_VISIT_DETAILS_KEY", dcrVisitDetails);
    }


    public static String getImagePath(Context context) {
        return PreferenceUtils.getString(context,"PREF_IMAGE_PATH", null);
    }

    public static void setSavedEngagementDataDeleted(Context mContext, boolean faceIsDetected) {
        PreferenceUtils.putBoolean(mContext, "PREF_IS_SAVED_ENGAGEMENT_DATA_DELETED", faceIsDetected);
    }

    public static void setVisitFor(Context mContext,String customerName) {
        PreferenceUtils.putString(mContext, "PREF_VISIT_FOR", customerName);
    }

    public static boolean isAppInForeground(Context context){
        return PreferenceUtils.getBoolean(context, "PREF_IS_APP_IN_FOREGROUND", false);
    }

    public static boolean isCustomerTypeSynced(Context mContext) {
        return PreferenceUtils.getBoolean(mContext, "PREF_IS_CUSTOMER_TYPE_SYNCED", false);
    }

    public static void setSubordinateRoleList(Context mContext, String commaSeparatedSubordinateRoleList) {
        PreferenceUtils.putString(mContext, "PREF_SUBORDINATE_ROLE_LIST", commaSeparatedSubordinateRoleList);
    }

    public static boolean isHasCustomerInZaltaRo(Context mContext) {
        return PreferenceUtils.getBoolean(mContext, "PREF_IS_HAS_CUSTOMER_IN_TOUR_PLAN", false);
    }

    /**
     * This flag is written both directly and by setAttendanceInTime; it reads false when unset.
     */
    public static boolean isInSubmittedToday(Context mContext) {
        return PreferenceUtils.getBoolean(mContext, "PREF_IS_IN_SUBMITTED_TODAY", false);
    }

    public static boolean isLoggedIn(Context mContext) {
        return PreferenceUtils.getBoolean(mContext, "PREF_IS_LOGGED_IN", false);
    }

    /**
     * Returns the "flag,millis" string from setMovementData. It gives null if nothing was stored
     * or clearMovementData removed it.
     */
    public static String getMovementData(Context context) {
        return PreferenceUtils.getString(context, "PREF_IS_ON_MOVEMENT_DATA", null);
    }

    public static boolean isShouldSync(Context context){
        return PreferenceUtils.getBoolean(context, "PREF_SHOULD_SYNC", false);
    }

    public static boolean isTourTypeSynced(Context mContext){
        return PreferenceUtils.getBoolean(mContext, "PREF_IS_TOUR_TYPE_SYNCED", false);
    }

    public static String getAttendanceInTime(Context context) {
        return PreferenceUtils.getString(context,"PREF_LAST_ATTENDANCE_IN_TIME", null);
    }

    public static String getAttendanceOutTime(Context context) {
        return PreferenceUtils.getString(context,"PREF_LAST_ATTENDANCE_OUT_TIME", null);
    }

    public static String getAttendanceTime(Context context) {
        return PreferenceUtils.getString(context,"PREF_LAST_ATTENDANCE_TIME", null);
    }

    /**
     * Returns a boxed Long, with 0 as the default when no update time has been stored.
     */
    public static Long getLastLocationUpdateTime(Context mContext) {
        return PreferenceUtils.getLong(mContext, "PREF_LAST_LOCATION_UPDATE_TIME", 0L);
    }

    public static long getLastLogDeleteTime(Context context){
        return PreferenceUtils.getLong(context, "PREF_LAST_LOG_DELETE_TIME", 0L);
    }
    public static String getLastSyncDate(Context context) {
        return PreferenceUtils.getString(context,"PREF_LAST_SYNC_DATE", null);
    }

    public static String getLastSyncTime(Context context) {
        return PreferenceUtils.getString(context,"PREF_LAST_SYNC_TIME", null);
    }


    /**
     * Builds a per-id key by concatenation: 42 gives "ORDERED_CUSTOMER_42". A null id gives
     * "ORDERED_CUSTOMER_null", because Java string concatenation turns null into that text.
     */
    public static String orderedCustomerKey(Long commaSeparatedSubordinateId) {
        return  "ORDERED_CUSTOMER_" + commaSeparatedSubordinateId;
    }

    public static boolean isSavedEngagementDataDeleted(Context context){
        return PreferenceUtils.getBoolean(context, "PREF_IS_SAVED_ENGAGEMENT_DATA_DELETED", false);
    }

    public static boolean isShowListViewForOrderProduct(Context mContext) {
        return PreferenceUtils.getBoolean(mContext, "PREF_SHOW_LIST_VIEW_FOR_ORDER_PRODUCT", false);
    }

    public static String getSubordinateRoleList(Context mContext) {
        return PreferenceUtils.getString(mContext, "PREF_SUBORDINATE_ROLE_LIST", null);
    }

    public static String getVisitFor(Context mContext) {
        return PreferenceUtils.getString(mContext, "PREF_VISIT_FOR", null);
    }

    /**
     * Reads the same key as getVisitDistributor, here as a CustomerDTO, with null as the default.
     */
    public static CustomerDTO getVisitCustomer(Context mContext) {
        return PreferenceUtils.getCustomer(mContext, "PREF_VISIT_DETAILS_KEY", null);
    }

    /**
     * Follows the same pattern as orderedCustomerKey with its own prefix: 7 gives
     * "VISITED_CUSTOMER_7".
     */
    public static String visitedCustomerKey(Long  id) {
        return  "VISITED_CUSTOMER_" + id;
    }

}
