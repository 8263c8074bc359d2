/*
 * Builds the reply to a translation request. An English result becomes an answer item marked for
 * English speech. Any other language, a missing field or any exception gets the same fixed
 * spoken-only refusal.
 */
package galrinor.BLL.galrinor.actions;

import android.content.Context;

import galrinor.Model.galrinor.list.ListObject;

import org.json.JSONObject;

public class TranslateResult {

    Context con;

    public ListObject GetTranslation(JSONObject jObj) {

        try {
            ListObject list;
            // Only lng equal to en, ignoring case, is accepted; for example, lng fr falls to the
            // refusal branch.
            if (jObj.getString("lng").equalsIgnoreCase("en")) {
                list = new ListObject();
                String translated = jObj.getString("result");
                list.setBody(translated);
                list.setType(Status.AnswerTextWithSpeakEnglish.ordinal());
                return list;
            } else {
                list = new ListObject();
                list.setBody("لا استطيع ترجمة انا ساقط الابتدائية");
                list.setType(Status.SpeakWithoutText.ordinal());
                return list;
            }
        } catch (Exception e) {
            ListObject list = new ListObject();
            list.setBody("لا استطيع ترجمة انا ساقط الابتدائية");
            list.setType(Status.SpeakWithoutText.ordinal());
            return list;
        }
    }
}
