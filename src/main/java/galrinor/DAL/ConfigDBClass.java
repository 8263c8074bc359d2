/*
 * Supplies a fixed list of news categories and language/country choices from a JSON constant. Each
 * getter parses the whole string with Gson into ListConfig and returns one of its lists.
 */
package galrinor.DAL;

import com.google.gson.Gson;

import java.util.List;

import galrinor.Model.Lang;
import galrinor.Model.ListConfig;
import galrinor.Model.NewsCategory;

public class ConfigDBClass {
    /**
     * Each newsCategory entry pairs a short catId with a display name. Each lang entry has a
     * langId, a langName and an empty countrycode.
     */
    public static String json = "{ \"newsCategory\":[ { \"catId\":\"s\", \"catName\":\"الرياضة\" }, { \"catId\":\"n\", \"catName\":\"الاخبارالمحلية\" }, { \"catId\":\"awkl\", \"catName\":\"أخبارالعالم العربي\" }, { \"catId\":\"w\", \"catName\":\"أخبارالعالم\" }, { \"catId\":\"b\", \"catName\":\"الاعمال\" }, { \"catId\":\"t\", \"catName\":\"التكنولوجيا\" }, { \"catId\":\"e\", \"catName\":\"ترفيه\" }, { \"catId\":\"m\", \"catName\":\"الصحة\" } ], \"lang\":[ { \"langId\":\"ar_eg\", \"langName\":\"مصر\", \"countrycode\":\"\" }, { \"langId\":\"ar_ae\", \"langName\":\"الامارات\", \"countrycode\":\"\" }, { \"langId\":\"ar_lb\", \"langName\":\"لبيا\", \"countrycode\":\"\" }, { \"langId\":\"ar_sa\", \"langName\":\"السعودية\", \"countrycode\":\"\" }, { \"langId\":\"ar_me\", \"langName\":\"اخري\", \"countrycode\":\"\" } ] }";
    public List<Lang> GetLanguage()
    {
            // Parsing anew on each call gives every caller a fresh list, so changes to one
            // returned list do not reach other callers.
            Gson gson=new Gson();
            ListConfig config=gson.fromJson(json,ListConfig.class);
            return  config.getLang();

    }


    public List<NewsCategory> GetNewsCategory()
    {
        Gson gson=new Gson();
        ListConfig config=gson.fromJson(json,ListConfig.class);
        return  config.getNewsCategory();

    }

}
