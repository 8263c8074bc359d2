/*
 * Wraps the iSpeech SpeechSynthesis engine for an Activity. prepareTTSEngine must run first to
 * fetch the engine and play its audio on the music stream; speakNow and stopSpeak then use that
 * engine.
 */
package galrinor.BLL.galrinor.serviceapi;

import android.app.Activity;
import android.media.AudioManager;

import org.ispeech.SpeechSynthesis;
import org.ispeech.SpeechSynthesisEvent;
import org.ispeech.error.InvalidApiKeyException;

public class TTS {
	private SpeechSynthesis synthesis;

	public Activity mContext;

	public TTS(Activity c) {
		this.mContext = c;

	}

	public void prepareTTSEngine() {
		try {
			synthesis = SpeechSynthesis.getInstance(mContext);
			synthesis.setSpeechSynthesisEvent(new SpeechSynthesisEvent() {
				public void onPlayStart() {

				}// end onPlayStart()

				public void onPlaySuccessful() {

				}// end onPlaySuccessful()

				public void onPlayStopped() {

				}// end onPlayStopped()

				public void onPlayFailed(Exception e) {

				}// end onPlayFailed()

				public void onPlayCanceled() {

				}// end onPlayCanceled()

			});
			synthesis.setStreamType(AudioManager.STREAM_MUSIC);

		} catch (InvalidApiKeyException e1) {

		}

	}

	public void speakNow(String Result) {
		try {
			// Sets the Voice option before each utterance. If prepareTTSEngine was not called or
			// failed on the API key, synthesis is null and the catch swallows the error, so
			// nothing is spoken.
			synthesis.addOptionalCommand("Voice", "arabicmale");
			synthesis.speak(Result);
		} catch (Exception e) {

		}

	}

	public void stopSpeak() {
		try {
			synthesis.stop();
		} catch (Exception e) {

		}

	}

}
