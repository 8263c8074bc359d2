/*
 * Simple web screen whose layout ids txttitle and webView are also used by its subclass.
 */
package galrinor.dalnofen.com.galrinor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalnofen.galrinor.R;

/**
 * Shows the "title" extra and loads the "url" extra in a web view.
 */
public class OpenWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass looks up txtbody in this same layout, so that view must stay in it.
        setContentView(R.layout.webview_layout);
        ((TextView) findViewById(R.id.txttitle)).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps clicked links loading inside this view instead of handing
        // them to another browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
