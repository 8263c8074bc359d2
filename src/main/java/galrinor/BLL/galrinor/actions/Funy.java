/*
 * Wraps a reply's result text as a plain answer item tagged with the Funy action. A missing result
 * field makes getString throw, and the catch returns null instead of a half-filled item.
 */
package galrinor.BLL.galrinor.actions;

import galrinor.Model.galrinor.list.ListObject;

import org.json.JSONException;
import org.json.JSONObject;

public class Funy {
    public ListObject news(JSONObject jObj) {

        ListObject list = null;
        try {
            list=new ListObject();
            list.setBody(jObj.getString("result"));
            list.setType(Status.AnswerText.ordinal());
            list.setAction("Funy");
        } catch (JSONException e) {
            list=null;
        }

        return list;
    }

}
