/*
 * Callback through which FilePicker hands back one picked file as a Territory.
 */
package app.common;

import app.model.Territory;

public interface AttachmentCallback {
	void onAttachmentReady(Territory attachment);
}
