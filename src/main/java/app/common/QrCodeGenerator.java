/*
 * Renders text as a QR code bitmap using ZXing, mapping the encoded bit matrix to opaque black and
 * white ARGB pixels; encoding failures surface as WriterException.
 */
package app.common;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {
	public static Bitmap generateQrCode(String str, int width, int height) throws WriterException {
		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height);
		// The bitmap takes the matrix size, which ZXing may enlarge past the requested size.
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				boolean isBlack = matrix.get(x, y);
				pixels[y * w + x] = isBlack ? 0xFF000000 : 0xFFFFFFFF;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
