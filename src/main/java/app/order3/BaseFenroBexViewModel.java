package app.order3;

import androidx.lifecycle.a0_2;

/**
 * Declares no members of its own.
 */
public class BaseFenroBexViewModel extends a0_2 {
}
