/*
 * Empty AndroidViewModel that only passes the Application to its superclass and keeps no state of
 * its own.
 */
package app.order;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class DefaultViewModel extends AndroidViewModel {
    public DefaultViewModel(@NonNull Application application) {
        super(application);
    }
}
