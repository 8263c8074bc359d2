package galrinor.DAL.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import galrinor.Model.users.Users;

public class UserData {
    Context Ucontext;
    //Constructer
    public UserData(Context cc)
    {
         Ucontext=cc;
    }

    /*This Function Use To Save The Profile In Shared Prefrance*/
    public void SaveUserProfile(String data){
        // commit writes synchronously, so the profile is on disk before this returns.
        SharedPreferences.Editor editor = Ucontext.getSharedPreferences("USERDATA", Context.MODE_PRIVATE).edit();
        editor.putString("DATA",data);
        editor.commit();
    }

    /* This Function Return User Profile Saved In Shared Prefrance*/
    public Users GetUserData() {
        Users users = null;
        try
        {
            // The "{}" default gives an empty Users when nothing is saved. A parse failure returns
            // null instead.
            String json=  Ucontext.getSharedPreferences("USERDATA", Context.MODE_PRIVATE).getString("DATA","{}");
            Gson gson=new Gson();
            users=gson.fromJson(json,Users.class);
        }
        catch (Exception e){

        }
        return  users;  }

}
