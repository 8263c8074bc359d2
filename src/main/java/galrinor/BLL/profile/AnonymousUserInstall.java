/*
 * Builds a Users profile for a new user from the given fields without saving it. The profile has
 * notifications on, an empty phone, mobilev "v2" and the device's ANDROID_ID as its name.
 */
package galrinor.BLL.profile;

import android.content.Context;
import android.provider.Settings;

import galrinor.Model.users.Users;

public class AnonymousUserInstall {


    Context context;


    public AnonymousUserInstall(Context cc)
    {
        context=cc;
    }

    public Users installanonymoususer(String fname,String lname,String mail,String gender,String Country,String type,String photo,String token,String country_id ) {


        // ANDROID_ID comes from secure settings, so repeated installs on the same device yield the
        // same name.
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        Users userdata = new Users();

        userdata.setFname(fname);
        userdata.setLogin_Type(type);
        userdata.setGender(gender);
        userdata.setmobilev("v2");
        userdata.setLname(lname);
        userdata.setMail(mail);
        userdata.setNotification(true);
        userdata.setPhone("");
        userdata.setToken(token);
        userdata.setCountry(Country);
        userdata.setCountryid(country_id);
        userdata.setPhoto(photo);
        userdata.setname(android_id);
        return userdata;
    }
}
