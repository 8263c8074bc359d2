/*
 * Holder for text items with a link: render puts the body, in the asset font, into the description
 * view and makes the whole row open the item's link in OpenWebViewActivity. The body is passed as
 * the page title.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import galrinor.Model.galrinor.list.ListObject;
import galrinor.dalnofen.com.galrinor.OpenWebViewActivity;

public class TextLinkHolder extends GenericHolder {
    MyTextView txtdes;

    View itwmview;
    Context context;
    Typeface fontreg;
    public TextLinkHolder(View itemView , Context context) {
        super(itemView);
        txtdes= (MyTextView) itemView.findViewById(R.id.description);
        itwmview= itemView;
        this.context = context;
        fontreg = Typeface.createFromAsset(context.getAssets() , "maredfontreg.ttf");
    }

    @Override
    public void render(final ListObject obj) {
        super.render(obj);
        txtdes.setText(obj.getBody());
        txtdes.setTypeface(fontreg);
        // The listener is replaced on each bind and captures obj, so after recycling a tap opens
        // the link of the item last rendered here.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OpenWebViewActivity.class);
                intent.putExtra("title", obj.getBody());
                intent.putExtra("url", obj.getLink());
                context.startActivity(intent);
            }
        });
    }
}
