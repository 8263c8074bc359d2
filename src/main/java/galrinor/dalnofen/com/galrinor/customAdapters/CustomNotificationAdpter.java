/*
 * Lists notifications as rows with title, date and body in an asset font, tints unread rows, and
 * opens OpenWebViewNotification with the notification's details when a row is tapped. The
 * constructor loads the typeface once. getView builds each row by position from the shared list.
 */
package galrinor.dalnofen.com.galrinor.customAdapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dalnofen.galrinor.R;

import customUI.MyTextView;

import java.util.List;

import galrinor.Model.Notification.NotificationModel;
import galrinor.dalnofen.com.galrinor.OpenWebViewNotification;

 public class CustomNotificationAdpter extends ArrayAdapter {
    LayoutInflater inf;

     List<NotificationModel> list;
     Context context;

    Typeface fontreg;
    public CustomNotificationAdpter(Activity context, List<NotificationModel> list) {
        super(context, R.layout.custom_notification_item, list);
        this.list=list;
this.context = context;
        fontreg = Typeface.createFromAsset(context.getAssets() , "maredfontreg.ttf");
    }

     @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

          // A fresh row is inflated on each call from the adapter's own context, with no parent
          // attached.
          LayoutInflater inf = LayoutInflater.from(getContext());
         View single_row = inf.inflate(R.layout.custom_notification_item , null , false);
         MyTextView txttitle= (MyTextView) single_row.findViewById(R.id.txtnotificationtitle);
         MyTextView txtdate = (MyTextView)single_row.findViewById(R.id.notificationdate );
         MyTextView txtdesc= (MyTextView) single_row.findViewById(R.id.notificationbody);

         txtdate.setText(list.get(position).getNotificationDate());
         txttitle.setText(list.get(position).getTitle());
         txtdesc.setText(list.get(position).getBody());


         txttitle.setTypeface(fontreg);
         txtdate.setTypeface(fontreg);
         txtdesc.setTypeface(fontreg);




         final LinearLayout lnbackground = (LinearLayout) single_row.findViewById(R.id.backgroundnotification);
         // An isRead value of 0 marks the entry as unread and gives it the tinted background; any
         // other value, such as 1, gives white.
         if(list.get(position).getIsRead()==0){
             lnbackground.setBackgroundColor(Color.parseColor("#1E46BA79"));
         }else{
             lnbackground.setBackgroundColor(Color.parseColor("#ffffff"));
         }

         lnbackground.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Only this row view turns white at once; the list entry is not changed here, so
                 // a rebuilt row follows getIsRead again.
                 lnbackground.setBackgroundColor(Color.parseColor("#ffffff"));

                 Intent intent = new Intent(context, OpenWebViewNotification.class);
                 // The ID is held as a string and parsed into an int extra; a non-numeric ID
                 // throws NumberFormatException before the activity starts.
                 intent.putExtra("id", Integer.parseInt(list.get(position).getNotificationID()));
                 intent.putExtra("type", list.get(position).getType());
                 intent.putExtra("title", list.get(position).getTitle());
                 intent.putExtra("body", list.get(position).getBody());

                 // The type, title, body and url all go with the intent, so the target activity
                 // gets the whole notification.
                 intent.putExtra("url", list.get(position).getUrl());
                 context.startActivity(intent);
             }
         });
         return  single_row;
    }
}
