/*
 * Holds a status string and a list of NewsServiceRepository entries, which Gson fills from the
 * JSON keys status and NewsServiceRepository.
 */
package galrinor.Model.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("NewsServiceRepository")
    @Expose
    private List<NewsServiceRepository> newsServiceRepository = null;

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The newsServiceRepository
     */
    public List<NewsServiceRepository> getNewsServiceRepository() {
        return newsServiceRepository;
    }

    /**
     *
     * @param newsServiceRepository
     * The NewsServiceRepository
     */
    public void setNewsServiceRepository(List<NewsServiceRepository> newsServiceRepository) {
        this.newsServiceRepository = newsServiceRepository;
    }

}
