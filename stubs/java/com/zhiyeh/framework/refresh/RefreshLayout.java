// Stand-in for the private com.zhiyeh.framework paging list view (not served): a FrameLayout holding a RecyclerView.
// A refresh (pull down at the top, or startRefresh) asks the loader for page 1; reaching the end of the list
// asks for the next page. Callers report a page by replacing (page 1) or appending (later pages) the adapter's data;
// an empty appended page ends paging until the next refresh.
package com.zhiyeh.framework.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RefreshLayout extends FrameLayout {

    public interface Loader {
        void load(boolean isRefresh, int page, int pageSize);
    }

    public static final int PAGE_SIZE = 20;

    private final RecyclerView recyclerView;
    private Loader loader;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean hasMore = true;
    private int page = 1;
    private float downY = -1;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.Adapter<?> adapter = rv.getAdapter();
                if (loadMoreEnabled && loader != null && !loading && hasMore && adapter instanceof BaseQuickAdapter
                        && !((BaseQuickAdapter<?, ?>) adapter).getData().isEmpty() && rv.getChildCount() > 0
                        && !rv.canScrollVertically(1)) {
                    load(false, page + 1);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** A list in spanCount columns. */
    public void setup(BaseQuickAdapter<?, ?> adapter, int spanCount) {
        setAdapter(adapter, spanCount, RecyclerView.VERTICAL);
    }

    /** A grid whose header and empty rows take the whole width. */
    public void setAdapter(BaseQuickAdapter<?, ?> adapter, int spanCount, int orientation) {
        setGridAdapter(adapter, spanCount, orientation, new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isFixedViewType(adapter.getItemViewType(position)) ? spanCount : 1;
            }
        });
    }

    public void setGridAdapter(BaseQuickAdapter<?, ?> adapter, int spanCount, int orientation, GridLayoutManager.SpanSizeLookup lookup) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, orientation, false);
        manager.setSpanSizeLookup(lookup);
        recyclerView.setLayoutManager(manager);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
                if (itemCount == 0) hasMore = false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Loads page 1 again, whatever is loading now. */
    public void startRefresh() {
        hasMore = true;
        recyclerView.scrollToPosition(0);
        load(true, 1);
    }

    private void load(boolean isRefresh, int nextPage) {
        if (loader == null) return;
        loading = true;
        page = nextPage;
        loader.load(isRefresh, nextPage, PAGE_SIZE);
    }

    /** Pulling down by a fifth of the height while the list is at its top refreshes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = recyclerView.canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (refreshEnabled && downY >= 0 && ev.getY() - downY > getHeight() / 5f
                        && !recyclerView.canScrollVertically(-1)) {
                    startRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
