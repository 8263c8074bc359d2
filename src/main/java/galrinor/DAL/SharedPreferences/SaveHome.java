/*
 * Saves and restores the whole conversation as one JSON string under key LIST in the private
 * preferences file HOMEDATA, using Gson in both directions. Each save overwrites the previous
 * list.
 */
package galrinor.DAL.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import galrinor.Model.galrinor.list.ListObject;

/**
 * Keeps the conversation list in shared preferences as one JSON array.
 */
public class SaveHome {
    Context Hcontext;
    //Constructer
    public SaveHome(Context cc)
    {
        Hcontext = cc;
    }

    /* Saves the whole list, replacing what was saved before */
    public void saveArray(List<ListObject> list) {
        // commit writes synchronously; callers run this off the main thread.
        SharedPreferences.Editor editor = Hcontext.getSharedPreferences("HOMEDATA", Context.MODE_PRIVATE).edit();
        // Gson writes ListObject fields by name, so renaming a field makes old saved data load
        // without that value.
        editor.putString("LIST", new Gson().toJson(list));
        editor.commit();
    }

    /* Returns the saved list, or an empty list when nothing is saved */
    public List<ListObject> loadArray() {
        String json = Hcontext.getSharedPreferences("HOMEDATA", Context.MODE_PRIVATE).getString("LIST", "[]");
        // The anonymous TypeToken subclass carries the generic type, so Gson builds ListObject
        // elements.
        Type listType = new TypeToken<List<ListObject>>() {}.getType();
        // Malformed JSON makes fromJson throw rather than return.
        List<ListObject> list = new Gson().fromJson(json, listType);
        // Gson returns null for the text "null" or an empty string; this check means the caller
        // always gets a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
