/*
 * Data holder for a news item, which travels from the server's JSON through Gson into this object
 * and on to the local database. guid and category have getters but no setters, so only Gson or
 * other reflection-based code can fill them. Every other field can also be set directly.
 */
package galrinor.Model.news;

/**
 * One news item. Gson fills it from the server's JSON (field names are the keys) and SqlLiteDB
 * stores and reads it; date is the local time the row was saved.
 */
public class NewsServiceRepository {
    /**
     * Never assigned in this class, so it stays null unless deserialised.
     */
    private String guid;
    private String category;
    private String author;
    private String link;
    private String description;
    private String title;
    private String image;
    private String pubDate;
    private String content;
    private String location;
    /**
     * All dates here are strings; nothing in this class parses them or checks their format.
     */
    private String date;

    public String getGuid() {
        return guid;
    }

    public String getCategory() {
        return category;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
