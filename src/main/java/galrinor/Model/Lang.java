/*
 * Id and display name of a language, filled only by Gson, since there are no setters.
 */
package galrinor.Model;

/**
 * One country/language entry of the fixed config in ConfigDBClass.
 */
public class Lang {
    private String langId;
    private String langName;

    public String getLangId() {
        return langId;
    }

    public String getLangName() {
        return langName;
    }
}
