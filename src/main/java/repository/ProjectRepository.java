package repository;

import android.content.Context;

import util.PreferenceUtils;

/**
 * The project list kept in the app preferences.
 */
public class ProjectRepository {
    private static final String KEY = "PREF_PROJECT_LIST";

    private final Context context;

    public ProjectRepository(Context context) {
        this.context = context;
    }

    public void clearAll() {
        PreferenceUtils.remove(context, KEY);
    }
}
