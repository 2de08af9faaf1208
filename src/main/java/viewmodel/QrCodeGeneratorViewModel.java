package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Model of the QR code generator screen.
 */
public class QrCodeGeneratorViewModel extends ViewModel {
}
