/*
 * Closes the owning activity when media playback finishes, so the screen ends with its video.
 */
package eu.evmenia.screencleaner;

import android.media.MediaPlayer;

final class CompletionFinisher implements MediaPlayer.OnCompletionListener {
	final MainActivity activity;

	CompletionFinisher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.finish();
	}
}
