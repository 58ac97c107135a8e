/*
 * Shows continents as RecyclerView rows. submitList replaces the backing list and redraws every
 * row. onCreateViewHolder inflates a row bound to the constructor's click callback, and
 * onBindViewHolder hands the item at that position to the holder's bind. bind loads the icon with
 * Glide and fills the name and node count from string resources.
 */
package co.talrilio.dvpn.features.nodes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.talrilio.dvpn.R
import co.talrilio.dvpn.databinding.ItemContinentBinding
import co.talrilio.dvpn.features.nodes.model.ContinentModel
import com.bumptech.glide.Glide

class ContinentsAdapter(private val onContinentItemClick: (ContinentModel) -> Unit) :
    RecyclerView.Adapter<ContinentsAdapter.ContinentViewHolder>() {

    private var items = arrayListOf<ContinentModel>()

    /**
     * Copies newList into the adapter's own list, so later edits to the caller's list don't show
     * until the next call; no diff is computed, so notifyDataSetChanged rebinds all rows.
     */
    fun submitList(newList: List<ContinentModel>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinentViewHolder =
        ContinentViewHolder(
            ItemContinentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onContinentItemClick
        )

    override fun onBindViewHolder(holder: ContinentViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ContinentViewHolder(
        private val itemBinding: ItemContinentBinding,
        private val onContinentItemClick: (ContinentModel) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: ContinentModel? = null

        fun bind(item: ContinentModel) {
            this.item = item
            itemBinding.run {
                // Set on every bind because holders are reused for other positions; the lambda
                // captures this call's item.
                root.setOnClickListener { onContinentItemClick.invoke(item) }
                Glide.with(ivContinent.context)
                    .load(item.continentIcon)
                    .into(ivContinent)
                // continentName is a string resource id, resolved with the row's context.
                tvContinentName.text = tvContinentName.context.getString(item.continentName)
                tvAvailableNodes.text =
                    tvAvailableNodes.context.getString(
                        R.string.available_nodes,
                        item.nodesCount
                    )
            }
        }
    }
}
