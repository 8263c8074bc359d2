/*
 * Plain data holder for one stored notification, written through setters and read back through
 * getters. The date is kept as text in whatever form the storing code gives it.
 */
package galrinor.Model.Notification;

/**
 * One stored push notification. isRead is 0 for unread; notificationID is the database id as
 * text.
 */
public class NotificationModel {
    /**
     * Kept as text. OpenWebViewNotification builds it with String.valueOf of an int extra, so a
     * missing id shows up as "0".
     */
    private String notificationID;
    private String title;
    private String body;
    /**
     * type and isRead are ints, so a value that is never set reads as 0, and for isRead that means
     * unread.
     */
    private int type;
    private String url;
    private int isRead;
    private String notificationDate;

    public String getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }
}
