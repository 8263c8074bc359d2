/*
 * startListening creates one SpeechRecognizer on first use, then cancels any running session and
 * starts a new free-form Arabic one. The Listener's onResults joins the stored suffix to the top
 * match and posts it for EventBus subscribers. The suffix is kept in a field and read only when
 * results arrive, so it always comes from the latest startListening call.
 */
package galrinor.BLL.galrinor.serviceapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import galrinor.Model.galrinor.VoiceRecoginationMessagesService;

/**
 * Listens for one Arabic utterance and posts the best match on EventBus as a
 * VoiceRecoginationMessagesService, prefixed with the suffixAction given to startListening.
 * Must be used on the main thread; nothing is posted on errors or when nothing was heard.
 */
public class VoiceRecognition {
    Activity mContext;
    SpeechRecognizer speechRecognizer;
    /**
     * The empty default adds nothing in front of the match.
     */
    String mSuffixAction = "";

    public VoiceRecognition(Activity context)
    {
        mContext = context;
    }

    public void startListening(String suffixAction) {
        mSuffixAction = suffixAction;
        // Created lazily and kept, so repeated calls reuse one recognizer and one Listener.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            speechRecognizer.setRecognitionListener(new Listener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());
        // A session still running would make the new one fail as busy.
        speechRecognizer.cancel();
        speechRecognizer.startListening(intent);
    }

    /**
     * Only onResults does any work; the other callbacks are required by the interface and left
     * empty.
     */
    private class Listener implements RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            // Matches come ordered best first, so index 0 is the top hypothesis.
            ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (matches != null && !matches.isEmpty()) {
                // The suffix is joined with no separator, so suffix "X" and match "Y" post "XY".
                EventBus.getDefault().post(new VoiceRecoginationMessagesService(mSuffixAction + matches.get(0)));
            }
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
