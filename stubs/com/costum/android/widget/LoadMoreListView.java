// Stand-in for the LoadMoreListView library widget: a ListView that asks its listener for more rows when scrolled to the end.
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Unlike the library, this takes the view's only scroll listener, so a later
        // setOnScrollListener call replaces it. The library keeps forwarding to the caller's
        // listener and shows a loading footer.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onLoadMoreListener == null || loading || totalItemCount <= 0) {
                    return;
                }
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Call when the requested rows have been added, so the next scroll to the end loads again. */
    public void onLoadMoreComplete() {
        loading = false;
    }
}
