package utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of a location.
 */
public class AddressResolver {

    public interface AddressCallback {
        void onAddressResolved(String address);
    }

    /**
     * Looks the address up away from the calling thread and hands it to the callback on that
     * other thread. The callback is always called: with null when no geocoder is available, the
     * lookup fails or finds nothing.
     */
    public static void lookupAddress(Context context, double latitude, double longitude, AddressCallback callback) {
        new Thread(() -> {
            String address = null;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        address = toText(addresses.get(0));
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            callback.onAddressResolved(address);
        }).start();
    }

    /**
     * The address lines joined by ", ".
     */
    private static String toText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }
}
