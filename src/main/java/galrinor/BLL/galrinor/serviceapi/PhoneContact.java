/*
 * Looks up a contact's mobile number through the contacts provider, sends text messages and starts
 * phone calls, all through the Context passed to the constructor. phonenum keeps its result in a
 * field, so the value outlives the call, and sendLongSMS and call take a number such as the one it
 * returns.
 */
package galrinor.BLL.galrinor.serviceapi;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;
import android.widget.Toast;

import java.util.ArrayList;

public class PhoneContact {
    Context con;
    /**
     * Holds the last mobile number phonenum found. phonenum does not clear it first, so a search
     * that finds nothing returns the number found before, or empty if none was ever found.
     */
    String mobilePhone = "";
    public PhoneContact(Context c)
    {
        con=c;
    }
    public String  phonenum(String contname)
    {
        if (contname != null && contname.length() > 0) {
            // CONTENT_FILTER_URI with the name appended asks the provider for contacts whose name
            // matches the text, sorted by display name.
            Uri lkup = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, contname );
            Cursor contactsCursor = con.getContentResolver().query(lkup, null, null, null, ContactsContract.Contacts.DISPLAY_NAME+" ASC ");
            if(contactsCursor.moveToFirst()){
                do{
                    long contactId = contactsCursor.getLong(contactsCursor.getColumnIndex("_ID"));
                    Uri dataUri = ContactsContract.Data.CONTENT_URI;
                    // Reads every data row of this contact. Only rows of the phone MIME type with
                    // TYPE_MOBILE are used, so email rows and other number types are ignored.
                    Cursor c = con.getContentResolver().query(dataUri, null,ContactsContract.Data.CONTACT_ID+ "=" + contactId,null,null);
                    if(c.moveToFirst()){
                        String contactName=c.getString(c.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                        do{
                            if(c.getString(c.getColumnIndex(ContactsContract.Data.MIMETYPE)).equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)){
                                int type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                                switch(type){
                                    //###### mobile no
                                    case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                         // Each mobile row overwrites the field, so with several
                                         // matching contacts or numbers the last one in name order
                                         // wins.
                                         mobilePhone=c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        break;
                                }
                            }
                        }while(c.moveToNext());
                    }
                    c.close();

                }while(contactsCursor.moveToNext());
            }
            contactsCursor.close();
        }
        return mobilePhone;
    }

    public boolean sendLongSMS( final String messageText, final String phonenum) {

        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits text longer than one SMS into parts that are sent as one message.
        // The null sent and delivery intents mean no result is reported, so the toast and the true
        // return come regardless.
        ArrayList<String> parts = smsManager.divideMessage(messageText);
        smsManager.sendMultipartTextMessage(phonenum, null, parts, null,
                null);
        Toast.makeText(con.getApplicationContext(), "Message Sent!",
                Toast.LENGTH_LONG).show();
        return true;
    }

    public void call(String num) {
        try
        {
            // ACTION_CALL dials at once, without the dialer screen. If no activity takes the
            // intent, the exception is swallowed and nothing happens.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + num));

            // Without the CALL_PHONE permission the call is skipped.
            if (ActivityCompat.checkSelfPermission(con, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            con.startActivity(callIntent);

        }
        catch (ActivityNotFoundException activityException)
        {
        }
    }
}
