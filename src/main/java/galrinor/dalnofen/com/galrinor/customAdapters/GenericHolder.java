/*
 * Base view holder whose render does nothing; each subclass fills its views from a ListObject in
 * render.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import galrinor.Model.galrinor.list.ListObject;

public class GenericHolder extends RecyclerView.ViewHolder {

    public GenericHolder( View itemView) {
        super(itemView);
    }
    public void render (ListObject obj) {
    }
}
