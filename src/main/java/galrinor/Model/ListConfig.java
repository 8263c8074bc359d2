/*
 * Gson maps the JSON keys newsCategory and lang to these lists; a missing key leaves its list
 * null.
 */
package galrinor.Model;

import java.util.List;

/**
 * Root of the fixed config JSON in ConfigDBClass: the news categories and the languages.
 */
public class ListConfig {
    private List<NewsCategory> newsCategory;
    private List<Lang> lang;

    public List<NewsCategory> getNewsCategory() {
        return newsCategory;
    }

    public List<Lang> getLang() {
        return lang;
    }
}
