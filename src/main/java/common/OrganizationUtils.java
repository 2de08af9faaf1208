package common;

import android.content.Context;

import app.common.AppSessionHelper;

/**
 * Organization codes that switch organization-specific screens and rules on.
 */
public class OrganizationUtils {

    public static final String AKIJ_FLOUR = "AKIJ_FLOUR";
    public static final String RTM = "RTM";

    /**
     * Whether the signed-in user's organization has this code, ignoring case.
     */
    public static boolean isOrgCodeMatched(Context context, String orgCode) {
        String userOrgCode = AppSessionHelper.getOrgCode(context);
        return userOrgCode != null && userOrgCode.equalsIgnoreCase(orgCode);
    }
}
