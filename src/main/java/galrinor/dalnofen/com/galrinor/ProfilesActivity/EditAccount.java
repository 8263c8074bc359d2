/*
 * Lets the user change their profile and send it to the server. initialize binds the views, fills
 * the country spinner with the names from GetLanguage and sets every field from the profile held
 * by UserData. The save button then builds a Users request from the fields and sends it as
 * URL-encoded JSON in the ID query parameter of a POST. A reply that parses is stored as the new
 * profile and the screen closes. initialize must run before the click listener is attached,
 * because btn is only assigned there.
 */
package galrinor.dalnofen.com.galrinor.ProfilesActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import galrinor.BLL.profile.EditAccountData;
import galrinor.DAL.ConfigDBClass;
import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.Lang;
import galrinor.Model.users.Users;
import galrinor.dalnofen.com.galrinor.preinstall.BaseActivity;

import utility.GalrinorConfig;
import utility.lazyloader.Image_Load_Round;

/**
 * Edits the user's name, mail, gender and country. Fields, the gender included, are prefilled from
 * the stored profile, and the server's reply replaces that profile.
 */
public class EditAccount extends BaseActivity {
    /**
     * Bound once in initialize and read again at click time, so the values sent are whatever the
     * user has typed by then.
     */
    MyEditText edtfname, edtlname, edtmail;
    MyRadioButton chfemale, chmale;
    Spinner splocation;
    Button btn;
    Intent intent;
    /**
     * Both arrays are filled index by index from the same GetLanguage list, so ids[i] and
     * langname[i] describe one entry; only langname feeds the spinner.
     */
    String[] ids, langname;
    Image_Load_Round image_load_round;
    ImageView imageprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.editaccunt);

        initialize();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditAccountData editAccountData = new EditAccountData(EditAccount.this);
                String gender;
                // Any state other than the female button being checked, including neither button
                // checked, is sent as "Male".
                if (chfemale.isChecked())
                    gender = "Female";
                else
                    gender = "Male";
                // The spinner's selected text is sent as the country, which is the same text
                // initialize matches the stored country against.
                Users request = editAccountData.GetUsereditrequest(edtfname.getText().toString(), edtlname.getText().toString(),
                        edtmail.getText().toString(), gender, splocation.getSelectedItem().toString());
                Gson gson = new Gson();
                String requestjson = gson.toJson(request);
                String url = null;
                try {
                    // The whole JSON travels in the query string, so quotes, braces, colons and
                    // spaces must be percent-encoded; for example {"a":1} becomes
                    // %7B%22a%22%3A1%7D.
                    String encodedurl = URLEncoder.encode(requestjson, "UTF-8");
                    url = GalrinorConfig.MAREDUSERURL + "?ID=" + encodedurl;
                } catch (UnsupportedEncodingException e1) {

                }
                AsyncHttpClient client = new AsyncHttpClient();
                // No body parameters are passed; all data is in the URL built above. loopj calls
                // these handlers back on the thread that started the request, here the main
                // thread, so they may show dialogs and call finish.
                client.post(url, null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        try {
                            // Decoded with the platform's default charset.
                            String sResult = new String(response);
                            Gson gson = new Gson();
                            // The reply is parsed into Users and serialised again, so the saved
                            // profile holds only what Users maps. It replaces the profile that
                            // initialize reads on the next open.
                            Users userResponse = gson.fromJson(sResult, Users.class);
                            UserData userprofile = new UserData(EditAccount.this);
                            String userProfileData = gson.toJson(userResponse);
                            userprofile.SaveUserProfile(userProfileData);
                            hideProgressDialog();
                            // Reached only when parsing and saving both succeed. Any exception
                            // leaves the screen open with the user's edits, so the save can be
                            // tried again.
                            finish();
                        } catch (Exception ex) {
                            hideProgressDialog();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        // A failed request closes the dialog and keeps the screen and its edits as
                        // they were.
                        hideProgressDialog();
                    }

                    @Override
                    public void onRetry(int retryNo) {

                    }
                });
            }
        });

    }

    public void initialize() {

        edtfname = (MyEditText) findViewById(R.id.edtfname);
        edtlname = (MyEditText) findViewById(R.id.edtlname);
        edtmail = (MyEditText) findViewById(R.id.edtmail);
        chfemale = (MyRadioButton) findViewById(R.id.female);
        chmale = (MyRadioButton) findViewById(R.id.male);
        splocation = (Spinner) findViewById(R.id.spCategory);
        btn = (Button) findViewById(R.id.btnnext);
        imageprofile = (ImageView) findViewById(R.id.profile_image);

        ConfigDBClass con = new ConfigDBClass();
        List<Lang> languages = con.GetLanguage();

        langname = new String[languages.size()];
        ids = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            ids[i] = languages.get(i).getLangId();
            langname[i] = languages.get(i).getLangName();
        }
        image_load_round = new Image_Load_Round(getApplicationContext());
        final ArrayAdapter<String> adapt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, langname);
        adapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        splocation.setAdapter(adapt);
        UserData userprof = new UserData(this);
        Users user = userprof.GetUserData();

        // getPosition gives the index of the first spinner name equal to the stored country, or -1
        // when none matches.
        int spinnerPosition = adapt.getPosition(user.getCountry());
        splocation.setSelection(spinnerPosition);

        edtfname.setText(user.getFname());
        edtlname.setText(user.getLname());
        edtmail.setText(user.getMail());
        ("Female".equals(user.getGender()) ? chfemale : chmale).setChecked(true);
        image_load_round.DisplayImage(user.getPhoto(), imageprofile);
        // Closing skips the request, so edits made on this screen are dropped.
        Button btnClose = (Button) findViewById(R.id.btnclose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
