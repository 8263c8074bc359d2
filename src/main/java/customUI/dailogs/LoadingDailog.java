/*
 * Builds the whole loading indicator in the constructor, so its owner only calls show and dismiss.
 */
package customUI.dailogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Untitled dialog that only shows a spinning progress bar on a transparent background. It cannot
 * be cancelled by the user, so the owner must dismiss it.
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
        // A window feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
        if (getWindow() != null) {
            // The transparent background leaves only the spinner visible, with no dialog frame
            // around it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
    }
}
