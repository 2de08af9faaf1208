package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Binding adapters the layouts use.
 */
public class BindingAdapters {

    /**
     * Shown for true, gone for false or null.
     */
    public static void setVisibility(View view, Boolean visible) {
        view.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The value's text; null clears the view.
     */
    public static void bindText(TextView view, Object value) {
        view.setText(value == null ? "" : value.toString());
    }

    /**
     * A whole number; null clears the view.
     */
    public static void setNumber(TextView view, Integer number) {
        view.setText(number == null ? "" : String.valueOf(number));
    }
}
