/*
 * Plain holder for one conversation entry. PrayTime fills body and type for answers, and SaveHome
 * stores lists of these entries with Gson.
 */
package galrinor.Model.galrinor.list;

/**
 * One item of the conversation: a question or an answer. type is a Status ordinal and picks how
 * the item is shown; the field names are also the JSON keys used when the list is saved.
 */
public class ListObject {
    /**
     * Stored as an int ordinal, so reordering the Status constants changes the meaning of items
     * already saved.
     */
    private int type;
    private String title;
    private String body;
    /**
     * Fields never set stay null. Gson leaves out nulls by default, so they come back null after
     * loading.
     */
    private String action;
    private String link;
    private String image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
