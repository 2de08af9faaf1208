package app.visit;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import util.PreferenceUtils;

/**
 * The running visit's check-in record, kept under "PREF_ENGAGEMENT" as the customer and distributor
 * screens start and stop a visit, and read back by the visit form.
 */
public class EngagementPreference {

    private EngagementPreference() {
    }

    /**
     * Stores the running visit as one comma-separated string with seven fields in fixed positions:
     * 0 visit type, 1 customer or distributor id, 2 start time in ms, 3 longitude, 4 latitude,
     * 5 transaction uuid, 6 end time. Readers index into it by position, so the field order must
     * not change. A null argument is written as the text "null".
     */
    public static void save(Context context, String visitFor, Long id, Long epoch, Double longitude, Double latitude,
                            String uuid, Long pendingId) {
        PreferenceUtils.putString(context, "PREF_ENGAGEMENT",
                visitFor + "," +
                        id + "," +
                        epoch + "," +
                        longitude + "," +
                        latitude + "," +
                        uuid + "," +
                        pendingId
        );
    }

    /**
     * Returns null when nothing is stored. The value is split on commas, so no stored field may
     * contain a comma. The returned list is fixed-size.
     */
    public static List<String> read(Context context) {
        String prefValue = PreferenceUtils.getString(context, "PREF_ENGAGEMENT", null);
        List<String> items;
        if (prefValue != null) {
            String[] elements = prefValue.split(",");
            items = Arrays.asList(elements);
        } else {
            items = null;
        }
        return items;
    }
}
