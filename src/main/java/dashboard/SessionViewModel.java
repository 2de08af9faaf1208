package dashboard;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped model of the home screen's session, shared by the fragments the home activity
 * shows.
 */
public class SessionViewModel extends ViewModel {
}
