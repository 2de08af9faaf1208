package app.common;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.GalroRexDto;
import com.dalveno.lovello.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.model.NavigationItem;
import enums.Permission;
import enums.UserType;
import util.PreferenceUtils;

/**
 * The signed-in user's session: the user as the server sent it at sync, kept as JSON in
 * preferences, and the values read from it. Before a user is saved every getter gives null, 0 or
 * false.
 */
public class AppSessionHelper {

    private static final String PREF_USER = "PREF_USER";
    private static final String PREF_APP_INFO = "PREF_APP_INFO";
    private static final String PREF_PROFILE_IMAGE_URL = "PREF_PROFILE_IMAGE_URL";
    private static final String PREF_HAS_SUBORDINATES = "PREF_HAS_SUBORDINATES";

    /** Keeps the user and saves each permission the server grants them (PermissionUtil). */
    public static void saveUser(Context context, UserDTO user) {
        PreferenceUtils.putObject(context, PREF_USER, user);
        if (user != null && user.getPermissions() != null) {
            for (String permission : user.getPermissions()) {
                PermissionUtil.savePreference(context, permission, true);
            }
        }
    }

    public static UserDTO getUser(Context context) {
        String json = PreferenceUtils.getString(context, PREF_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserDTO.class);
    }

    public static Long getUserId(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getId() : null;
    }

    public static String getUserName(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getUserName() : null;
    }

    public static String getUserCode(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getUserCode() : null;
    }

    public static Long getEmployeeId(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getEmployeeId() : null;
    }

    public static String getDesignation(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getDesignation() : null;
    }

    public static String getUserRoleName(Context context) {
        UserDTO user = getUser(context);
        return user != null && user.getUserRole() != null ? user.getUserRole().getUserRoleName() : null;
    }

    /**
     * The rank of the market level the user's role works at, 0 when unknown.
     */
    public static int getMarketRank(Context context) {
        UserDTO user = getUser(context);
        if (user == null || user.getUserRole() == null || user.getUserRole().getSolnoTo() == null
                || user.getUserRole().getSolnoTo().getRank() == null) {
            return 0;
        }
        return user.getUserRole().getSolnoTo().getRank();
    }

    /**
     * The id of the market level the user's role works at.
     */
    public static Long getSolnoToId(Context context) {
        UserDTO user = getUser(context);
        if (user == null || user.getUserRole() == null || user.getUserRole().getSolnoTo() == null) return null;
        return user.getUserRole().getSolnoTo().getId();
    }

    public static Long getOrgId(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getOrgId() : null;
    }

    public static String getOrgCode(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getOrgCode() : null;
    }

    /**
     * The user's attendance point.
     */
    public static PoiDTO getPoi(Context context) {
        UserDTO user = getUser(context);
        return user != null ? user.getPoi() : null;
    }

    /**
     * Whether the user signed in as a distributor, who keeps stock.
     */
    public static boolean isStockEnabled(Context context) {
        UserDTO user = getUser(context);
        return user != null && UserType.DISTRIBUTOR_USER.getName().equals(user.getUserType());
    }

    /**
     * Sent with every request: "user id,user name".
     */
    public static String getUserInfo(Context context) {
        return getUserId(context) + "," + getUserName(context);
    }

    public static String getServerUrl(Context context) {
        return ApiClientFactory.getBaseUrl(context);
    }

    public static void setHasSubordinates(Context context, boolean hasSubordinates) {
        PreferenceUtils.putBoolean(context, PREF_HAS_SUBORDINATES, hasSubordinates);
    }

    /**
     * Whether the user's role has subordinates, as saved at the last sync: a supervisor, who sees
     * the team and the approvals.
     */
    public static boolean hasSubordinates(Context context) {
        return PreferenceUtils.getBoolean(context, PREF_HAS_SUBORDINATES, false);
    }

    public static void saveProfileImageUrl(Context context, String url) {
        PreferenceUtils.putString(context, PREF_PROFILE_IMAGE_URL, url);
    }

    public static String getPhotoUrl(Context context) {
        return PreferenceUtils.getString(context, PREF_PROFILE_IMAGE_URL, null);
    }

    /**
     * The app's release information from the server.
     */
    public static void saveGalroRex(Context context, GalroRexDto appInfo) {
        PreferenceUtils.putObject(context, PREF_APP_INFO, appInfo);
    }

    public static GalroRexDto getGalroRex(Context context) {
        String json = PreferenceUtils.getString(context, PREF_APP_INFO, null);
        return json == null ? null : new Gson().fromJson(json, GalroRexDto.class);
    }

    /**
     * Saves each organization setting through SettingsReader. A null list saves nothing.
     */
    public static void saveModularSettings(Context context, List<ModularSettingsDTO> settings) {
        if (settings == null) return;
        for (ModularSettingsDTO setting : settings) {
            if (setting != null) {
                SettingsReader.saveSetting(context, setting.getSettingsName(), setting.getSettingsValue(), setting.getValueType());
            }
        }
    }

    /**
     * The entries of a user's profile menu: the user's KPI, opened for that user id.
     */
    public static List<NavigationItem> getMenuItems(Context context, Long userId) {
        List<NavigationItem> items = new ArrayList<>();
        if (PermissionUtil.hasPermission(context, Permission.REPORT_PERSON_WISE_MONTHLY_KPI)) {
            Bundle bundle = new Bundle();
            if (userId != null) bundle.putLong("USER_ID", userId);
            NavigationItem item = new NavigationItem(R.string.dashboard_menu_kpi, R.drawable.ic_target, R.id.dest_user_kpi, bundle);
            item.setVisible(true);
            items.add(item);
        }
        return items;
    }
}
