/*
 * Declares a callback that receives a recognized message, which may be null.
 */
package app.ui;

public interface SpeechResultCallback {
	void onMessage(String message);
}
