/*
 * Lists countries as RecyclerView rows, wired like the continent list. submitList swaps in a new
 * list and redraws every row. Each holder's bind sets the row's click callback, the country name
 * and a pluralized node count. It also sets a circular flag looked up from the country's alpha2
 * code.
 */
package co.talrilio.dvpn.features.nodes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.talrilio.dvpn.R
import co.talrilio.dvpn.databinding.ItemCountryBinding
import co.talrilio.dvpn.features.nodes.model.CountryModel
import com.blongho.country_data.World
import com.bumptech.glide.Glide

class CountriesAdapter(private val onCountryItemClick: (CountryModel) -> Unit) :
    RecyclerView.Adapter<CountriesAdapter.CountryViewHolder>() {

    private var items = arrayListOf<CountryModel>()

    fun submitList(newList: List<CountryModel>) {
        items.clear()
        // Clearing first and then trimming drops the backing array to zero capacity, so addAll
        // allocates one sized to the new list.
        items.trimToSize()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(
            ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onCountryItemClick
        )

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class CountryViewHolder(
        private val itemBinding: ItemCountryBinding,
        private val onCountryItemClick: (CountryModel) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: CountryModel? = null

        fun bind(item: CountryModel) {
            this.item = item
            itemBinding.run {
                root.setOnClickListener { onCountryItemClick.invoke(item) }

                tvCountryName.text = item.name
                // nodesCount is passed twice: once to pick the locale's plural form and once as
                // the format argument, so 1 yields the singular form with "1" filled in.
                tvAvailableNodes.text = tvAvailableNodes.resources.getQuantityString(
                    R.plurals.available_servers,
                    item.nodesCount, item.nodesCount
                )
                // The east_bay color fills the image until the flag loads, and stays if loading
                // fails.
                Glide.with(ivCountryFlag.context)
                    .load(World.getFlagOf(item.alpha2))
                    .circleCrop()
                    .placeholder(R.color.east_bay)
                    .into(ivCountryFlag)
            }
        }
    }
}
