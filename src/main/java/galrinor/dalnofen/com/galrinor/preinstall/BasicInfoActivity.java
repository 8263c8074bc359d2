/*
 * Collects a user's name, email, gender and language, registers them with the backend, then opens
 * the main screen. initialize() binds the views and sets their fonts. It also fills the spinner
 * from the stored language list and prefills the fields from the launching intent's extras. The
 * button builds a Users request and sends it as URL-encoded JSON, with a loading layout shown
 * while it waits. On success it saves the returned profile and clears the task for MainActivity.
 * On failure it puts back the filled form so the user can try again.
 */
package galrinor.dalnofen.com.galrinor.preinstall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalnofen.galrinor.R;
import com.rey.material.widget.Spinner;

import customUI.MyEditText;
import customUI.MyRadioButton;
import customUI.MytextBold;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import galrinor.BLL.profile.AnonymousUserInstall;
import galrinor.DAL.ConfigDBClass;
import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.Lang;
import galrinor.Model.users.Users;
import galrinor.dalnofen.com.galrinor.MainActivity;

import utility.GalrinorConfig;
import utility.lazyloader.Image_Load_Round;

public class BasicInfoActivity extends Activity {


    Typeface fontbold;
    Typeface fontreg;
    MyEditText edtfname ;
    MyEditText edtlname;
    MyEditText edtmail;
    MyRadioButton chmale;
    MyRadioButton chfemale;
    Button btn;
    ImageView imageprofile;
    Image_Load_Round image_load_round;
    Spinner splocation ;
    /**
     * Language ids run parallel to langname, so ids[i] is the id of spinner entry i. Both arrays
     * are filled in the same loop and must keep the same order.
     */
    String[] ids ;
    String[] langname ;
    Intent intent;
    String firstname;
    String lastname;
    String email;
    /**
     * type, token and image come from the intent extras and go into the request unchanged, except
     * that an empty image is replaced by a default.
     */
    String type ;
    String token ;
    String image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_information_layout);
        initialize();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnonymousUserInstall anonymousUserInstall = new AnonymousUserInstall(BasicInfoActivity.this);

                String gender;
                // The result is "Female" only when the female button is checked. Any other state,
                // including neither button being checked, sends "Male".
                if(chfemale.isChecked())
                {
                    gender="Female";
                }
                else
                {
                    gender="Male";
                }
                // The spinner's label and the id at the same position are sent together. This step
                // needs the language list to have at least one entry.
                Users request = anonymousUserInstall.installanonymoususer(edtfname.getText().toString(), edtlname.getText().toString(), edtmail.getText().toString(), gender, splocation.getSelectedItem().toString(), type, image, token, ids[splocation.getSelectedItemPosition()]);


                Gson gson = new Gson();
                String requestjson = gson.toJson(request);
                // URLEncoder.encode with "UTF-8" is supported on every Java platform, so the catch
                // does not run in practice and url is always set.
                String url = null;
                try {

                    // The whole JSON object becomes one query value; for example, a space turns
                    // into "+" and "{" into "%7B".
                    String encodedurl = URLEncoder.encode(requestjson, "UTF-8");
                     url = GalrinorConfig.MAREDUSERURL+"?ID="+encodedurl;
                } catch (UnsupportedEncodingException e) {

                }
                AsyncHttpClient client = new AsyncHttpClient();
                // The request is a POST with no body, and all the data travels in the URL's ID
                // parameter.
                client.post(url,
                        null,
                        new AsyncHttpResponseHandler() {
                            // Holds the form's root view from before the request so onFailure can
                            // restore it with the typed text still in place. It is set only in
                            // onStart, which runs before either result callback.
                            View form;

                            @Override
                            public void onStart() {
                                // called before request is started; the filled form is kept to come back to
                                form = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                                // Replacing the content view detaches the form, but its views stay
                                // alive through the form field.
                                setContentView(R.layout.loadingscreen_layout);

                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers,
                                                  byte[] response) {

                                try {

                                    String sResult = new String(response);
                                    Gson gson = new Gson();
                                    Users userResponse = gson.fromJson(sResult, Users.class);
                                    // The language id is read again from the spinner, and it
                                    // replaces whatever value the server returned for that field.
                                    userResponse.setCountryid(ids[splocation.getSelectedItemPosition()]);
                                    UserData userprofile = new UserData(BasicInfoActivity.this);
                                    String userProfileData = gson.toJson(userResponse);
                                    // SplashActivity later treats a saved profile that has a first
                                    // name as a registered user.
                                    userprofile.SaveUserProfile(userProfileData);

                                    Intent intent = new Intent(BasicInfoActivity.this, MainActivity.class);
                                    // Clearing the task means that pressing back in MainActivity
                                    // cannot return to this form.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                    finish();

                                }
                                catch (Exception ex)
                                {
                                    // A parse or save error is handled like a network failure, so
                                    // the form comes back.
                                    onFailure(statusCode, headers, response, ex);
                                }


                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers,
                                                  byte[] errorResponse, Throwable e) {
                                // called when the request fails: the form comes back as it was filled, to try again
                                setContentView(form);
                            }

                            @Override
                            public void onRetry(int retryNo) {
                                // called when request is retried

                            }
                        });
            }
        });

    }

    public void initialize()
    {
        edtfname = (MyEditText)findViewById(R.id.edtfname);
        edtlname = (MyEditText)findViewById(R.id.edtlname);
        edtmail = (MyEditText)findViewById(R.id.edtmail);
        chfemale = (MyRadioButton)findViewById(R.id.female);
        chmale = (MyRadioButton)findViewById(R.id.male);
        splocation=(Spinner)findViewById(R.id.spCategory);
        btn = (Button)findViewById(R.id.btnnext);
        imageprofile=(ImageView)findViewById(R.id.profile_image);

        fontbold = Typeface.createFromAsset(getAssets(), "maredfontbold.ttf");
        fontreg = Typeface.createFromAsset(getAssets(), "maredfontreg.ttf");
        edtfname.setTypeface(fontreg);
        edtlname.setTypeface(fontreg);
        edtmail.setTypeface(fontreg);
        chfemale.setTypeface(fontreg);
        chmale.setTypeface(fontreg);
        btn.setTypeface(fontreg);
        MytextBold t = (MytextBold)findViewById(R.id.textView2);
        t.setTypeface(fontbold);
        image_load_round = new Image_Load_Round(getApplicationContext());

        ConfigDBClass con = new ConfigDBClass();
        List<Lang> languages = con.GetLanguage();
        // Both arrays are sized to the list, so an empty list gives an empty spinner.
        langname = new String[languages.size()];
        ids = new String[languages.size()];
        for (int i = 0 ; i < languages.size();i++ )
        {
            ids[i]=languages.get(i).getLangId();
            langname[i]=languages.get(i).getLangName();
        }

        ArrayAdapter<String> adapt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, langname);
        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splocation.setAdapter(adapt);

        intent = getIntent();

        firstname = intent.getStringExtra("firstname");
        lastname = intent.getStringExtra("lastname");
        email =intent.getStringExtra("email");
        type=intent.getStringExtra("type");
        token=intent.getStringExtra("token");
        image=intent.getStringExtra("image");

        edtfname.setText(firstname);
        edtlname.setText(lastname);
        // The email extra must be non-null here. A non-empty email is locked against editing,
        // while an empty one stays editable for the user to fill in.
        if(!email.equalsIgnoreCase("")) {
            edtmail.setText(email);
            edtmail.setEnabled(false);
            }
        // The default image is both displayed and later sent in the request, because the image
        // field is reused.
        if(image == null || image.equalsIgnoreCase("")) {
            //Default Image
            image = "https://www.mautic.org/media/images/default_avatar.png";
        }
        image_load_round.DisplayImage(image, imageprofile);

    }
}
