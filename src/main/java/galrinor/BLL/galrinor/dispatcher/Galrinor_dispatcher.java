/*
 * Turns a JSON reply into a ListObject by reading its "status" string and branching on it without
 * regard to case. The call, helmy and funy statuses return whatever their action class builds. The
 * news, Places and translate statuses take their result from a helper, and news also opens
 * OpenWebViewActivity on the article. The sms and Pryer statuses, any unknown status, and a reply
 * whose status cannot be read all fall back to one of two fixed Arabic prompts, picked at random
 * and marked to be spoken without text.
 */
package galrinor.BLL.galrinor.dispatcher;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

import galrinor.BLL.galrinor.actions.ArGeneralInfoQuestion;
import galrinor.BLL.galrinor.actions.ArNews;
import galrinor.BLL.galrinor.actions.Call;
import galrinor.BLL.galrinor.actions.Funy;
import galrinor.BLL.galrinor.actions.Places;
import galrinor.BLL.galrinor.actions.Status;
import galrinor.BLL.galrinor.actions.TranslateResult;
import galrinor.Model.galrinor.list.ListObject;
import galrinor.dalnofen.com.galrinor.OpenWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Galrinor_dispatcher {
    /**
     * Passed to the action classes that need it and used to start the web view activity.
     */
    Context mContext;
    public Galrinor_dispatcher(Context context)
    {
        mContext=context;
    }
    public ListObject dispatch (JSONObject result) {
        ListObject listObject=new ListObject();

        try {

            // getString throws JSONException when the key is absent, which skips every branch and
            // lands in the catch block's random prompt.
            String res=result.getString("status");
            if(res.equalsIgnoreCase("call"))
            {
                Call call=new Call(mContext);
               return call.call(result);
            }else if(res.equalsIgnoreCase("sms"))
            {

                String [] sms= new String[]{"كيف يمكنني أن أساعدك","أنا في انتظار أوامرك"};
                Random random = new Random();
                // nextInt(2) yields 0 or 1, so each of the two prompts is equally likely.
                int i = random.nextInt(sms.length);
                listObject.setBody(sms[i]);
                listObject.setType(Status.SpeakWithoutText.ordinal());
            }
            else if(res.equalsIgnoreCase("helmy"))
            {
                ArGeneralInfoQuestion generalInfoQuestion=new ArGeneralInfoQuestion(mContext);
                return generalInfoQuestion.getanswer(result);
            }
            else if(res.equalsIgnoreCase("news"))
            {
                ArNews arNews=new ArNews();
                Intent intent= new Intent(mContext,OpenWebViewActivity.class);
                // The same ArNews result supplies the intent extras and is also what dispatch
                // returns, so the caller still gets the title and link.
                listObject=arNews.getanswer(result);
                intent.putExtra("title",listObject.getTitle());
                intent.putExtra("url",listObject.getLink());
                mContext.startActivity(intent);
            }else if(res.equalsIgnoreCase("Places"))
            {
                Places places=new Places();
                listObject=places.place(result);
            }else if(res.equalsIgnoreCase("translate"))
            {
                TranslateResult translateResult=new TranslateResult();
                listObject=translateResult.GetTranslation(result);
            }else if(res.equalsIgnoreCase("Pryer"))
            {
                // Same random-prompt answer as the sms branch.
                String [] sms= new String[]{"كيف يمكنني أن أساعدك","أنا في انتظار أوامرك"};
                Random random = new Random();
                int i = random.nextInt(sms.length);
                listObject.setBody(sms[i]);
                listObject.setType(Status.SpeakWithoutText.ordinal());
              //is  Pryer Action In loacal
            }else if(res.equalsIgnoreCase("funy"))
            {
                Funy funy=new Funy();
                return funy.news(result);
            }
            else
            {
                String [] sms= new String[]{"كيف يمكنني أن أساعدك","أنا في انتظار أوامرك"};
                Random random = new Random();
                int i = random.nextInt(sms.length);
                listObject.setBody(sms[i]);
                listObject.setType(Status.SpeakWithoutText.ordinal());
            }
        } catch (JSONException e) {
            // A reply without a readable status still gets a spoken prompt rather than an empty
            // ListObject.
            String [] sms= new String[]{"كيف يمكنني أن أساعدك","أنا في انتظار أوامرك"};
            Random random = new Random();
            int i = random.nextInt(sms.length);
            listObject.setBody(sms[i]);
            listObject.setType(Status.SpeakWithoutText.ordinal());
        }

        // Reached only by the branches that assign listObject instead of returning early.
        return listObject;

    }


}
