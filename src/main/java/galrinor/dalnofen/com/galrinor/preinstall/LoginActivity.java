/*
 * Single-button screen that opens BasicInfoActivity with four empty profile extras and type set to
 * anonymous.
 */
package galrinor.dalnofen.com.galrinor.preinstall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnofen.galrinor.R;

/**
 * Entry before registration, and where logout returns. There is no sign-in service: the one
 * button starts an anonymous install in BasicInfoActivity with empty name, mail and photo.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        findViewById(R.id.btnlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, BasicInfoActivity.class);
                // Empty strings rather than missing extras, so getStringExtra on the receiving
                // side gets "" instead of null.
                intent.putExtra("firstname", "");
                intent.putExtra("lastname", "");
                intent.putExtra("email", "");
                intent.putExtra("image", "");
                intent.putExtra("type", "anonymous");
                // This activity is not finished, so Back from the next screen returns here.
                startActivity(intent);
            }
        });
    }
}
