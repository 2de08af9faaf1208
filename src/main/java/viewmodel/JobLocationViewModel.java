package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Model of the screen that shows the user's job location on a map.
 */
public class JobLocationViewModel extends ViewModel {
}
