package co.talrilio.dvpn.core.platform.view;

/** Told when a list is scrolled to its last row, so that it loads its next page. */
public interface OnInfiniteLoadListener {
    void onLoadMore();
}
