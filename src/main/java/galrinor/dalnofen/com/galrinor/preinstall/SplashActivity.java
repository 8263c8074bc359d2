package galrinor.dalnofen.com.galrinor.preinstall;

import android.os.Bundle;

import com.dalnofen.galrinor.R;

public class SplashActivity extends BaseActivity {
	 

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.loadingscreen_layout);
		
	}

	
}
