/*
 * Holder for items with text, an image and a link. render shows the body in the asset font, loads
 * the image through the lazy image loader, and makes the whole row open the link in
 * OpenWebViewActivity. Views, loader and font are set up once per holder, but the click listener
 * is set again on each bind.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import galrinor.Model.galrinor.list.ListObject;
import galrinor.dalnofen.com.galrinor.OpenWebViewActivity;

import utility.lazyloader.ImageLoader;

public class TextImageLinkHolder extends GenericHolder {
    MyTextView txtdes;
    ImageView imageview;

    ImageLoader imageLoader ;
    View itwmview;
    Context context;
    Typeface fontreg;
    public TextImageLinkHolder(View itemView, Context context) {
        super(itemView);
        txtdes= (MyTextView) itemView.findViewById(R.id.txtdes);
        imageview = (ImageView)itemView.findViewById(R.id.img);
        imageLoader = new ImageLoader(context.getApplicationContext());
        itwmview= itemView;
        this.context = context;
        fontreg = Typeface.createFromAsset(context.getAssets() , "maredfontreg.ttf");
    }

    @Override
    public void render(final ListObject obj) {
        super.render(obj);
        txtdes.setText(obj.getBody());
        txtdes.setTypeface(fontreg);
        imageLoader.DisplayImage(obj.getImage() , imageview);
        // Replacing the listener on each bind ties the tap to the item just rendered, so a
        // recycled holder opens the new item's link.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OpenWebViewActivity.class);
                // The body text also serves as the page title.
                intent.putExtra("title", obj.getBody());
                intent.putExtra("url" , obj.getLink());
                context.startActivity(intent);
            }
        });
    }
}
