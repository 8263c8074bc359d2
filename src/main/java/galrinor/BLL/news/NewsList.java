/*
 * Stores news received as JSON bytes in the SQLite cache and reads it back by category, opening a
 * new SqlLiteDB for each call.
 */
package galrinor.BLL.news;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import galrinor.DAL.Sqllite.SqlLiteDB;
import galrinor.Model.news.NewsModel;
import galrinor.Model.news.NewsServiceRepository;

public class NewsList {

    Context context;
    public NewsList(Context context){
        this.context=context;
    }
    /*This Function Is inisilize News In Sqllite with (not redandunt;)*/
    public boolean intializeNews(byte[] result)
    {
        // Decodes the bytes with the platform default charset, and Gson maps them to NewsModel.
        // insertNews skips items with bad link or image URLs and keeps the stored row when a guid
        // repeats.
        String sResult = new String(result);
        Gson gson = new Gson();
        NewsModel newsModel = gson.fromJson(sResult, NewsModel.class);
        SqlLiteDB newsDB=new SqlLiteDB(context);
        for (int i=0;i<newsModel.getNewsServiceRepository().size();i++)
        {
            newsDB.insertNews(newsModel.getNewsServiceRepository().get(i));
        }
        return true;
    }

    /* Return  News List Frome Sqllite*/
    public List<NewsServiceRepository> getNewsList(String Cat,int page)
    {
        SqlLiteDB newsDB=new SqlLiteDB(context);
        // page is a row offset, not a page number: 20 returns rows 21 to 40.
        return newsDB.GetNews(Cat,page);
    }
}
