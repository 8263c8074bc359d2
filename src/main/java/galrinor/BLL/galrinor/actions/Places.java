/*
 * Lists nearby places from a reply's Places array as one text answer, one place per line. An empty
 * array and any JSON error both give the same no-places reply, so this method never returns null.
 */
package galrinor.BLL.galrinor.actions;

import galrinor.Model.galrinor.list.ListObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Places {
    public ListObject place(JSONObject jObj) {

        ListObject list = null;
        try {

            // input must be present even though the list is built from Places alone; without it
            // getString throws and the no-places reply is returned.
            String question=jObj.getString("input");

            JSONArray arr=jObj.getJSONArray("Places");

            if (arr.length() == 0)
            {
                list=new ListObject();
                list.setBody("لا توجد اماكن قريبه");
                list.setType(Status.AnswerText.ordinal());
            }
            else
            {
                String text="";
                // Each entry is followed by a newline, so places A and B give the body A, newline,
                // B, newline, ending in a trailing break.
                for (int i=0;i<arr.length();i++)
                {
                    text += arr.getString(i)+"\n" ;

                }

                list=new ListObject();
                list.setBody(text);
                list.setType(Status.AnswerText.ordinal());
            }

        } catch (JSONException e) {

            list=new ListObject();
            list.setBody("لا توجد اماكن قريبه");
            list.setType(Status.AnswerText.ordinal());
        }

        return list;
    }
}
