package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone app with a number filled in; the user places the call.
 */
public class PhoneDialer {

    public static void dialNumber(Context context, String number) {
        if (context == null || number == null || number.trim().isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        context.startActivity(intent);
    }
}
