/*
 * Shows a mixed list of node rows, subscribed-node rows and one loading footer in a RecyclerView.
 * Rows are kept in a single ArrayList, and each edit method changes that list and then sends the
 * matching RecyclerView notification. getItemViewType picks a view type from the model's class,
 * onCreateViewHolder builds the holder for it, and onBindViewHolder casts the row back to its
 * model. Only active nodes react to a tap. Subscribed rows also react to a long press, and this
 * still works when their node data is missing.
 */
package co.talrilio.dvpn.features.nodes.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.core.platform.view.LoadMoreItem
import co.talrilio.dvpn.core.platform.view.LoadMoreViewHolder
import co.talrilio.dvpn.databinding.ItemLoadMoreBinding
import co.talrilio.dvpn.databinding.ItemNodeBinding
import co.talrilio.dvpn.domain.features.solar.model.Status
import co.talrilio.dvpn.features.nodes.model.NodeModel
import co.talrilio.dvpn.features.nodes.model.SubscriptionModel
import com.blongho.country_data.World
import com.bumptech.glide.Glide
import timber.log.Timber

/**
 * Taps go to onNodeItemClick with the bound model. onNodeItemLongClick is public and is read from
 * inside the inner SubscribedNodeViewHolder, so only subscribed rows send long presses.
 */
class NodesAdapter(
    private val onNodeItemClick: ((AdapterItemModel) -> (Unit)),
    val onNodeItemLongClick: ((AdapterItemModel) -> (Unit))
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds rows of different model classes in display order, so a position indexes straight into
     * this list for both the type lookup and the binding.
     */
    private var items: ArrayList<AdapterItemModel> = arrayListOf()
    /**
     * One shared footer instance, so contains and indexOf can find it in items when it is added or
     * removed.
     */
    private var loadMoreItem = LoadMoreItem()

    /**
     * Replaces everything, including a footer if one is present, then redraws the whole list
     * instead of sending per-row changes.
     */
    fun addAll(list: List<AdapterItemModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends after the current last row and reports only the new range: with 20 rows and 10 new
     * ones it sends notifyItemRangeInserted(20, 10).
     */
    fun addMore(list: List<AdapterItemModel>) {
        val startPosition = items.size
        items.addAll(list)
        notifyItemRangeInserted(startPosition, list.size)
        Timber.d("Items size: ${items.size}")
    }

    /**
     * Finds the row with indexOf, which uses the model's equals, and swaps in the new instance. A
     * model that matches nothing is ignored. The payload goes to the two-argument
     * onBindViewHolder, because the payload overload is not overridden, so the row is fully
     * rebound.
     */
    fun update(model: AdapterItemModel) {
        val index = items.indexOf(model)
        if (index != -1) {
            items[index] = model
            notifyItemChanged(index, model)
        }
    }

    /**
     * Reads the index before removing, because notifyItemRemoved needs the position the row had
     * before it left the list.
     */
    fun remove(model: AdapterItemModel) {
        val index = items.indexOf(model)
        if (index != -1) {
            items.remove(model)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_LOAD_MORE -> {
                val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadMoreViewHolder(binding)
            }

            ITEM_NODE -> {
                val binding = ItemNodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NodeViewHolder(binding, onNodeItemClick)
            }

            ITEM_SUBSCRIBED_NODE -> {
                val binding = ItemNodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SubscribedNodeViewHolder(binding, onNodeItemClick)
            }

            else -> {
                // getItemViewType returns 0 for a model class it does not know, and 0 matches no
                // branch here, so such a row fails when it is created rather than being shown
                // blank.
                throw IllegalStateException("Type not supported by an adapter.")
            }
        }
    }

    /**
     * Footer holders fall into the empty branch because their layout needs no data. Each cast
     * depends on getItemViewType having returned the same type for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder.itemViewType == ITEM_NODE -> {
                (holder as NodeViewHolder).bind(items[position] as NodeModel)
            }
            holder.itemViewType == ITEM_SUBSCRIBED_NODE -> {
                (holder as SubscribedNodeViewHolder).bind(items[position] as SubscriptionModel)
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * The order of the is-checks matters only if one model class matches more than one branch;
     * otherwise exactly one branch applies.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is LoadMoreItem -> ITEM_LOAD_MORE
            items[position] is NodeModel -> ITEM_NODE
            items[position] is SubscriptionModel -> ITEM_SUBSCRIBED_NODE
            else -> 0
        }
    }

    /**
     * Binds a regular node row. One view may be reused for many nodes, so bind must set every view
     * state that can differ between nodes.
     */
    inner class NodeViewHolder(
        private val itemBinding: ItemNodeBinding,
        private val onNodeItemClick: ((AdapterItemModel) -> (Unit))
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: NodeModel? = null

        /**
         * Both the moniker and the source label are green for trusted nodes. Untrusted nodes get a
         * black moniker and the community label with its own color.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: NodeModel) {
            this.item = item
            val node = item.nodeData.node

            itemBinding.apply {
                vwCountry.ivVerified.visibility = if(node.isTrusted) View.VISIBLE else View.GONE
                tvNodeAddress.text = node.blockchainAddress
                tvPrice.text = item.price.toString()
                tvLatency.text = node.latency.toString()
                // A null moniker makes the row show the offline-node string instead.
                tvNodeMoniker.text = node.moniker ?: tvNodeMoniker.context.getString(R.string.offline_node)

                if(node.isTrusted) {
                    tvNodeMoniker.setTextColor(ContextCompat.getColor(tvNodeMoniker.context, R.color.sassy_grass))
                } else {
                    tvNodeMoniker.setTextColor(ContextCompat.getColor(tvNodeMoniker.context, R.color.black))
                }

                if(node.isTrusted) {
                    tvNodeSource.text = tvNodeSource.context.getString(R.string.node_trusted)
                    tvNodeSource.setTextColor(ContextCompat.getColor(tvNodeSource.context, R.color.sassy_grass))
                } else {
                    tvNodeSource.text = tvNodeSource.context.getString(R.string.node_community)
                    tvNodeSource.setTextColor(ContextCompat.getColor(tvNodeSource.context, R.color.dark_souls))
                }

                // World maps the country code to a flag drawable, which Glide loads into a circle.
                // The placeholder color shows while the load is pending.
                Glide.with(vwCountry.ivCountryFlag.context)
                    .load(World.getFlagOf(node.locationCountryCode))
                    .circleCrop()
                    .placeholder(R.color.east_bay)
                    .into(vwCountry.ivCountryFlag)

                // Status is a string compared with the enum's toString. A value that matches
                // neither branch leaves the alpha, background and listener from the previous
                // binding in place.
                when (node.status) {
                    Status.STATUS_ACTIVE.toString() -> {
                        root.alpha = 1F

                        root.apply {
                            setOnClickListener {
                                onNodeItemClick(item)
                            }

                            setBackgroundColor(
                                if(item.selected)
                                    ContextCompat.getColor(context, R.color.fresh_dew)
                                else
                                    ContextCompat.getColor(context, android.R.color.transparent)
                            )
                        }
                    }

                    // The click listener from an earlier active binding is not removed here. The
                    // two lines after this block disable the row so that old listener cannot fire.
                    Status.STATUS_INACTIVE.toString() -> {
                        root.alpha = 0.25F
                        root.setBackgroundColor(ContextCompat.getColor(root.context, android.R.color.transparent))
                    }
                }
                // This must come after setOnClickListener, because setting a listener turns
                // clickable back on. Running it last leaves the row enabled and clickable only
                // when the status is active.
                root.isEnabled = if (node.status == Status.STATUS_ACTIVE.toString()) true else false
                root.isClickable = if (node.status == Status.STATUS_ACTIVE.toString()) true else false
            }
        }
    }

    /**
     * Binds a subscription row. The node may be null, so there are two paths, and both end by
     * setting a long-press handler.
     */
    inner class SubscribedNodeViewHolder(
        private val itemBinding: ItemNodeBinding,
        private val onNodeItemClick: ((AdapterItemModel) -> (Unit))
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: SubscriptionModel? = null

        @SuppressLint("SetTextI18n")
        fun bind(item: SubscriptionModel) {
            this.item = item
            val node = item.subscribedData.node
            // With node data present, the layout matches NodeViewHolder's except for the inactive
            // branch and the long press.
            node?.let { node ->
                itemBinding.apply {
                    vwCountry.ivVerified.visibility = if(node.isTrusted) View.VISIBLE else View.GONE
                    tvNodeAddress.text = node.blockchainAddress
                    tvPrice.text = item.price.toString()
                    tvLatency.text = node.latency.toString()
                    tvNodeMoniker.text = node.moniker ?: tvNodeMoniker.context.getString(R.string.offline_node)

                    if(node.isTrusted) {
                        tvNodeMoniker.setTextColor(ContextCompat.getColor(tvNodeMoniker.context, R.color.sassy_grass))
                    } else {
                        tvNodeMoniker.setTextColor(ContextCompat.getColor(tvNodeMoniker.context, R.color.black))
                    }

                    if(node.isTrusted) {
                        tvNodeSource.text = tvNodeSource.context.getString(R.string.node_trusted)
                        tvNodeSource.setTextColor(ContextCompat.getColor(tvNodeSource.context, R.color.sassy_grass))
                    } else {
                        tvNodeSource.text = tvNodeSource.context.getString(R.string.node_community)
                        tvNodeSource.setTextColor(ContextCompat.getColor(tvNodeSource.context, R.color.dark_souls))
                    }

                    Glide.with(vwCountry.ivCountryFlag.context)
                        .load(World.getFlagOf(node.locationCountryCode))
                        .circleCrop()
                        .placeholder(R.color.east_bay)
                        .into(vwCountry.ivCountryFlag)

                    when (node.status) {
                        Status.STATUS_ACTIVE.toString() -> {
                            root.alpha = 1F

                            root.apply {
                                setOnClickListener {
                                    onNodeItemClick(item)
                                }

                                setBackgroundColor(
                                    if (item.selected)
                                        ContextCompat.getColor(context, R.color.fresh_dew)
                                    else
                                        ContextCompat.getColor(context, android.R.color.transparent)
                                )
                            }
                        }

                        // Inactive rows drop the tap listener and turn clickable off, but the view
                        // stays enabled so the long press set below still works.
                        Status.STATUS_INACTIVE.toString() -> {
                            root.alpha = 0.25F
                            root.setOnClickListener(null)
                            root.isClickable = false
                            root.setBackgroundColor(ContextCompat.getColor(root.context, android.R.color.transparent))
                        }
                    }
                    // Returning true marks the long press as handled, so no normal click follows
                    // it.
                    root.setOnLongClickListener {
                        onNodeItemLongClick(item)
                        true
                    }
                }
            } ?: run {
                // No node data: show the item as offline, still allowing long click
                itemBinding.apply {
                    // Same dimming as an inactive node, with nothing kept from a row bound before.
                    root.alpha = 0.25F
                    root.setOnClickListener(null)
                    root.isClickable = false
                    root.setBackgroundColor(ContextCompat.getColor(root.context, android.R.color.transparent))
                    vwCountry.ivVerified.visibility = View.GONE
                    // With no node loaded, the row shows the node address stored on the
                    // subscription itself.
                    tvNodeAddress.text = item.subscribedData.subscription.node
                    tvPrice.text = item.price.toString()
                    // Setting these to null clears latency and source text that a reused view
                    // could still show from an earlier node.
                    tvLatency.text = null
                    tvNodeSource.text = null
                    tvNodeMoniker.setTextColor(ContextCompat.getColor(tvNodeMoniker.context, R.color.black))
                    // Clearing cancels any pending flag load for this view and removes the image,
                    // so a reused row does not show an earlier node's flag.
                    Glide.with(vwCountry.ivCountryFlag.context).clear(vwCountry.ivCountryFlag)
                    tvNodeMoniker.text = tvNodeMoniker.context.getString(R.string.offline_node)
                    root.setOnLongClickListener {
                        onNodeItemLongClick(item)
                        true
                    }
                }
            }
        }
    }

    /**
     * The insert is posted to the main thread and runs later. The contains check at that time
     * stops a second footer from being added when this is called more than once.
     */
    fun addLoadingView() {
        Handler(Looper.getMainLooper()).post {
            if (!items.contains(loadMoreItem)) {
                items.add(loadMoreItem)
                notifyItemInserted(items.size - 1)
            }
        }
    }

    /**
     * Runs straight away on the caller's thread. The index is read first so the removal notice
     * uses the footer's old position.
     */
    fun removeLoadingView() {
        val index = items.indexOf(loadMoreItem)
        if (index != -1) {
            items.remove(loadMoreItem)
            notifyItemRemoved(index)
        }
    }
}

/**
 * The view type codes are distinct and nonzero, so the 0 that getItemViewType returns for an
 * unknown row can never match one of them.
 */
internal const val ITEM_LOAD_MORE = 1

internal const val ITEM_NODE = 2

internal const val ITEM_SUBSCRIBED_NODE = 3
