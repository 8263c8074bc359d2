/*
 * Loads the profile saved in shared preferences, overwrites the editable fields and returns it
 * without saving it back. Login type, token, photo and country id keep their stored values.
 */
package galrinor.BLL.profile;

import android.content.Context;
import android.provider.Settings;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.users.Users;

public class EditAccountData {


    Context context;


    public EditAccountData(Context cc)
    {
        context=cc;
    }

    public Users GetUsereditrequest(String fname,String lname,String mail,String gender,String Country ) {

        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UserData userprofile=new UserData(context);
        // With nothing saved, GetUserData parses "{}", so the edit starts from an empty Users.
        Users userdata = userprofile.GetUserData();
        userdata.setFname(fname);
        userdata.setGender(gender);
        userdata.setmobilev("v2");
        userdata.setLname(lname);
        userdata.setMail(mail);
        userdata.setNotification(true);
        userdata.setPhone("");
        userdata.setCountry(Country);
        userdata.setname(android_id);
        return userdata;
    }
}
