/*
 * Turns a general-question server reply into a chat item. When res is yes, the item is the plain
 * answer. Otherwise the item is the answer plus a web search link for the original input, and that
 * search is also opened at once in the in-app web view. A missing JSON field or an encoding
 * failure yields null.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import galrinor.Model.galrinor.list.ListObject;
import galrinor.dalnofen.com.galrinor.OpenWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ArGeneralInfoQuestion {

    Context mContext;
    public ArGeneralInfoQuestion(Context context) {
        mContext=context;
    }

    public ListObject getanswer(JSONObject jObj) {

        ListObject list = null ;
        try {
            String question=jObj.getString("input");
            // Only res equal to yes, ignoring case, gives the plain answer; any other value takes
            // the link branch.
            if (jObj.getString("res").equalsIgnoreCase("yes"))
            {
                list=new ListObject();
                list.setBody(jObj.getString("result"));
                list.setType(Status.AnswerText.ordinal());
                list.setAction("GeneralInfoQuestion");
            }
            else
            {
                list=new ListObject();
                list.setBody(jObj.getString("result"));
                list.setType(Status.AnswerTextLink.ordinal());
                list.setAction("GeneralInfoQuestion");
                // Encodes the question for a query string, for example the input weather today
                // becomes weather+today.
                String encodedurl = URLEncoder.encode(question, "UTF-8");
                String url = "https://www.google.com.eg/search?q="+encodedurl+"&gws_rd=cr&ei=w5AMWb2INIKvap65iKAF";
                list.setLink(url);
                // The web view is started from the given context before the item is returned, so
                // the page opens while the answer is being shown.
                Intent intent=new Intent(mContext , OpenWebViewActivity.class);
                intent.putExtra("title",list.getTitle());
                intent.putExtra("url",list.getLink());
                mContext.startActivity(intent);

            }

        } catch (JSONException e) {
            // Null tells the caller that no item could be built from this reply.
            list=null;
        } catch (UnsupportedEncodingException e) {
            list=null;
        }

        return list;
    }
}
