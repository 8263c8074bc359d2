/*
 * Keeps a local SQLite cache of news items and a log of notifications, as an SQLiteOpenHelper over
 * database NewsDB at version 1. Tables are created on the first readable or writable open, and
 * raising the version drops and rebuilds both. insertNews stores an item only when its link and
 * image are valid URLs and keys it by guid, and GetNews pages items back by category.
 * Notifications get an autoincrement id, which getMaxID reports and GetALLUnReadNotification uses
 * for ordering and paging.
 */
package galrinor.DAL.Sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import galrinor.Model.Notification.NotificationModel;
import galrinor.Model.news.NewsServiceRepository;

public class SqlLiteDB extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "NewsDB";

    public static final String NewsBD_TABLE_NAME = "NewsDB";
    public static final String NewsBD_COLUMN_CATEGORY = "category";
    public static final String NewsBD_COLUMN_AUTHOR = "author";
    public static final String NewsBD_COLUMN_LINK = "link";
    public static final String NewsBD_COLUMN_DESCRIPTION = "description";
    public static final String NewsBD_COLUMN_TITEL = "title";
    public static final String NewsBD_COLUMN_IMAGE = "image";
    public static final String NewsBD_COLUMN_PUBDATE = "pubDate";
    public static final String NewsBD_COLUMN_CONTENT = "content";
    public static final String NewsBD_COLUMN_GUID = "guid";
    public static final String NewsBD_COLUMN_POSTTIME = "postDate";
    public static final String NewsBD_COLUMN_LOCATIONS = "location";

    public static final String NotificationBD_TABLE_NAME = "NotificationDB";
    public static final String NotificationBD_COLUMN_ID = "maredid";
    public static final String NotificationBD_COLUMN_TITLE = "title";
    public static final String NotificationBD_COLUMN_BODY = "body";
    public static final String NotificationBD_COLUMN_TYPE = "type";
    public static final String NotificationBD_COLUMN_URL = "url";
    public static final String NotificationBD_COLUMN_IS_READ = "is_read";
    public static final String NotificationBD_COLUMN_CREATION_DATE = "createdat";


    private HashMap hp;
    Context context;
    public SqlLiteDB(Context context) {
        // Version 1 is fixed here. onUpgrade runs only if this number is raised above the version
        // stored on the device.
        super(context, DATABASE_NAME, null, 1);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters, because GetNews reads by position: category 0, author 1, link 2,
        // description 3, title 4, image 5, pubDate 6, content 7, guid 8, location 9, postDate 10.
        // Adding or moving a column here must be matched there.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NewsBD_TABLE_NAME + "(" +
                NewsBD_COLUMN_CATEGORY + " NVARCHAR(255), " +
                NewsBD_COLUMN_AUTHOR + " NVARCHAR(255), " +
                NewsBD_COLUMN_LINK + " NVARCHAR(255), "+
                NewsBD_COLUMN_DESCRIPTION+ " TEXT, " +
                NewsBD_COLUMN_TITEL+ " NVARCHAR(255), " +
                NewsBD_COLUMN_IMAGE+ " NVARCHAR(255), " +
                NewsBD_COLUMN_PUBDATE + " NVARCHAR(255), " +
                NewsBD_COLUMN_CONTENT + " TEXT, " +
                NewsBD_COLUMN_GUID + " NVARCHAR(255) PRIMARY KEY, " +
                NewsBD_COLUMN_LOCATIONS + " NVARCHAR(255), " +
                NewsBD_COLUMN_POSTTIME + " DATETIME);");

        // GetALLUnReadNotification reads these by position: maredid 0, title 1, body 2, type 3,
        // url 4, is_read 5, createdat 6.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + NotificationBD_TABLE_NAME + "(" +
                NotificationBD_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
                NotificationBD_COLUMN_TITLE + " VARCHAR(255), " +
                NotificationBD_COLUMN_BODY+ " TEXT(255), " +
                NotificationBD_COLUMN_TYPE+ " INT, " +
                NotificationBD_COLUMN_URL+ " VARCHAR(255), "+
                NotificationBD_COLUMN_IS_READ + " INTEGER default '0', "+
                NotificationBD_COLUMN_CREATION_DATE+ " DATE);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade loses every stored news item and notification; both tables are rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + NewsBD_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + NotificationBD_TABLE_NAME);
        onCreate(db);
    }

    public boolean insertNotification(NotificationModel notificationModel){
        boolean done=false;
        // done becomes true once insert returns without throwing. insert reports a failed row by
        // returning -1, and that value is not checked.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(NotificationBD_COLUMN_TITLE, notificationModel.getTitle());
            contentValues.put(NotificationBD_COLUMN_BODY, notificationModel.getBody());
            contentValues.put(NotificationBD_COLUMN_TYPE, notificationModel.getType());
            contentValues.put(NotificationBD_COLUMN_URL, notificationModel.getUrl());
            contentValues.put(NotificationBD_COLUMN_IS_READ, notificationModel.getIsRead());
            // The creation time is stored as Date.toString text, which does not sort by time, so
            // ordering uses maredid instead.
            contentValues.put(NotificationBD_COLUMN_CREATION_DATE, new Date().toString());
            db.insert(NotificationBD_TABLE_NAME, null, contentValues);
            done=true;
        }
        catch (Exception e)
        {}
        return done;
    }

    public boolean updateNotification(NotificationModel notificationModel){
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(NotificationBD_COLUMN_TITLE, notificationModel.getTitle());
            contentValues.put(NotificationBD_COLUMN_BODY, notificationModel.getBody());
            contentValues.put(NotificationBD_COLUMN_URL, notificationModel.getUrl());
            contentValues.put(NotificationBD_COLUMN_IS_READ, notificationModel.getIsRead());
            // Only the row whose maredid equals the model's id changes, with the id bound as a
            // parameter. type and createdat keep their stored values, and true is returned even
            // when no row matches.
            db.update(NotificationBD_TABLE_NAME, contentValues, NotificationBD_COLUMN_ID+" =?", new String[]{String.valueOf(notificationModel.getNotificationID())});
            return true;
    }




    public boolean insertNews(NewsServiceRepository newsServiceRepository){

        // An item whose link or image fails isValidURL is skipped, and the method still returns
        // true, so callers cannot tell stored items from skipped ones.
        if (isValidURL(newsServiceRepository.getLink())&& isValidURL(newsServiceRepository.getImage())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // guid is the primary key. Inserting an existing guid makes insert return -1 without
            // throwing, so the first stored copy stays.
            contentValues.put(NewsBD_COLUMN_GUID, newsServiceRepository.getGuid());
            contentValues.put(NewsBD_COLUMN_CATEGORY, newsServiceRepository.getCategory());
            contentValues.put(NewsBD_COLUMN_AUTHOR, newsServiceRepository.getAuthor());
            contentValues.put(NewsBD_COLUMN_LINK, newsServiceRepository.getLink());
            contentValues.put(NewsBD_COLUMN_DESCRIPTION, newsServiceRepository.getDescription());
            contentValues.put(NewsBD_COLUMN_TITEL, newsServiceRepository.getTitle());
            contentValues.put(NewsBD_COLUMN_IMAGE, newsServiceRepository.getImage());
            contentValues.put(NewsBD_COLUMN_PUBDATE, newsServiceRepository.getPubDate());
            contentValues.put(NewsBD_COLUMN_CONTENT, newsServiceRepository.getContent());
            contentValues.put(NewsBD_COLUMN_LOCATIONS, newsServiceRepository.getLocation());

            // postDate holds the time as year-month-day hours:minutes:seconds, text that sorts by
            // time. GetNews orders by this text.
            contentValues.put(NewsBD_COLUMN_POSTTIME, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            db.insert(NewsBD_TABLE_NAME, null, contentValues);

        }

        return true;
    }


    public String getNewsData(String urlsafe){
        String newsCount = "";
        // COUNT gives one row over all categories and counts rows with a non-null title. The
        // result is returned as text, such as "0" for an empty table.
        Cursor res = this.getReadableDatabase().rawQuery("SELECT COUNT("+NewsBD_COLUMN_TITEL+") FROM "+NewsBD_TABLE_NAME+";", null);
        if (res.moveToFirst()){
            do {
                newsCount = res.getString(0);
            } while (res.moveToNext());
        }
        res.close();
        return newsCount;
    }


    public String getMaxID(){
        String sMaxID= "";
        // max over an empty table gives one NULL row, which getString returns as null and which
        // then becomes "0". With ids 1 to 5 the result is "5".
        Cursor res = this.getReadableDatabase().rawQuery("SELECT  max("+NotificationBD_COLUMN_ID+") FROM "+NotificationBD_TABLE_NAME+";", null);
        if (res.moveToFirst()){
            do {
                sMaxID = res.getString(0);
            } while (res.moveToNext());
        }
        res.close();
        if(sMaxID==null)
            sMaxID="0";
        return sMaxID;
    }


    /**
     * Returns up to 20 notifications, highest maredid first, after skipping start rows; start 20
     * gives the 21st to 40th newest. Rows are not filtered by is_read. Any exception ends the read
     * and returns what was collected, possibly an empty list.
     */
    public List<NotificationModel> GetALLUnReadNotification(int start)
    {
        List<NotificationModel> notifications = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // start is an int, so only digits enter the SQL. The table and column names here are
            // literal and must stay in step with the constants above.
            Cursor cursor = db.rawQuery("Select * from NotificationDB  ORDER BY maredid DESC Limit 20 offset "+start, null);
            if (cursor.moveToFirst()) {
                do {
                    NotificationModel s=new NotificationModel();
                    s.setNotificationID(cursor.getString(0));
                    s.setTitle(cursor.getString(1));
                    s.setBody(cursor.getString(2));
                    s.setType(cursor.getInt(3));
                    s.setUrl(cursor.getString(4));
                    s.setIsRead(cursor.getInt(5));
                    s.setNotificationDate(cursor.getString(6));
                    notifications.add(s);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception  e)
        {

        }
        return  notifications;
    }


    /**
     * Returns up to 20 news rows of a category, newest stored first, starting at row offset start.
     * cat is bound as a parameter.
     */
    public List<NewsServiceRepository> GetNews(String cat,int start)
    {
        List<NewsServiceRepository> news = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // postDate holds the insert time, so rows inserted within the same second have no set
            // order among themselves. With start 40 the third page of 20 comes back.
            Cursor cursor = db.rawQuery("SELECT * from NewsDB where category=? ORDER BY postDate DESC Limit 20 offset "+start, new String[]{cat});
            if (cursor.moveToFirst()) {
                do {
                    // category (0) and guid (8) are not copied back into the model. postDate goes
                    // to setDate, while pubDate goes to setPubDate.
                    NewsServiceRepository s=new NewsServiceRepository();
                    s.setAuthor(cursor.getString(1));
                    s.setLocation(cursor.getString(9));
                    s.setTitle(cursor.getString(4));
                    s.setImage(cursor.getString(5));
                    s.setContent(cursor.getString(7));
                    s.setDescription(cursor.getString(3));
                    s.setDate(cursor.getString(10));
                    s.setLink(cursor.getString(2));
                    s.setPubDate(cursor.getString(6));
                    news.add(s);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception  e)
        {

        }
        return  news;
    }


    /**
     * A URL passes only if java.net.URL accepts it, which needs a known protocol such as http, and
     * toURI then accepts its syntax. "/img.png" fails the first step for lack of a protocol. An
     * http URL whose path holds a space passes the first step but fails the second.
     */
    public  boolean isValidURL(String url) {
        URL u = null;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }

        try {
            u.toURI();
        } catch (URISyntaxException e) {
            return false;
        }

        return true;
    }

}
