/*
 * Feeds a RecyclerView with a mixed list of quick connect, favourites and country rows, and
 * filters that list by country name. submitList fills both the master list (items) and the shown
 * list (itemsFiltered). The filter reads items and publishes its result into itemsFiltered. Count,
 * view type and binding all read positions from itemsFiltered only. getItemViewType picks the row
 * kind from the model's class, and onCreateViewHolder then builds the matching holder, every kind
 * inflating the same ItemCountryBinding layout.
 */
package co.talrilio.dvpn.features.stealth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.R
import co.talrilio.dvpn.core.platform.view.AdapterItemModel
import co.talrilio.dvpn.databinding.ItemCountryBinding
import co.talrilio.dvpn.features.nodes.model.CountryModel
import co.talrilio.dvpn.features.stealth.model.FavouriteModel
import co.talrilio.dvpn.features.stealth.model.QuickConnectModel

import com.blongho.country_data.World
import com.bumptech.glide.Glide

class CountriesAdapter(
    private val onQuickConnectClick: (() -> Unit),
    private val onFavoriteClick: (() -> Unit),
    private val onCountryItemClick: ((CountryModel) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * items is the unfiltered source for searching, and itemsFiltered is what the adapter shows.
     */
    private var items = arrayListOf<AdapterItemModel>()
    private var itemsFiltered = arrayListOf<AdapterItemModel>()

    fun submitList(newList: List<AdapterItemModel>) {
        items.apply {
            clear()
            trimToSize()
            addAll(newList)
        }
        itemsFiltered.apply {
            clear()
            addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * Lookup uses equals, so a model equal to a stored one replaces it in both lists. A model that
     * is not in the shown list is ignored. The row is redrawn at its shown position, with the
     * model as the payload.
     */
    fun update(model: AdapterItemModel) {
        val index = itemsFiltered.indexOf(model)
        if (index != -1) {
            items[items.indexOf(model)] = model
            itemsFiltered[index] = model
            notifyItemChanged(index, model)
        }
    }

    /**
     * viewType comes from getItemViewType, and any value outside the three constants throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_COUNTRY -> {
                val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CountryViewHolder(binding, onCountryItemClick)
            }

            TYPE_QUICK_CONNECT -> {
                val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                QuickConnectViewHolder(binding, onQuickConnectClick)
            }

            TYPE_FAVORITE -> {
                val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FavoriteViewHolder(binding, onFavoriteClick)
            }

            else -> error("Type not supported by an adapter.")
        }
    }

    /**
     * The else branch casts to CountryModel, which relies on getItemViewType giving TYPE_COUNTRY
     * only to models that are neither quick connect nor favourites. The quick connect row binds no
     * model data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_QUICK_CONNECT -> (holder as QuickConnectViewHolder).bind()
            TYPE_FAVORITE -> (holder as FavoriteViewHolder).bind(itemsFiltered[position] as FavouriteModel)
            else -> (holder as CountryViewHolder).bind(itemsFiltered[position] as CountryModel)
        }
    }

    override fun getItemCount() = itemsFiltered.size

    /**
     * The checks run in order, and any model matching neither class is treated as a country.
     */
    override fun getItemViewType(position: Int): Int = when {
        itemsFiltered[position] is QuickConnectModel -> TYPE_QUICK_CONNECT
        itemsFiltered[position] is FavouriteModel -> TYPE_FAVORITE
        else -> TYPE_COUNTRY
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // The query and each name are both lowercased, so matching ignores case. For example,
            // "FRA" matches "France". A null constraint behaves like an empty one.
            val query = constraint?.toString()?.lowercase() ?: ""
            // An empty query brings back the full list, including the quick connect and favourites
            // rows. The shown list is swapped in publishResults, on the main thread.
            val filtered = if (query.isEmpty()) {
                items
            } else {
                val filteredList = arrayListOf<AdapterItemModel>()

                // Only CountryModel rows are searched, so a non-empty query drops the quick
                // connect and favourites rows.
                items.filterIsInstance<CountryModel>().forEach {
                    if (it.name.lowercase().contains(query)) {
                        filteredList.add(it)
                    }
                }
                filteredList
            }

            return FilterResults().apply {
                values = filtered
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null results or null values leave an empty shown list.
            itemsFiltered = results?.values as ArrayList<AdapterItemModel>? ?: arrayListOf()
            notifyDataSetChanged()
        }
    }

    inner class CountryViewHolder(
        private val itemBinding: ItemCountryBinding,
        private val onCountryItemClick: ((CountryModel) -> Unit)
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: CountryModel? = null

        fun bind(item: CountryModel) {
            this.item = item
            with(itemBinding) {
                // The listener is set again on every bind because holders are recycled, and the
                // lambda must capture the row's current item.
                root.setOnClickListener { onCountryItemClick(item) }
                tvCountryName.text = item.name
                // nodesCount both chooses the plural form and fills the format argument, so a
                // count of 1 gets the singular wording.
                tvAvailableNodes.text = tvAvailableNodes.resources.getQuantityString(R.plurals.available_servers, item.nodesCount, item.nodesCount)
                // The flag drawable is looked up by alpha2, and the colour placeholder shows while
                // Glide loads it.
                Glide.with(ivCountryFlag.context)
                    .load(World.getFlagOf(item.alpha2))
                    .circleCrop()
                    .placeholder(R.color.east_bay)
                    .into(ivCountryFlag)
            }
        }
    }

    inner class FavoriteViewHolder(
        private val itemBinding: ItemCountryBinding,
        private val onFavoriteClick: (() -> Unit)
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: FavouriteModel? = null

        fun bind(item: FavouriteModel) {
            this.item = item
            with(itemBinding) {
                root.setOnClickListener { onFavoriteClick() }
                tvCountryName.text = tvCountryName.context.getString(R.string.fragment_stealth_favourites_title)
                // The title is fixed, and the subtitle is formatted with item.count, the only
                // model data this row shows.
                tvAvailableNodes.text = tvAvailableNodes.context.getString(R.string.fragment_stealth_favourites_subtitle, item.count)
                Glide.with(ivCountryFlag.context)
                    .load(R.drawable.ic_favorites)
                    .circleCrop()
                    .placeholder(R.color.east_bay)
                    .into(ivCountryFlag)
            }
        }
    }

    /**
     * These view type values only need to differ from one another, since getItemViewType and
     * onCreateViewHolder compare them directly.
     */
    companion object {
        private const val TYPE_COUNTRY = 0
        private const val TYPE_QUICK_CONNECT = 4
        private const val TYPE_FAVORITE = 5
    }
}
