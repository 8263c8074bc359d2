package galrinor.BLL.galrinor.actions;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks English text with the platform text-to-speech engine. Text given before the engine has
 * finished starting, or when US English is unavailable, is not spoken.
 */
public class EnglishTextToSpeech {
    TextToSpeech textToSpeech;
    boolean ready = false;

    public EnglishTextToSpeech(Context context)
    {
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.US);
                    ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
                }
            }
        });
    }

    /**
     * Stops anything being spoken and speaks text instead.
     */
    public void SpeakEnglish(String text) {
        if (ready && text != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
