/*
 * An empty ViewModel subclass that adds no state or behavior of its own.
 */
package app.order3;

import androidx.lifecycle.ViewModel;

public class BaseFenroBexViewModel extends ViewModel {
}
