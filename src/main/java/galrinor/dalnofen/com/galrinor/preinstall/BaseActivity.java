/*
 * Keeps one loading dialog per activity, created on first use and reused after that. onStop hides
 * it if it is showing, so it never stays on screen once the activity is out of view.
 */
package galrinor.dalnofen.com.galrinor.preinstall;

import android.support.annotation.VisibleForTesting;
import android.support.v7.app.AppCompatActivity;

import customUI.dailogs.LoadingDailog;

/**
 * Base activity which automatically dismisses dialogs when it's stop.
 *
 */
public class BaseActivity extends AppCompatActivity {
    @VisibleForTesting
    public LoadingDailog loadingDailog;

    public void showProgressDialog() {
        if (loadingDailog == null) {
            loadingDailog = new LoadingDailog(this);
        }
        loadingDailog.show();
    }

    public void hideProgressDialog() {
        if (loadingDailog != null && loadingDailog.isShowing()) {
            loadingDailog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Any exception from hiding is dropped, so onStop always finishes after super.onStop() has
        // run.
        try {
            hideProgressDialog();
        } catch (Exception e) {
        }
    }
}
