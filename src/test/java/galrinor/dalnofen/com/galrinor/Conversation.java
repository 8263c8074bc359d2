/*
 * Conversation saves a registered profile, starts MainActivity against a private Backend, and
 * reaches the chat fragment with both speech engines. say() and hear() feed a recognised phrase
 * and block until the loading indicator goes away, and spoken() reads what the Arabic engine said.
 * open() can run again after the controller is torn down, which acts like the app's next start
 * with the same stored data. close() stops the activity before the server.
 */
package galrinor.dalnofen.com.galrinor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.galrinor.list.ListObject;

/**
 * The registered app's main screen with its conversation, a backend, and both voices, for the
 * tests that speak to it.
 */
public class Conversation implements AutoCloseable {
    /**
     * Built first, so the app's URLs already point here when the activity starts.
     */
    final Backend backend = new Backend();
    ActivityController<MainActivity> controller;
    MainActivity main;
    QuestionAnswerActivity chat;
    ShadowTextToSpeech english;
    ShadowTextToSpeech arabic;

    public Conversation() throws IOException {
        // A saved profile with a first name and country id; the tests read it as the registered
        // state, and NewsTest shows the country id sent as the news language.
        new UserData(RuntimeEnvironment.getApplication()).SaveUserProfile("{\"fname\":\"Ali\",\"countryid\":\"ar_eg\"}");
        open();
    }

    void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        chat = main.conversation;
        // The fragment makes its English voice last; making the Arabic one again puts it in reach.
        english = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // English is made available before the init listener is told SUCCESS, so the English
        // engine finds its language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        english.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Making the Arabic engine again makes it the latest instance, which is how the next line
        // reaches it.
        chat.tts.prepareTTSEngine();
        arabic = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // An always-true condition just idles the main looper once so start-up work finishes.
        Backend.until(() -> true);
    }

    /** Says the phrase into the mic and waits until the app has dealt with it. */
    void say(String phrase) {
        // The click starts listening, so hear() has a recogniser to deliver results to.
        chat.btnmic.performClick();
        hear(phrase);
    }

    /** The recogniser's result for the listening already started. */
    void hear(String phrase) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(phrase)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // The loading indicator counts as done once it isn't VISIBLE; this also waits out any
        // round trip to the Backend.
        Backend.until(() -> chat.progloading.getVisibility() != View.VISIBLE);
    }

    /** What the Arabic voice said last, then forgets it. */
    String spoken() {
        String text = arabic.getLastSpokenText();
        // Cleared so that a later call returns null unless something new was spoken, not a stale
        // sentence.
        arabic.clearLastSpokenText();
        return text;
    }

    ListObject last() {
        // The newest list entry; throws if the list is empty.
        return chat.listObjects.get(chat.listObjects.size() - 1);
    }

    @Override
    public void close() {
        // The activity is torn down before the server stops, so late requests still reach the
        // server.
        controller.pause().stop().destroy();
        backend.close();
    }
}
