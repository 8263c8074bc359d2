/*
 * Shows news entries as rows with an image, title, date, author and content in an asset font, and
 * opens an entry's link in OpenWebViewActivity when its row is tapped. The constructor keeps the
 * caller's list, inflater and Activity, and builds the image loader and typeface once. getView
 * then reads every field by position from that same list, so the list must still hold that index
 * both when a row is built and when it is clicked.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import java.util.List;

import galrinor.Model.news.NewsServiceRepository;
import galrinor.dalnofen.com.galrinor.OpenWebViewActivity;

import utility.lazyloader.ImageLoader;

public class CustomNewsAdpter extends ArrayAdapter {
    List<NewsServiceRepository> list;
 Context context;
 LayoutInflater inf;
ImageLoader imageLoader ;
    Typeface typeface;
    /**
     * The Activity is kept as the context that starts the web view, while the image loader gets
     * the application context instead.
     */
    public CustomNewsAdpter(  Activity context ,LayoutInflater inf , List<NewsServiceRepository> list ){
        super(context ,R.layout.custom_news_item , list);
        this.list = list;
        this.context = context;
        this.inf = inf;
        imageLoader = new ImageLoader(context.getApplicationContext());
     typeface = Typeface.createFromAsset(getContext().getAssets()  , "maredfontreg.ttf");
    }

    @Override
    public View getView(final int position,   View convertView,   ViewGroup parent) {
        // A new row is inflated on every call with no parent attached; convertView is not reused.
        View single_row = inf.inflate(R.layout.custom_news_item , null , false);
        ImageView imgnews = (ImageView)single_row.findViewById(R.id.imgnews);
        MyTextView txttitle= (MyTextView) single_row.findViewById(R.id.txttitle);
        MyTextView txtdate = (MyTextView)single_row.findViewById(R.id.txtdate);
        MyTextView txtsource= (MyTextView) single_row.findViewById(R.id.txtsource);
        MyTextView txtdesc= (MyTextView) single_row.findViewById(R.id.txtdes);

        txtdate.setText(list.get(position).getDate());
        txttitle.setText(list.get(position).getTitle());
        txtsource.setText(list.get(position).getAuthor());
        txtdesc.setText(list.get(position).getContent());

       txtdate.setTypeface(typeface);
        txttitle.setTypeface(typeface);
        txtsource.setTypeface(typeface);
        txtdesc.setTypeface(typeface);

        // The loader is given the image reference and the target view, and it fills that view
        // itself.
        imageLoader.DisplayImage(list.get(position).getImage() , imgnews);
        single_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, so the title and link come from
                // whatever entry sits at that index when the tap happens.
                Intent intent = new Intent(context, OpenWebViewActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("url", list.get(position).getLink());
                context.startActivity(intent);
            }
        });

        return single_row;
    }
}
