package co.talrilio.dvpn.core.platform.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.databinding.ItemLoadMoreBinding

import java.util.WeakHashMap

/** The progress row at the end of a list while its next page loads. */
class LoadMoreItem : AdapterItemModel

class LoadMoreViewHolder(binding: ItemLoadMoreBinding) : RecyclerView.ViewHolder(binding.root)

/** Told when a list is scrolled to its last row, so that it loads its next page. */
interface OnInfiniteLoadListener {
    fun onLoadMore()
}

private class InfiniteScrollListener(private val listener: OnInfiniteLoadListener) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = recyclerView.adapter?.itemCount ?: return
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) listener.onLoadMore()
    }
}

private val infiniteScrollListeners = WeakHashMap<RecyclerView, RecyclerView.OnScrollListener>()

fun RecyclerView.setOnInfiniteLoadListener(listener: OnInfiniteLoadListener) {
    removeOnInfiniteLoadListener()
    val scrollListener = InfiniteScrollListener(listener)
    infiniteScrollListeners[this] = scrollListener
    addOnScrollListener(scrollListener)
}

fun RecyclerView.removeOnInfiniteLoadListener() {
    infiniteScrollListeners.remove(this)?.let { removeOnScrollListener(it) }
}
