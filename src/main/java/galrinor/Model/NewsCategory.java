/*
 * Category id and name, filled only by Gson deserialisation, since there are no setters.
 */
package galrinor.Model;

/**
 * One news category of the fixed config in ConfigDBClass.
 */
public class NewsCategory {
    private String catId;
    private String catName;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
