package app.util;

import android.content.pm.PackageManager;

import com.dalveno.generic.DalveNoApplication;

/**
 * Facts about the installed app.
 */
public class AppInfo {

    /**
     * The installed version name, e.g. "2.65.0"; empty when it cannot be read.
     */
    public static String getAppVersion() {
        DalveNoApplication application = DalveNoApplication.getInstance();
        try {
            String versionName = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
