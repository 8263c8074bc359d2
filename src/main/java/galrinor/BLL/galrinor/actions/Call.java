/*
 * Places a phone call for a name the server recognised. It looks up the Arabic name in the
 * contacts, then the English name, and dials the first number found. When res is no, it asks whom
 * to call. When neither name matches, it gives one of two not-found replies at random and opens
 * the system contact picker on the shared question-answer activity. Malformed JSON yields null.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import java.util.Random;

import galrinor.BLL.galrinor.serviceapi.PhoneContact;
import galrinor.Model.galrinor.list.ListObject;
import galrinor.dalnofen.com.galrinor.QuestionAnswerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Call {
    Context context;
    public Call(Context context) {
        this.context =context;
    }

    public ListObject call(JSONObject jObj) {

        PhoneContact phone =new PhoneContact(context);
        try {

            // Only res equal to no, ignoring case, counts as an unrecognised name; any other value
            // goes on to read result.
            if (jObj.getString("res").equalsIgnoreCase("no"))
            {
                ListObject list=new ListObject();
                list.setBody("بمن تريد الاتصال");
                list.setType(Status.CallNameNotFound.ordinal());
                return  list;
            }
            else
            {
                // Only the first entry of result is used; an empty array makes getJSONObject
                // throw, and the method returns null.
                JSONArray jsonarr=jObj.getJSONArray("result");
                String ar_name=jsonarr.getJSONObject(0).getString("ar_name");
                String en_name=jsonarr.getJSONObject(0).getString("en_name");
                String phoneNumber =phone.phonenum(ar_name); // this is the name to search for phone #
                if (phoneNumber !="" && phoneNumber!=null) {

                    ListObject list=new ListObject();
                    list.setBody("جاري الاتصال ب "+ar_name);
                    list.setType(Status.CallFound.ordinal());
                    list.setAction("call");
                    // Dialing starts here, before the item goes back to the caller.
                    phone.call(phoneNumber);
                    return  list;
                } else {

                    // Falls back to the English name when the Arabic lookup finds nothing. The
                    // reply still names the Arabic form.
                    phoneNumber=phone.phonenum(en_name);
                    if (phoneNumber !="" && phoneNumber!=null)
                    {

                        ListObject list=new ListObject();
                        list.setBody("جاري الاتصال ب "+ar_name);
                        list.setType(Status.CallFound.ordinal());
                        list.setAction("call");
                        phone.call(phoneNumber);
                        return  list;
                    }
                    else
                    {
                        // nextInt(text.length) is nextInt(2) here, so index 0 or 1 is picked with
                        // equal chance.
                        String[] text={"لا استطيع الحصول على الاسم مطلوب ابحث بنفسك","الاسم مطلوب غير موجود ابحث بنفسك",};
                        Random rand =new Random();
                        int ii = rand.nextInt(text.length);
                        ListObject list=new ListObject();
                        list.setBody(text[ii]);
                        list.setType(Status.CallNotFound.ordinal());
                        list.setAction("call");

                        // let the user pick the contact manually
                        Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
                        // Request code 1 marks this pick when the chosen contact comes back to the
                        // activity.
                        QuestionAnswerActivity.act.startActivityForResult(intent, 1);
                        return  list;
                    }

                }
            }

        } catch (JSONException e) {
            return null;
        }

    }
}
