package notice;

/**
 * Marks the result of the check for new notices.
 */
public class NoticeUpdateManager {

    public static final String KEY = "NOTICE_UPDATE";
}
