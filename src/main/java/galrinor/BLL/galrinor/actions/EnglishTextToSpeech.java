/*
 * Wraps one TextToSpeech engine that switches to US English once it reports a successful start;
 * SpeakEnglish then sends text to that engine.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks English text with the platform text-to-speech engine.
 */
public class EnglishTextToSpeech {
    /**
     * The listener reads this field rather than a local, because the field is assigned only when
     * the TextToSpeech constructor returns.
     */
    TextToSpeech textToSpeech;

    public EnglishTextToSpeech(Context context)
    {
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On any other status setLanguage is never called.
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });
    }

    /**
     * Stops anything being spoken and speaks text instead.
     */
    public void SpeakEnglish(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
