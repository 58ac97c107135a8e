/*
 * Binds the quick connect row, which reuses the country item layout but fills it with fixed
 * strings and an icon instead of model data. bind takes no arguments, and a click calls the
 * callback passed in by CountriesAdapter.
 */
package co.talrilio.dvpn.features.stealth.adapter

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.R
import co.talrilio.dvpn.databinding.ItemCountryBinding

import com.bumptech.glide.Glide

class QuickConnectViewHolder(
    private val itemBinding: ItemCountryBinding,
    private val onQuickConnectClick: (() -> Unit)
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind() {
        with(itemBinding) {
            root.setOnClickListener { onQuickConnectClick() }
            tvCountryName.text = tvCountryName.context.getString(R.string.fragment_stealth_quick_connect_title)
            tvAvailableNodes.text = tvAvailableNodes.context.getString(R.string.fragment_stealth_quick_connect_subtitle)
            // The selection indicator is hidden here, and nothing in this holder shows it again.
            ivSelect.isGone = true
            Glide.with(ivCountryFlag.context)
                .load(R.drawable.ic_quick_connect)
                .circleCrop()
                .placeholder(R.color.east_bay)
                .into(ivCountryFlag)
        }
    }
}
