/*
 * Feeds a RecyclerView with stealth nodes, plus an optional quick-connect row and a load-more row,
 * and filters the nodes by name. Two lists hold the state: items is the full data set and the
 * filter's source, while itemsFiltered is what is shown, so every position and notify call refers
 * to it. addAll and addMore write to both lists, while the loading row is added to and removed
 * from itemsFiltered only. getItemViewType picks a row type from each model's class, and
 * onCreateViewHolder and onBindViewHolder build and fill the matching holder. Taps go to the
 * constructor callbacks.
 */
package co.talrilio.dvpn.features.stealth.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.util.VIEW_TYPE_ITEM
import co.talrilio.dvpn.core.platform.util.VIEW_TYPE_LOADING
import co.talrilio.dvpn.core.platform.util.VIEW_TYPE_QUICK
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.core.platform.view.LoadMoreItem
import co.talrilio.dvpn.core.platform.view.LoadMoreViewHolder
import co.talrilio.dvpn.databinding.ItemCountryBinding
import co.talrilio.dvpn.databinding.ItemLoadMoreBinding
import co.talrilio.dvpn.databinding.ItemStealthNodeBinding
import co.talrilio.dvpn.features.stealth.model.QuickConnectModel
import co.talrilio.dvpn.features.stealth.model.StealthNodeModel
import com.blongho.country_data.World
import com.bumptech.glide.Glide
import timber.log.Timber

class StealthNodesAdapter(
    private val onStealthNodeItemClick: ((item: AdapterItemModel) -> Unit),
    private val onStealthNodeItemLongClick: ((item: AdapterItemModel) -> Unit),
    private val onQuickConnectClick: (() -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Full list in arrival order; the filter always rebuilds the shown list from it.
     */
    private var items: ArrayList<AdapterItemModel> = arrayListOf()
    /**
     * Rows on screen; it may hold the loading row, which items never does.
     */
    private var itemsFiltered: ArrayList<AdapterItemModel> = arrayListOf()
    /**
     * The one loading-row instance; contains and indexOf on itemsFiltered look up this object.
     */
    private var loadMoreItem: LoadMoreItem = LoadMoreItem()

    /**
     * Replaces both lists and refreshes the whole view, which also drops a loading row that was
     * showing.
     */
    fun addAll(list: List<AdapterItemModel>) {
        items.clear()
        items.addAll(list)

        itemsFiltered.clear()
        itemsFiltered.addAll(list)

        notifyDataSetChanged()
    }

    fun addMore(list: List<AdapterItemModel>) {
        // Inserted range starts at the old shown count: with 10 rows shown and 5 added, rows 10 to
        // 14 are announced.
        val firstItemIndex = itemsFiltered.size
        items.addAll(list)
        itemsFiltered.addAll(list)
        notifyItemRangeInserted(firstItemIndex, list.size)
        Timber.d("Items size: ${items.size}")
    }

    fun update(model: AdapterItemModel) {
        // Matched by equals, so the new model must compare equal to the one it replaces.
        val position = itemsFiltered.indexOf(model)

        if (position != -1) {
            items[items.indexOf(model)] = model
            itemsFiltered[position] = model
            // Passes the model as a payload, but onBindViewHolder here ignores payloads, so the
            // row is fully rebound.
            notifyItemChanged(position, model)
        }
    }

    fun remove(model: AdapterItemModel) {
        val position = itemsFiltered.indexOf(model)

        if (position != -1) {
            items.remove(model)
            itemsFiltered.remove(model)

            // Once no stealth node is left in items, both lists are emptied, quick-connect row
            // included, and the whole view is refreshed.
            if (items.any { it is StealthNodeModel }) {
                notifyItemRemoved(position)
            } else {
                items.clear()
                itemsFiltered.clear()
                notifyDataSetChanged()
            }
        }
    }

    fun getRandomStealthNode() =
        itemsFiltered.filterIsInstance<StealthNodeModel>().random()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_ITEM -> NodeViewHolder(
            ItemStealthNodeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), onStealthNodeItemClick, onStealthNodeItemLongClick
        )

        VIEW_TYPE_LOADING -> LoadMoreViewHolder(
            ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

        VIEW_TYPE_QUICK -> QuickConnectViewHolder(
            ItemCountryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), onQuickConnectClick
        )

        else -> throw IllegalStateException("Type not supported by an adapter.")
    }

    /**
     * Counts the loading row too when it is shown.
     */
    override fun getItemCount(): Int = itemsFiltered.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The load-more row (VIEW_TYPE_LOADING) has no data to bind.
            VIEW_TYPE_ITEM -> (holder as NodeViewHolder).bind(item = itemsFiltered[position] as StealthNodeModel)

            VIEW_TYPE_QUICK -> (holder as QuickConnectViewHolder).bind()
        }
    }

    /**
     * View type codes must match the cases in onCreateViewHolder: VIEW_TYPE_LOADING for the
     * load-more row, VIEW_TYPE_QUICK for quick connect, VIEW_TYPE_ITEM for any other item, which is
     * bound as a StealthNodeModel.
     */
    override fun getItemViewType(position: Int): Int =
        if (itemsFiltered[position] is LoadMoreItem) {
            VIEW_TYPE_LOADING
        } else if (itemsFiltered[position] is QuickConnectModel) {
            VIEW_TYPE_QUICK
        } else {
            VIEW_TYPE_ITEM
        }

    fun addLoadingView() {
        // Posted to the main looper, so the insert and its notify run on the UI thread even when
        // called from elsewhere.
        Handler(Looper.getMainLooper()).post {
            // The check keeps a single loading row: with 20 rows shown, it is added once at index
            // 20.
            if (!itemsFiltered.contains(loadMoreItem)) {
                itemsFiltered.add(loadMoreItem)
                notifyItemInserted(itemsFiltered.size - 1)
            }
        }
    }

    fun removeLoadingView() {
        // Unlike addLoadingView, this runs at once on the calling thread.
        val loadingViewPosition = itemsFiltered.indexOf(loadMoreItem)

        if (loadingViewPosition != -1) {
            itemsFiltered.remove(loadMoreItem)
            notifyItemRemoved(loadingViewPosition)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Both the query and the node name are lowercased, so matching ignores case.
                val query = constraint?.toString()?.lowercase() ?: ""

                // An empty or null query shows every item, including the quick-connect row. Any
                // other query keeps only stealth nodes whose name contains it, ignoring case. The
                // shown list is swapped in publishResults, on the main thread.
                val filtered = if (query.isEmpty()) {
                    // A copy, so the result list does not share storage with items.
                    ArrayList(items)
                } else {
                    ArrayList(
                        items.filterIsInstance<StealthNodeModel>()
                            .filter { it.nodeData.stealthClientNode.name.lowercase().contains(query) })
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results become an empty list, which shows no rows.
                itemsFiltered = (results?.values ?: arrayListOf<AdapterItemModel>()) as ArrayList<AdapterItemModel>
                notifyDataSetChanged()
            }
        }
    }

    inner class NodeViewHolder(
        private val itemBinding: ItemStealthNodeBinding,
        private val onStealthNodeItemClick: ((item: AdapterItemModel) -> Unit),
        private val onStealthNodeItemLongClick: ((item: AdapterItemModel) -> Unit)
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Holds the last bound node.
         */
        private var item: StealthNodeModel? = null

        fun bind(item: StealthNodeModel) {
            this.item = item
            val stealthNode = item.nodeData.stealthClientNode

            // Listeners are set again on each bind, so a recycled holder reports the node it shows
            // now.
            itemBinding.root.setOnClickListener {
                onStealthNodeItemClick(item)
            }
            itemBinding.root.setOnLongClickListener {
                onStealthNodeItemLongClick(item)
                // Returning true consumes the long press, so the normal click callback does not
                // also fire for it.
                true
            }

            // Label is the string resource formatted with the node's name and then its id.
            itemBinding.tvCountryName.text = itemBinding.tvCountryName.context.getString(
                R.string.fragment_stealth_nodes_name,
                stealthNode.name,
                stealthNode.id
            )

            Glide
                .with(itemBinding.vwCountry.ivStealthNode.context)
                .load(R.drawable.ic_stealth_node)
                .circleCrop()
                .placeholder(R.color.east_bay)
                .into(itemBinding.vwCountry.ivStealthNode)

            // Forced visible on every bind so the flag shows even if the view was hidden before.
            itemBinding.vwCountry.ivCountryFlag.visibility = View.VISIBLE
            // The flag comes from World.getFlagOf for the node's country code and is drawn
            // circle-cropped over a solid placeholder.
            Glide
                .with(itemBinding.vwCountry.ivCountryFlag.context)
                .load(World.getFlagOf(stealthNode.countryCode))
                .circleCrop()
                .placeholder(R.color.east_bay)
                .into(itemBinding.vwCountry.ivCountryFlag)
        }
    }
}
