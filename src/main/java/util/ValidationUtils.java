package util;

import app.common.ApiClientFactory;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.dalveno.generic.DalveNoApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalveno.generic.dto.AssetListDTO;

import app.db.AppDatabase2;
import entity.CacheEntry;

import enums.PaymentType;

/**
 * Null-safe checks and small conversions. Every check treats null as empty, absent or false, so
 * callers never test for null first.
 */
public class ValidationUtils {

    /**
     * Null equals only null. Two numbers are compared by value whatever their boxed type, so an
     * Integer 5 equals a Long 5 and a Double 0.0 equals 0.0; anything else by equals.
     */
    public static boolean isEqual(Object first, Object second) {
        if (first == second) return true;
        if (first == null || second == null) return false;
        if (first instanceof Number && second instanceof Number) {
            return ((Number) first).doubleValue() == ((Number) second).doubleValue();
        }
        return first.equals(second);
    }

    public static boolean isNotEqual(Object first, Object second) {
        return !isEqual(first, second);
    }

    public static boolean isEqualIgnoreCase(String first, String second) {
        if (first == null || second == null) return first == second;
        return first.equalsIgnoreCase(second);
    }

    /**
     * Whether the text holds the part, ignoring case. A null text or part never matches.
     */
    public static boolean contains(String text, String part) {
        if (text == null || part == null) return false;
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Null, empty and whitespace-only texts are blank.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True when the text has at least one character that is not whitespace.
     */
    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * True when a value is present.
     */
    public static boolean isNotEmpty(Double value) {
        return value != null;
    }

    /**
     * More than one item.
     */
    public static boolean hasMultipleItems(Collection<?> collection) {
        return collection != null && collection.size() > 1;
    }

    /**
     * The size, 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Null counts as false.
     */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /**
     * True only for an explicit false; null is neither true nor false.
     */
    public static boolean isFalse(Boolean value) {
        return value != null && !value;
    }

    /**
     * Null counts as not true.
     */
    public static boolean isNotTrue(Boolean value) {
        return !isTrue(value);
    }

    public static boolean negate(boolean value) {
        return !value;
    }

    /**
     * View.VISIBLE for true, View.GONE for false.
     */
    public static int toVisible(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static boolean isGreaterThan(double value, double limit) {
        return value > limit;
    }

    /**
     * An id the server gave: present and positive.
     */
    public static boolean isValidId(Long id) {
        return id != null && id > 0;
    }

    /**
     * Digits only, at least one.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * A missing coordinate, or both at zero, is no location.
     */
    public static boolean isEmptyLocation(Double latitude, Double longitude) {
        if (latitude == null || longitude == null) return true;
        return latitude == 0.0 && longitude == 0.0;
    }

    /**
     * Whether the coordinates are a real location (see isEmptyLocation).
     */
    public static boolean checkCoordinates(Double latitude, Double longitude) {
        return !isEmptyLocation(latitude, longitude);
    }

    /**
     * Distance in metres between two points, taken as (latitude 1, latitude 2, longitude 1,
     * longitude 2). A missing coordinate gives 0.
     */
    public static double calculateDistance(Double latitude1, Double latitude2, Double longitude1, Double longitude2) {
        if (latitude1 == null || latitude2 == null || longitude1 == null || longitude2 == null) return 0;
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    /**
     * Compares dotted version names part by part as numbers: "2.65.0" is newer than "2.9.10".
     * Missing parts count as 0; a null or blank version is the oldest. Returns a negative number,
     * zero or a positive number as the first is older, the same or newer.
     */
    public static int compareVersion(String first, String second) {
        if (isBlank(first) || isBlank(second)) {
            return Boolean.compare(hasText(first), hasText(second));
        }
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            int firstNumber = i < firstParts.length ? parseVersionPart(firstParts[i]) : 0;
            int secondNumber = i < secondParts.length ? parseVersionPart(secondParts[i]) : 0;
            if (firstNumber != secondNumber) {
                return Integer.compare(firstNumber, secondNumber);
            }
        }
        return 0;
    }

    private static int parseVersionPart(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Null-safe trim: null stays null.
     */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * Trimmed text, or null when nothing is left.
     */
    public static String normalize(String text) {
        if (text == null) return null;
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * The text, or an empty text for null.
     */
    public static String toSafeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * The value's text, or null for null.
     */
    public static String toText(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * A number as written, without exponent or trailing zeros (1500.0 gives "1500"); null gives
     * null.
     */
    public static String toPlainString(Double value) {
        if (value == null) return null;
        return new java.math.BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
    }

    /**
     * Whole numbers grouped in thousands: 12345 gives "12,345".
     */
    public static String formatLong(long value) {
        return AmountFormatter.format(value);
    }

    /**
     * Two decimals with a dot: 7.125 gives "7.13".
     */
    public static String formatDouble(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The value rounded to the pattern's decimals: 12.345678 with "0.0" gives 12.3.
     */
    public static double formatDecimal(double value, String pattern) {
        return Double.parseDouble(new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value));
    }

    public static String formatAmount(double value) {
        return AmountFormatter.format(value);
    }

    /**
     * The items joined with ", ". A null list gives an empty text.
     */
    public static String join(List<String> items) {
        if (items == null) return "";
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (item == null) continue;
            if (builder.length() > 0) builder.append(", ");
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * Ids written as one comma-separated text ("3,7,12"), as parseIds reads them.
     */
    public static String toArray(List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        if (ids != null) {
            for (Long id : ids) {
                if (id == null) continue;
                if (builder.length() > 0) builder.append(',');
                builder.append(id);
            }
        }
        return builder.toString();
    }

    /**
     * Reads a comma-separated id text; blank parts and parts that are not numbers are skipped.
     */
    public static List<Long> parseIds(String text) {
        List<Long> ids = new ArrayList<>();
        if (isBlank(text)) return ids;
        for (String part : text.split(",")) {
            String trimmed = part.trim();
            if (isNumeric(trimmed)) ids.add(Long.parseLong(trimmed));
        }
        return ids;
    }

    /**
     * The texts of a list stored as a JSON array, as a product row keeps its image urls. Blank or
     * unreadable text gives an empty list.
     */
    public static List<String> toStringList(String json) {
        List<String> list = null;
        if (!isBlank(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return list != null ? list : new ArrayList<>();
    }

    /**
     * A new list with the current items followed by the new ones; either may be null.
     */
    public static <T> List<T> appendItems(List<T> current, List<T> items) {
        List<T> list = new ArrayList<>();
        if (current != null) list.addAll(current);
        if (items != null) list.addAll(items);
        return list;
    }

    /**
     * Throws when the list is null or empty, so a result without items is handled as a failure.
     */
    public static void checkList(List<?> list) throws Exception {
        if (isEmpty(list)) throw new Exception("Empty list");
    }

    public static boolean hasErrorInfo(List<?> errorInfo) {
        return isNotEmpty(errorInfo);
    }

    /**
     * The full address of a stored image: a name or path is put after the server address, a full
     * address is kept. Null or blank gives null.
     */
    public static String getImageUrl(String image) {
        if (isBlank(image)) return null;
        String trimmed = image.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) return trimmed;
        while (trimmed.startsWith("/")) trimmed = trimmed.substring(1);
        return ApiClientFactory.getBaseUrl(DalveNoApplication.getInstance()) + trimmed;
    }

    /**
     * The payment type name for its display name, or null when none matches.
     */
    public static String toPaymentType(String displayName) {
        PaymentType paymentType = PaymentType.findByDisplayName(displayName);
        return paymentType == null ? null : paymentType.getName();
    }

    /**
     * The country of the SIM, else of the network, else of the device locale, in upper case
     * ("BD").
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (telephonyManager != null) {
            code = telephonyManager.getSimCountryIso();
            if (isBlank(code)) code = telephonyManager.getNetworkCountryIso();
        }
        if (isBlank(code)) code = Locale.getDefault().getCountry();
        return code == null ? null : code.toUpperCase(Locale.US);
    }

    /**
     * Remarks of a new order start empty.
     */
    public static String getDefaultRemarks(Context context) {
        return "";
    }

    /**
     * A release build: the installed app is not debuggable.
     */
    public static boolean isProductionBuild() {
        ApplicationInfo applicationInfo = DalveNoApplication.getInstance().getApplicationInfo();
        return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * The serial of each asset; null assets are skipped. A null list gives an empty list.
     */
    public static List<String> convertAssets(List<AssetListDTO> assets) {
        List<String> serials = new ArrayList<>();
        if (assets == null) return serials;
        for (AssetListDTO asset : assets) {
            if (asset != null) serials.add(asset.getSerial());
        }
        return serials;
    }

    /**
     * Marks in the cache, through the given entry, that the stored data must be synced again, as
     * after a record the other stored data depends on was added or changed.
     */
    public static void updateCache(CacheEntry entry, Context context, DalveNoApplication application) {
        entry.setKey("IS_FORCE_SYNC_NECESSARY");
        entry.setValue("true");
        entry.setTime(Calendar.getInstance());
        AppDatabase2.getInstance(application.getDatabase()).save(entry);
    }
}
