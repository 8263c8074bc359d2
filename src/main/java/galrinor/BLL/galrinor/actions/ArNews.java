/*
 * Builds a news card item from a reply's news fields. The title is used both as the body and as
 * the card title, and the image and link are set beside it.
 */
package galrinor.BLL.galrinor.actions;

import galrinor.Model.galrinor.list.ListObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ArNews {
    public ListObject getanswer(JSONObject jObj) {
        ListObject list = null;
        try {
            // All four fields must be present; getString throws on a missing one, and the method
            // then returns null.
            String news_title = jObj.getString("news_title");
            String news_desc = jObj.getString("news_desc");
            String news_link = jObj.getString("news_link");
            String news_image = jObj.getString("news_image");

            list=new ListObject();
            list.setBody(news_title);
            list.setImage(news_image);
            list.setLink(news_link);
            list.setTitle(news_title);
            list.setType(Status.AnswerTextImageLink.ordinal());
        } catch (JSONException e) {
            list=null;
        }

        return list;
    }
}
