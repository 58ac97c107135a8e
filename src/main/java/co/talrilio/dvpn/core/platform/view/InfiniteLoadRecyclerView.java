package co.talrilio.dvpn.core.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that tells its listener once when it is scrolled to its last row, and again only after
 * {@link #setLoadingFinished()} reports that the page asked for has arrived. Written in Java, because
 * the view bindings that name it compile before the Kotlin sources.
 */
public class InfiniteLoadRecyclerView extends RecyclerView {

    private boolean isLoading = false;

    @Nullable
    private OnScrollListener scrollListener;

    public InfiniteLoadRecyclerView(@NonNull Context context) {
        super(context);
    }

    public InfiniteLoadRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInfiniteLoadListener(@NonNull OnInfiniteLoadListener listener) {
        removeOnInfiniteLoadListener();
        scrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null) return;
                int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                if (!isLoading && dy > 0 && last >= getAdapter().getItemCount() - 1) {
                    isLoading = true;
                    listener.onLoadMore();
                }
            }
        };
        addOnScrollListener(scrollListener);
    }

    public void removeOnInfiniteLoadListener() {
        if (scrollListener != null) removeOnScrollListener(scrollListener);
        scrollListener = null;
    }

    public void setLoadingFinished() {
        isLoading = false;
    }
}
