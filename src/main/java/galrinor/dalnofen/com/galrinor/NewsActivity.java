package galrinor.dalnofen.com.galrinor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.costum.android.widget.LoadMoreListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalnofen.galrinor.R;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Spinner;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import galrinor.BLL.news.NewsList;
import galrinor.DAL.ConfigDBClass;
import galrinor.DAL.SharedPreferences.UserData;
import galrinor.Model.NewsCategory;
import galrinor.Model.news.NewsServiceRepository;
import galrinor.Model.users.Users;
import galrinor.dalnofen.com.galrinor.customAdapters.CustomNewsAdpter;

import utility.GalrinorConfig;

/**
 * Fragment that lists news for the spinner's category and the user's country, with
 * swipe-to-refresh and load-more paging.
 */
public class NewsActivity extends Fragment{
    SwipeRefreshLayout mWaveSwipeRefreshLayout;
    ProgressView loadingprogressView;
    List<NewsServiceRepository> newsList;
    LoadMoreListView list;
    Spinner spcategory;
    String[] catids;
    String[] catnames;
    LayoutInflater inflater;
    CustomNewsAdpter adpter;
    String cat;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view= inflater.inflate(R.layout.news_layout, container, false);
        this.inflater=inflater;
        final UserData userData =new UserData(getActivity());
        final Users user= userData.GetUserData();
        newsList= new ArrayList<>();
        AdView mAdView = (AdView)view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        list = (LoadMoreListView)view.findViewById(R.id.list);
        spcategory=(Spinner)view.findViewById(R.id.spCategory);
        loadingprogressView=(ProgressView)view.findViewById(R.id.loading);
        mWaveSwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
        ConfigDBClass con=new ConfigDBClass();
        List<NewsCategory> newsCategories=con.GetNewsCategory();
        // catids and catnames are filled in the same order, so one spinner position indexes both.
        // An empty category list makes catids[0] below throw.
        catids=new String[newsCategories.size()];
        catnames=new String[newsCategories.size()];
        for (int i=0;i<newsCategories.size();i++){
            catids[i]=newsCategories.get(i).getCatId();
            catnames[i]=newsCategories.get(i).getCatName();
        }
        ArrayAdapter<String> adapt=new ArrayAdapter<String>(getActivity(), R.layout.custom_spiner,catnames);
        adapt.setDropDownViewResource(R.layout.custom_spiner);
        spcategory.setAdapter(adapt);

        // A refresh reloads page 0 for cat, which is set only in onItemSelected.
        mWaveSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getnews(cat,user.getCountryid(),0);
            }
        });

        spcategory.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner parent, View view, int position, long id) {
                // The selection is kept in cat so that later refresh and load-more calls use the
                // same category.
                cat=catids[position];
                getnews(catids[position],user.getCountryid(),0);
            }
        });
        // The first load is for the first category, kept in cat so that refresh and load-more
        // before any selection use it too.
        cat=catids[0];
        getnews(cat,user.getCountryid(),0);
        list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadmorenews(cat,newsList.size());
            }
        });

        return view;
    }
    int page=0;
        /**
         * Requires an earlier successful getnews, because adpter is created only there. This
         * appends the rows from offset page on, the number already listed, so none is listed
         * twice. It then notifies the adapter and ends the list's loading state.
         */
        public void loadmorenews(String cat,int page){
            NewsList arrnewsList= new NewsList(getActivity().getApplicationContext());
            newsList.addAll(arrnewsList.getNewsList(cat,page));
            adpter.notifyDataSetChanged();
            list.onLoadMoreComplete();

        }
        /**
         * Fetches news for country lng and category cat asynchronously. When the response arrives,
         * newsList and the adapter are replaced, not appended to.
         */
        public void getnews(final String cat, String lng,final  int page){
            AsyncHttpClient client = new AsyncHttpClient();
            String url=GalrinorConfig.NEWSURL+"?lng="+lng+"&type="+cat;
            client.get(url,null,new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    // called before request is started
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    try {
                        // JSON parser to read your json variable

                        NewsList arrnewsList= new NewsList(getActivity().getApplicationContext());
                        // The list and adapter are rebuilt only when NewsList accepts the
                        // response. A response it can't read ends loading like a failed request.
                        if(arrnewsList.intializeNews(response)){
                        // A new list object is created here, so loadmorenews afterwards appends to
                        // this list through the new adapter.
                        newsList=new ArrayList<>();
                            newsList.addAll(arrnewsList.getNewsList(cat,page));
                        adpter = new CustomNewsAdpter(getActivity(), inflater, newsList);
                        list.setAdapter(adpter);
                        loadingprogressView.setVisibility(View.GONE);
                        mWaveSwipeRefreshLayout.setRefreshing(false);}

                    } catch (Exception e) {
                        onFailure(statusCode, headers, response, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when the request fails: the progress view and refresh indicator stop
                    loadingprogressView.setVisibility(View.GONE);
                    mWaveSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }
            });

        }
    }
