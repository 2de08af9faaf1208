package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.dalveno.lovello.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import app.model.LabeledValue;
import model.PdfItem;

/**
 * Dialogs, toasts and the small text helpers the screens share.
 */
public class DialogUtils {

    /**
     * A dialog needs an activity's window. Tasks run from a worker or a service hold the
     * application context, which has none: their errors reach the listener alone.
     */
    private static boolean hasWindow(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return true;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    /**
     * Shows a dialog with a title and a message and a single OK button.
     */
    public static void showDialog(Context context, int titleResId, String message) {
        if (!hasWindow(context)) return;
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(message)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .show();
    }

    public static void showDialog(Context context, int titleResId, int messageResId) {
        if (!hasWindow(context)) return;
        showDialog(context, titleResId, context.getString(messageResId));
    }

    /**
     * A single-button dialog whose button runs the listener.
     */
    public static void showDialog(Context context, int titleResId, int messageResId, boolean cancelable,
                                  DialogInterface.OnClickListener listener) {
        if (!hasWindow(context)) return;
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .show();
    }

    /**
     * A two-button dialog with its own button texts. A null listener just closes the dialog.
     */
    public static void showDialog(Context context, boolean cancelable, int titleResId, int messageResId,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  int positiveTextResId, int negativeTextResId) {
        if (!hasWindow(context)) return;
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setCancelable(cancelable)
                .setPositiveButton(positiveTextResId, positiveListener)
                .setNegativeButton(negativeTextResId, negativeListener)
                .show();
    }

    /**
     * A yes/no dialog. A null listener just closes the dialog.
     */
    public static void showConfirmDialog(Context context, int titleResId, String message,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        if (!hasWindow(context)) return;
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(message)
                .setPositiveButton(R.string.action_dialog_yes, positiveListener)
                .setNegativeButton(R.string.action_dialog_no, negativeListener)
                .show();
    }

    public static void showConfirmDialog(Context context, int titleResId, int messageResId,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        if (!hasWindow(context)) return;
        showConfirmDialog(context, titleResId, context.getString(messageResId), positiveListener, negativeListener);
    }

    /**
     * Shows the message in a snackbar on the given view; the title leads the text.
     */
    public static void showSuccessDialog(Context context, View view, int titleResId, String message) {
        if (context == null || view == null) return;
        Snackbar.make(view, context.getString(titleResId) + ": " + message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSuccessDialog(Context context, View view, int titleResId, int messageResId) {
        if (context == null) return;
        showSuccessDialog(context, view, titleResId, context.getString(messageResId));
    }

    public static void showToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageResId) {
        if (context == null) return;
        showToast(context, context.getString(messageResId));
    }

    /**
     * Fills the string resource with the arguments.
     */
    public static String formatString(Context context, int formatResId, Object... args) {
        return String.format(Locale.US, context.getString(formatResId), args);
    }

    /**
     * Fills the format string with the arguments.
     */
    public static String format(Context context, String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Fills a format string already read from the resources with the arguments.
     */
    public static String formatString(Context context, String format, Object... args) {
        return format(context, format, args);
    }

    /**
     * The amount through AmountFormatter, put into the string resource (the taka format).
     */
    public static String formatAmount(Context context, int formatResId, Double amount) {
        return formatString(context, formatResId, AmountFormatter.format(amount));
    }

    public static String formatAmount(Context context, Double amount) {
        return formatAmount(context, R.string.common_taka_tv, amount);
    }

    /**
     * A plain number for text fields: no grouping, at most two decimals and none for a whole
     * number (24.0 gives "24", 2.5 gives "2.5"). Null gives an empty text.
     */
    public static String formatNumber(Context context, Number value) {
        if (value == null) return "";
        DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(value.doubleValue());
    }

    /**
     * The text itself, or the no-data text when it is null or blank.
     */
    public static String getDisplayText(Context context, String text) {
        if (text == null || text.trim().isEmpty()) {
            return context.getString(R.string.dummy_string);
        }
        return text;
    }

    /**
     * The status in the colour of its kind: approved green, rejected red, any other amber.
     */
    public static Spannable formatStatus(Context context, String status) {
        String text = status == null ? "" : status;
        int color;
        String upper = text.toUpperCase(Locale.US);
        if (upper.startsWith("APPROVED")) {
            color = 0xFF2E7D32;
        } else if (upper.startsWith("REJECTED")) {
            color = 0xFFC62828;
        } else {
            color = 0xFFF9A825;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Approved, rejected, or pending when there is no decision yet.
     */
    public static String getApprovalLabel(Context context, Boolean approved) {
        if (approved == null) return context.getString(R.string.common_pending);
        return context.getString(approved ? R.string.common_approved : R.string.common_rejected);
    }

    /**
     * Joins the parts in order. A placeholder part is plain text; any other is coloured with its
     * colour resource (the index), bold when marked, and scaled by its weight when it has one.
     */
    public static SpannableStringBuilder buildStyledText(Context context, LabeledValue... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (LabeledValue part : parts) {
            if (part == null) continue;
            int start = builder.length();
            builder.append(part.getText());
            if (part.isPlaceholder()) continue;
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, part.getIndex())), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (part.isEditable()) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (part.getWeight() != null) {
                builder.setSpan(new RelativeSizeSpan(part.getWeight()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * "label: value", the value bold when asked.
     */
    public static SpannableStringBuilder buildLabeledText(Context context, String label, String value, boolean boldValue) {
        return buildStyledText(context,
                new LabeledValue(label, R.color.colorTextGray, false),
                new LabeledValue(": "),
                new LabeledValue(value, R.color.colorTextBlack, boldValue));
    }

    /**
     * Position of the value in the list (by equals), or -1.
     */
    public static <T> int indexOf(List<T> list, T value) {
        if (list == null) return -1;
        return list.indexOf(value);
    }

    public static <T> T getSelectedItem(Spinner spinner, List<T> items) {
        if (spinner == null || items == null) return null;
        int position = spinner.getSelectedItemPosition();
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    public static void setVisible(View view, boolean visible) {
        if (view == null) return;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Rounds half up to two places: 33.3333 gives 33.33.
     */
    public static double roundPercentage(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The smallest bounds that hold every point.
     */
    public static LatLngBounds boundsOf(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    /**
     * Search field opened and full width.
     */
    public static void configureSearchView(SearchView searchView, Context context) {
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    /**
     * Draws the items on one page of the given size and writes the PDF to the path. Items with a
     * bitmap are drawn as images at their position, the others as text with their paint.
     */
    public static void createPdf(Context context, String filePath, int pageWidth, int pageHeight, List<PdfItem> items) {
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        for (PdfItem item : items) {
            Paint paint = item.getPaint() != null ? item.getPaint() : new Paint();
            if (item.getBitmap() != null) {
                canvas.drawBitmap(item.getBitmap(), item.getX(), item.getY(), paint);
            } else if (item.getText() != null) {
                canvas.drawText(item.getText(), item.getX(), item.getY(), paint);
            }
        }
        document.finishPage(page);
        try (FileOutputStream outputStream = new FileOutputStream(new File(filePath))) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            showToast(context, e.getMessage());
        } finally {
            document.close();
        }
    }
}
