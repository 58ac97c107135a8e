package co.talrilio.dvpn.core.platform.view

import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.databinding.ItemLoadMoreBinding

/** The progress row at the end of a list while its next page loads. */
class LoadMoreItem : AdapterItemModel

class LoadMoreViewHolder(binding: ItemLoadMoreBinding) : RecyclerView.ViewHolder(binding.root)
