// Stand-in for the iSpeech SDK's SpeechSynthesis: speaks through Android's own TextToSpeech (Arabic locale).
package org.ispeech;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import org.ispeech.error.InvalidApiKeyException;

import java.util.HashMap;
import java.util.Locale;

public class SpeechSynthesis implements TextToSpeech.OnInitListener {
    private final TextToSpeech tts;
    private SpeechSynthesisEvent event;
    private final HashMap<String, String> params = new HashMap<>();

    private SpeechSynthesis(Activity activity) {
        tts = new TextToSpeech(activity, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(new Locale("ar"));
        }
    }

    /** No API key is checked; the exception is only declared to match callers. */
    public static SpeechSynthesis getInstance(Activity activity) throws InvalidApiKeyException {
        return new SpeechSynthesis(activity);
    }

    public void setSpeechSynthesisEvent(SpeechSynthesisEvent event) {
        this.event = event;
    }

    public void setStreamType(int streamType) {
        params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
    }

    /** Android's TextToSpeech has no such options (the voice is the locale's): ignored. */
    public void addOptionalCommand(String key, String value) {
    }

    @SuppressWarnings("deprecation")
    public void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        if (event != null) {
            // This fires as soon as the text is queued. Unlike the SDK, which reports when
            // playback ends, onPlaySuccessful, onPlayFailed and onPlayCanceled never fire here.
            event.onPlayStart();
        }
    }

    public void stop() {
        tts.stop();
        if (event != null) {
            event.onPlayStopped();
        }
    }
}
