/*
 * Builds the profile screen fragment. It fills the name, email and photo from the user saved by
 * UserData, loads a banner ad and wires each row to an action. The rows open an about page in
 * InfoDailog, compose a suggestion or complaint email, open EditAccount or
 * NotificationListActivity, or log out. All lookups and listeners are set up in onCreateView, so
 * each new view reads the saved user again.
 */
package galrinor.dalnofen.com.galrinor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.users.Users;
import galrinor.dalnofen.com.galrinor.ProfilesActivity.EditAccount;
import galrinor.dalnofen.com.galrinor.ProfilesActivity.NotificationListActivity;
import galrinor.dalnofen.com.galrinor.preinstall.LoginActivity;

import utility.lazyloader.Image_Load_Round;

public class ProfileActivity extends Fragment{
    RelativeLayout txtlogout;
    RelativeLayout btnbasicinfo;
    RelativeLayout txtreport;
    RelativeLayout txtaddidea;
    Image_Load_Round image_load_round;
    MyTextView txtmail;
    MyTextView txtname;
    ImageView imageprofile;
    RelativeLayout txthelp;
    RelativeLayout txtnotifcation;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.profile_layout, container, false);
        txtmail=(MyTextView)view.findViewById(R.id.txtprofilemail);
        txtname=(MyTextView)view.findViewById(R.id.txtprofilename);
        imageprofile=(ImageView)view.findViewById(R.id.image_profile);
        txtlogout=(RelativeLayout)view.findViewById(R.id.txtlogout);
        AdView mAdView = (AdView)view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // The saved user is read once per view creation, so edits made elsewhere only show after
        // the view is rebuilt.
        UserData data =new UserData(getActivity());
        Users user = data.GetUserData();
        // First and last name are joined with one space. A null part prints as the text null.
        txtname.setText(user.getFname() + " " + user.getLname());
        txtmail.setText(user.getMail());
        image_load_round =new Image_Load_Round(getActivity());
        // The stored photo value and the ImageView go to Image_Load_Round.DisplayImage, which was
        // created with the host Activity.
        image_load_round.DisplayImage(user.getPhoto(),imageprofile);
        txthelp=(RelativeLayout)view.findViewById(R.id.txtabout);
        txthelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finshact is false, so the close button only dismisses the dialog and the profile
                // screen stays open.
                InfoDailog con=new InfoDailog(getContext(),"http://www.info.example/",false);
                con.show();
            }
        });
        btnbasicinfo=(RelativeLayout)view.findViewById(R.id.txtbasicinfo);
        txtnotifcation=(RelativeLayout)view.findViewById(R.id.txtnotification);
        txtaddidea=(RelativeLayout)view.findViewById(R.id.txtaddidea);
        txtreport=(RelativeLayout)view.findViewById(R.id.txtreport);
        txtaddidea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto Uri limits the choice to apps that handle mail
                // addresses. The fixed subject and body are added as extras.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@contact.example", null));
                String subject = "\u0627\u0642\u062A\u0631\u0627\u062D \u0627\u0636\u0627\u0641\u0627\u062A \u0644\u062A\u0637\u0628\u064A\u0642 \"\u0645\u0627\u0631\u062F \u0627\u0644\u0645\u0633\u0627\u0639\u062F \u0627\u0644\u0634\u062E\u0635\u0649\"";
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                String body = "\u0645\u0631\u062D\u0628\u0627\u060C \u0627\u0642\u062A\u0631\u062D \u0627\u0644\u0627\u0636\u0627\u0641\u0627\u062A \u0627\u0644\u062A\u0627\u0644\u064A\u0629:";
                mailIntent.putExtra(Intent.EXTRA_TEXT, body);
                // createChooser asks the user to pick an app every time instead of using a default
                // one.
                startActivity(Intent.createChooser(mailIntent, "\u0627\u0642\u062A\u0631\u062D \u0627\u0636\u0627\u0641\u0627\u062A"));
            }
        });
        txtreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@contact.example", null));
                // Same mail intent as the suggestion row, but with its own subject and no body
                // text.
                String subject = "\u0627\u0628\u0644\u063A\u0646\u0627 \u0628\u0627\u0644\u0634\u0643\u0648\u064A \"\u0645\u0627\u0631\u062F \u0627\u0644\u0645\u0633\u0627\u0639\u062F \u0627\u0644\u0634\u062E\u0635\u0649\"";
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                startActivity(Intent.createChooser(mailIntent, "\u0642\u062F\u0645 \u0634\u0643\u0648\u064A"));
            }
        });
        btnbasicinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                            Intent con=new Intent(getActivity(), EditAccount.class);
                            startActivity(con);
            }
        });
        txtnotifcation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent con=new Intent(getActivity(), NotificationListActivity.class);
                startActivity(con);
            }
        });
        txtlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out replaces the saved profile with an empty JSON object, {}, instead of
                // removing the entry.
                new UserData(getActivity()).SaveUserProfile("{}");
                Intent con=new Intent(getActivity(),LoginActivity.class);
                startActivity(con);

                // The login screen is started first, and then the host Activity is finished, so
                // pressing back does not return to the profile.
                getActivity().finish();
            }
        });
        return view;
    }
}
