/*
 * A voice question-and-answer screen kept as a running conversation list. A mic tap starts speech
 * recognition. The recognised text arrives as an EventBus event, is added as a question and handed
 * to GetLocalDispatche, which resolves it on a background thread. The result is either an answer
 * or a server URL, which GetSereverDispatche fetches and turns into an answer. makeActions speaks
 * the answer and, for displayable types, appends it to the list and saves the whole conversation
 * through SaveHomeAsync; onCreate reads that conversation back the next time the fragment is
 * created.
 */
package galrinor.dalnofen.com.galrinor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalnofen.galrinor.R;
import com.skyfishjy.library.RippleBackground;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import galrinor.BLL.galrinor.actions.EnglishTextToSpeech;
import galrinor.BLL.galrinor.actions.Status;
import galrinor.BLL.galrinor.dispatcher.Local_dispatcher;
import galrinor.BLL.galrinor.dispatcher.Galrinor_dispatcher;
import galrinor.BLL.galrinor.serviceapi.PhoneContact;
import galrinor.BLL.galrinor.serviceapi.TTS;
import galrinor.BLL.galrinor.serviceapi.VoiceRecognition;
import galrinor.DAL.SharedPreferences.SaveHome;
import galrinor.Model.galrinor.VoiceRecoginationMessagesService;
import galrinor.Model.galrinor.list.ListObject;
import galrinor.dalnofen.com.galrinor.customAdapters.CustomRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswerActivity extends Fragment {


    RecyclerView mRecyclerView;
    CustomRecyclerView customRecyclerView;
    /**
     * The conversation the adapter shows. Items are added only on the main thread, and the adapter
     * is notified after each add.
     */
    List<ListObject> listObjects;
    LinearLayoutManager mLayoutManager;
    TTS tts;
    ImageView btnmic;
    RippleBackground mrRippleBackground;
    VoiceRecognition voiceRecognition;
    /**
     * progloading is shown while an answer is pending and progressBar otherwise; playloading and
     * stoploading swap the two.
     */
    ProgressBar progloading, progressBar;
    EnglishTextToSpeech englishTextToSpeech;
    /**
     * Holds the hosting activity from onCreateView until onDestroy and is null outside that span.
     */
    public static Activity act;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listObjects = new ArrayList<>();
        // Any registration error is swallowed, so onCreate goes on without failing.
        try {

            EventBus.getDefault().register(getActivity());
        } catch (Exception ex) {
        }
        try {
            // The saved conversation is restored before the view and adapter exist, so the adapter
            // starts with it. If loading throws, the list stays empty.
            SaveHome saveHome = new SaveHome(getActivity());
            listObjects.addAll(saveHome.loadArray());
        } catch (Exception ex) {

        }
        tts = new TTS(getActivity());

        // The engine is prepared when the fragment is created, before any answer can arrive to be
        // spoken.
        tts.prepareTTSEngine();
        englishTextToSpeech = new EnglishTextToSpeech(getContext());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_and_answer_layout, container, false);
        act = getActivity();
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        voiceRecognition = new VoiceRecognition(getActivity());
        mrRippleBackground = (RippleBackground) v.findViewById(R.id.content);
        progloading = (ProgressBar) v.findViewById(R.id.progressloading);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        btnmic = (ImageView) v.findViewById(R.id.btnmic);
        btnmic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any answer still being spoken is cut off before listening starts.
                tts.stopSpeak();
                speaknow("");
            }
        });
        mRecyclerView = (RecyclerView) v.findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The list fills from the bottom, so the newest question or answer sits next to the mic.
        mLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.getItemAnimator().setAddDuration(1000);
        customRecyclerView = new CustomRecyclerView(getActivity(), listObjects);
        mRecyclerView.setAdapter(customRecyclerView);


        return v;
    }

    @Override
    public void onDestroy() {
        // The static activity is let go with the fragment; the next view sets it again.
        act = null;
        try {
            // Errors are swallowed here too, so the fragment is destroyed even if this instance is
            // not registered.
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
        }
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registered from onStart to onStop, so recognition events reach this fragment only
            // while it is started.
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
        }

    }

    @Override
    public void onStop() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void speaknow(String suffixAction) {

        mrRippleBackground.startRippleAnimation();
        voiceRecognition.startListening(suffixAction);

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 1, a contact pick, is handled; other results are ignored.
        switch (reqCode) {
            case 1:
                // the contact picker returns no data when it was cancelled
                if (data != null) {
                    Uri contactData = data.getData();


                    // The picked contact's row gives its id, its has-phone flag and its display
                    // name.
                    Cursor c = getActivity().managedQuery(contactData, null,
                            null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c
                                .getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c
                                .getString(c
                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Stays empty when the contact has no phone number, and that empty string
                        // is what call then receives.
                        String cNumber = "";
                        // The provider stores the has-phone flag as the text "1" or "0".
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getActivity().getContentResolver()
                                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                    + " = " + id, null, null);
                            // Only the first phone row is used.
                            phones.moveToFirst();
                            cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();
                            System.out.println("number is:" + cNumber);

                        }
                        String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        // speaknow passes this text to startListening as the suffix action and
                        // restarts the ripple; the call itself is placed below.
                        speaknow("جاري الاتصال ب " + name);
                        stoploading();
                        PhoneContact phone = new PhoneContact(getContext());

                        phone.call(cNumber);
                    }
                }

                break;
        }
    }


    /**
     * Delivered on the main thread, so the list and views can be changed here. Being sticky, it
     * also receives at registration in onStart the last such event if it was posted as sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final VoiceRecoginationMessagesService message) {
        ListObject obj = new ListObject();
        obj.setType(Status.Question.ordinal());
        obj.setTitle(message.getResultValue());
        listObjects.add(obj);
        // Dispatching runs off the main thread; its answer comes back through onPostExecute on the
        // main thread.
        new GetLocalDispatche().execute(message.getResultValue());
        mrRippleBackground.stopRippleAnimation();
        playloading();
        customRecyclerView.notifyDataSetChanged();
        // Scrolls to the last item, index count minus 1, which is the question just added.
        mRecyclerView.smoothScrollToPosition(customRecyclerView.getItemCount() - 1);
    }


    /*
    Sends the question to the server and dispatches its JSON answer
     */
    public void GetSereverDispatche(String url) {

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, null, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform's default charset before being parsed as JSON.
                String s = new String(responseBody);
                try {
                    JSONObject jsonObj = new JSONObject(s);
                    Galrinor_dispatcher galrinor_dispatcher = new Galrinor_dispatcher(getActivity());
                    makeActions(galrinor_dispatcher.dispatch(jsonObj));

                } catch (Exception e) {
                    // A reply that is not JSON, or that lacks a key its status needs (the
                    // dispatcher then gives null), is treated like a network failure.
                    stoploading();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                stoploading();
            }
        });
    }


    public void makeActions(ListObject listObject) {
        // Compares the int type with Status ordinals, so the item types must stay in the order of
        // the Status constants.
        if (listObject.getType() == Status.CallNameNotFound.ordinal()) {
            tts.speakNow(listObject.getBody());
            stoploading();
            // After saying the name was not found, listening starts again with this Arabic text as
            // the suffix action.
            speaknow("اجراء اتصال ب ");
        } else if (listObject.getType() == Status.CallNotFound.ordinal()) {
            // Speak-only types are spoken but never added to the list or saved.
            tts.speakNow(listObject.getBody());
            stoploading();

        } else if (listObject.getType() == Status.SpeakWithoutText.ordinal()) {
            tts.speakNow(listObject.getBody());
            stoploading();
        } else if (listObject.getType() == Status.AnswerTextWithSpeakEnglish.ordinal()) {
            // Stored as plain AnswerText so the adapter shows it like any answer, while the
            // English engine speaks it instead of tts.
            listObject.setType(Status.AnswerText.ordinal());
            listObjects.add(listObject);
            englishTextToSpeech.SpeakEnglish(listObject.getBody());
            customRecyclerView.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(customRecyclerView.getItemCount() - 1);
            stoploading();
            // SaveHomeAsync writes a copy of the whole listObjects. The passed item is not what gets saved.
            new SaveHomeAsync().execute(listObject);

        } else if (listObject.getType() == Status.AnswerText.ordinal() || listObject.getType() == Status.AnswerTextLink.ordinal() ||
                listObject.getType() == Status.AnswerTextImageLink.ordinal() || listObject.getType() == Status.Question.ordinal()) {

            // Answers and questions alike are added, spoken through tts, shown and saved.
            listObjects.add(listObject);
            tts.speakNow(listObject.getBody());
            customRecyclerView.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(customRecyclerView.getItemCount() - 1);
            stoploading();
            new SaveHomeAsync().execute(listObject);

        } else {
            // Unknown types end the loading state without speaking or showing anything.
            stoploading();
        }
    }


    /**
     * Called when a question arrives and undone by stoploading in every branch of makeActions and
     * on server or dispatch failure.
     */
    public void playloading() {
        progressBar.setVisibility(View.INVISIBLE);
        progloading.setVisibility(View.VISIBLE);
    }

    public void stoploading() {
        progressBar.setVisibility(View.VISIBLE);
        progloading.setVisibility(View.INVISIBLE);
    }

    /*
     * Get Results of Recognizer input
     */
    public class GetLocalDispatche extends AsyncTask<String, Void, ListObject> {
        String question;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ListObject doInBackground(String... params) {
            // Stays null if the dispatcher throws.
            ListObject obj = null;
            try {
                question = params[0];
                Local_dispatcher local_dispatcher = new Local_dispatcher(getActivity());
                obj = local_dispatcher.dispatch(params[0]);
            } catch (Exception ex) {
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the
                // loading state still ends.
                cancel(true);
            }
            return obj;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            stoploading();
        }

        @Override
        protected void onPostExecute(ListObject lobjResult) {
            super.onPostExecute(lobjResult);

            // For a server request the item's action holds the URL to fetch; every other type is
            // acted on at once.
            if (lobjResult.getType() == galrinor.BLL.galrinor.actions.Status.SendServerRequest.ordinal())
//                    Answer The question with server
                GetSereverDispatche(lobjResult.getAction());
            else
                makeActions(lobjResult);
        }
    }


    /*
  Saves the conversation list to shared preferences
   */

    public class SaveHomeAsync extends AsyncTask<ListObject, Void, Void> {
        // A copy made on the main thread, so questions added meanwhile don't change the list being saved.
        List<ListObject> conversation = new ArrayList<>(listObjects);

        @Override
        protected Void doInBackground(ListObject... params) {
            try {

                SaveHome saveHome = new SaveHome(getActivity());
                saveHome.saveArray(conversation);
            } catch (Exception ex) {
                // A failed save only cancels the task; the list on screen is unchanged.
                cancel(true);
            }


            return null;
        }

    }


}
