/*
 * Holder for the question card: it finds the title view and loads the asset font once in its
 * constructor, and each bind shows the item's title in that font.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import galrinor.Model.galrinor.list.ListObject;

public class QusetionHolder extends GenericHolder {
  MyTextView txtdes;

    Context context;
    Typeface fontreg;
    public QusetionHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The view is looked up once here, so each bind only sets text and font.
        txtdes= (MyTextView) itemView.findViewById(R.id.title);
        fontreg = Typeface.createFromAsset(context.getAssets() , "maredfontreg.ttf");
    }

    @Override
    public void render(ListObject obj) {
        super.render(obj);
        txtdes.setText(obj.getTitle());
txtdes.setTypeface(fontreg);
    }
}
