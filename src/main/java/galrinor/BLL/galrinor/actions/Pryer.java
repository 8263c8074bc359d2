/*
 * Wraps a reply's result text as a plain answer item tagged with the Funy action, the same shape
 * Funy builds. Unlike Funy, it also requires an input field; a missing input or result yields
 * null.
 */
package galrinor.BLL.galrinor.actions;

import galrinor.Model.galrinor.list.ListObject;

import org.json.JSONException;
import org.json.JSONObject;

public class Pryer {
    public ListObject news(JSONObject jObj) {

        ListObject list = null;
        try {

            String question=jObj.getString("input");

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
