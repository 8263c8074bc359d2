/*
 * Holder for plain text items with no tap action: it finds the description view and loads the
 * asset font once, and each render sets the item's body in that font.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import galrinor.Model.galrinor.list.ListObject;

public class TextObjectHolder extends GenericHolder {
  MyTextView txtdes;
    Context context;
    Typeface fontreg;

    public TextObjectHolder(View itemView, Context context) {
        super(itemView);
        this.context= context;
        fontreg = Typeface.createFromAsset(context.getAssets() , "maredfontreg.ttf");

        // CustomRecyclerView pairs this holder with two different layouts, so both are expected to
        // contain a view with this id.
        txtdes= (MyTextView) itemView.findViewById(R.id.description);

    }

    @Override
    public void render(ListObject obj) {
        super.render(obj);
        txtdes.setText(obj.getBody());
        txtdes.setTypeface(fontreg);
    }
}
