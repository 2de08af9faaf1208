/*
 * Maps a lock flag, plus optional editability and forced-lock overrides, to the locked or unlocked
 * status text.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;

import com.dalveno.lovello.R;

public class StatusText {

    public static String getStatusLabel(Context context, Boolean isLocked) {
        Resources resources = context.getResources();
        // Only Boolean.TRUE counts as locked; null and false both give the unlocked text.
        int textId = (isLocked != null && isLocked)
                ? R.string.common_status_locked
                : R.string.common_status_unlocked;
        return resources.getString(textId);
    }

    public static String getStatusLabelOrLocked(Context context, Boolean isLocked,
                                                boolean isEditable, boolean forceLock) {
        // Forcing the lock or being non-editable returns locked before isLocked is looked at, so
        // isLocked only matters when editing is allowed and no lock is forced.
        if (forceLock || !isEditable) {
            return context.getResources().getString(R.string.common_status_locked);
        } else {
            return getStatusLabel(context, isLocked);
        }
    }
}
