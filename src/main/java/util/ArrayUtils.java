package util;

/**
 * Helpers over arrays.
 */
public class ArrayUtils {

    /**
     * How many of the items contain one of the keywords, ignoring case; each item counts once.
     * Null arrays and null entries count nothing.
     */
    public static int countMatches(String[] keywords, String[] items) {
        if (keywords == null || items == null) return 0;
        int count = 0;
        for (String item : items) {
            if (item == null) continue;
            for (String keyword : keywords) {
                if (keyword != null && ValidationUtils.contains(item, keyword)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }
}
