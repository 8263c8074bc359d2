/*
 * Drives a RecyclerView over mixed list items. It picks a layout and a holder subclass from each
 * item's type, then lets that holder render the item. getItemViewType feeds onCreateViewHolder,
 * and onBindViewHolder calls render on whichever GenericHolder was built, so each holder must
 * match the layout it is paired with.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnofen.galrinor.R;

import java.util.List;

import galrinor.Model.galrinor.list.ListObject;

public class CustomRecyclerView extends RecyclerView.Adapter<GenericHolder> {
    List<ListObject> arr;

    Activity context;
    public CustomRecyclerView(Activity context ,List <ListObject> arr  ){
        this.arr = arr;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        int type = 0;
        // Any exception while reading the item or its type leaves the type at 0, so that item gets
        // the question card.
        try {
             type = arr.get(position).getType();
        } catch (Exception e) {

        }


        return type;
    }

    @Override
    public GenericHolder onCreateViewHolder(ViewGroup parent, int viewType) {
GenericHolder holder;
        // Types 1 and 3 share one layout but use different holders: 3 adds a tap that opens the
        // item's link. Type 2 adds an image. Any value outside 0 to 3 falls back to card_ex, shown
        // as plain text.
        switch (viewType){
            case 0 :
                View view = LayoutInflater.from(context).inflate(R.layout.question_card , parent ,false);
                 holder = new QusetionHolder(view , context) ;
                break;
            case 1 :
                View view1 = LayoutInflater.from(context).inflate(R.layout.text_answer_question , parent ,false);
                holder = new TextObjectHolder(view1, context);
                break;
            case 2:
                View view3 = LayoutInflater.from(context).inflate(R.layout.text_image_answer_question , parent , false );
                holder = new TextImageLinkHolder(view3  , context);
                break;
            case 3 :
                View view2 =  LayoutInflater.from(context).inflate(R.layout.text_answer_question , parent , false  );
                holder = new TextLinkHolder(view2  , context );
                break;
            default:
                View v = LayoutInflater.from(context).inflate(R.layout.card_ex, parent, false);
                holder = new TextObjectHolder(v ,context);
        }

      return holder;
    }

    @Override
    public void onBindViewHolder(GenericHolder holder, int position) {
           // The holder was built for this position's view type, so its render reads only the
           // fields that type uses.
           holder.render(arr.get(position));
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
