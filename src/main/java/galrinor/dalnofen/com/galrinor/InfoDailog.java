/*
 * Shows a dialog with no title and a transparent background. Its WebView loads the string passed
 * as title as a URL, with JavaScript enabled. The loading view rel appears when a link inside the
 * page is followed and is hidden when a page finishes. The close button always dismisses the
 * dialog, and when finshact is true it also finishes the Activity that owns it.
 */
package galrinor.dalnofen.com.galrinor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalnofen.galrinor.R;

public class InfoDailog extends Dialog implements
        android.view.View.OnClickListener {
    Context con;
    /**
     * When true, closing the dialog also finishes con, which must then be an Activity, or the cast
     * in onClick throws ClassCastException.
     */
    boolean finshact;
    RelativeLayout rel;
    Typeface font;

    public InfoDailog(Context context, String title,boolean finshact) {
        super(context);
        this.con = context;
        this.finshact=finshact;

        /** 'Window.FEATURE_NO_TITLE' - Used to hide the title */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /** Design the dialog in wobdailog.xml file */
        setContentView(R.layout.wobdailog);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER_HORIZONTAL;

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new Callback());
        webView.getSettings().setJavaScriptEnabled(true);
        rel=(RelativeLayout)findViewById(R.id.relativeLayout1);

        // The title argument is used as the address to load. ProfileActivity passes a web address
        // here.
        webView.loadUrl(title);

        Button btn_cancel = (Button) findViewById(R.id.btnmenu);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnmenu:

                if(finshact){
                ((Activity)con).finish();
                this.dismiss();}else{
                    this.dismiss();
                }
                break;



        }
    }
    private class Callback extends WebViewClient {

        /**
         * Shows rel while the WebView loads the link; onPageFinished hides it again.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            rel.setVisibility(View.VISIBLE);
            return false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("on finish");
         rel.setVisibility(View.GONE);
        }

    }
}
