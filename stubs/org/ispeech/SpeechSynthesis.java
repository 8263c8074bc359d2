// Stand-in for the iSpeech SDK's SpeechSynthesis: speaks through Android's own TextToSpeech (Arabic locale).
package org.ispeech;

import android.app.Activity;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import org.ispeech.error.InvalidApiKeyException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesis {
    private final TextToSpeech tts;
    private final Map<String, String> options = new HashMap<>();
    private SpeechSynthesisEvent event;
    private int streamType = AudioManager.STREAM_MUSIC;

    private SpeechSynthesis(Activity activity) {
        final TextToSpeech[] holder = new TextToSpeech[1];
        holder[0] = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS && holder[0] != null) {
                    holder[0].setLanguage(new Locale("ar"));
                }
            }
        });
        tts = holder[0];
    }

    /** No API key is checked; the exception is only declared to match callers. */
    public static SpeechSynthesis getInstance(Activity activity) throws InvalidApiKeyException {
        return new SpeechSynthesis(activity);
    }

    public void setSpeechSynthesisEvent(SpeechSynthesisEvent event) {
        this.event = event;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /** Stored only; Android's TextToSpeech has no equivalent of these options. */
    public void addOptionalCommand(String key, String value) {
        options.put(key, value);
    }

    @SuppressWarnings("deprecation")
    public void speak(String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(streamType));
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        if (event != null) {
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
