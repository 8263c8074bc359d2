/*
 * Shows the loading layout, then goes straight to MainActivity if a stored profile has a first
 * name, or to LoginActivity if not. It finishes itself, so back never returns to it.
 */
package galrinor.dalnofen.com.galrinor.preinstall;

import android.content.Intent;
import android.os.Bundle;

import com.dalnofen.galrinor.R;

import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.users.Users;
import galrinor.dalnofen.com.galrinor.MainActivity;

public class SplashActivity extends BaseActivity {
	 

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.loadingscreen_layout);
		// Registration saves the server's profile; logout saves "{}", which has no first name.
		Users user = new UserData(this).GetUserData();
		// A missing profile and a profile without a first name both count as not registered.
		boolean registered = user != null && user.getFname() != null;
		startActivity(new Intent(this, registered ? MainActivity.class : LoginActivity.class));
		finish();
	}

	
}
