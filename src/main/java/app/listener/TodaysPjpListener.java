package app.listener;

/**
 * Told by the dashboard's today panels about their list: false when it is cleared before a fetch,
 * true once entries have loaded.
 */
public interface TodaysPjpListener {

    void onLoadingChanged(boolean loaded);
}
