/*
 * Shows gem package models in a RecyclerView and hands a tapped package back through the
 * constructor callback. submitList replaces the whole backing list, while updateItem swaps one
 * entry found by equality. Each view holder binds the radio state, total price, per-gem price, a
 * best-offer label and a discount badge. The badge's colours depend on whether the discount is
 * zero.
 */
package co.talrilio.dvpn.features.purchases.dvpn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.R
import co.talrilio.dvpn.databinding.ItemPackageDvpnBinding
import co.talrilio.dvpn.features.purchases.model.DvpnPackageModel

class DvpnPackagesAdapter(private val onPackageItemClick: ((DvpnPackageModel) -> Unit)) :
    RecyclerView.Adapter<DvpnPackagesAdapter.PackageViewHolder>() {

    private var items: ArrayList<DvpnPackageModel> = arrayListOf()

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until the next submit. Every row is then redrawn.
     */
    fun submitList(updatedItems: List<DvpnPackageModel>) {
        this.items.clear()
        this.items.addAll(updatedItems)
        notifyDataSetChanged()
    }

    /**
     * indexOf relies on equals, so the new model must compare equal to the stored one. If no entry
     * matches, the call does nothing.
     */
    fun updateItem(dvpnPackageModel: DvpnPackageModel) {
        val indexOfItem = items.indexOf(dvpnPackageModel)
        if (indexOfItem != -1) {
            items[indexOfItem] = dvpnPackageModel
            // The model is passed as a payload, but only the two-argument onBindViewHolder is
            // overridden, so the default path does a full rebind.
            notifyItemChanged(indexOfItem, dvpnPackageModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder =
        PackageViewHolder(
            ItemPackageDvpnBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onPackageItemClick
        )

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class PackageViewHolder(
        private val itemBinding: ItemPackageDvpnBinding,
        private val onPackageItemClick: ((DvpnPackageModel) -> Unit)
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: DvpnPackageModel? = null

        fun bind(item: DvpnPackageModel) {
            this.item = item

            itemBinding.apply {
                // The listener is reattached on every bind because holders are recycled for other
                // positions. Tapping the package that is already selected is ignored.
                root.setOnClickListener {
                    if (item.isSelected) return@setOnClickListener
                    onPackageItemClick(item)
                }

                clPurchasesWrapper.isSelected = item.isSelected
                // The radio cannot toggle itself, so its checked state follows only
                // item.isSelected.
                rbPackage.isClickable = false
                rbPackage.isChecked = item.isSelected
                rbPackage.text = item.amount.toString()

                tvPackagePrice.text = item.priceString

                val priceString = tvPackagePricePerGem.context.getString(
                    R.string.fragment_purchases_price_per_gem,
                    item.pricePerGemString
                )
                tvPackagePricePerGem.text = priceString

                // INVISIBLE keeps the label's space, so rows with and without it keep the same
                // layout.
                labelBestOffer.visibility =
                    if (item.isPromoted) {View.VISIBLE} else {View.INVISIBLE}

                // A discount of exactly 0 gets the muted text colour and background. Any other
                // value gets the highlighted pair. Both branches set the colour because a recycled
                // view keeps whatever colour it had before.
                val discountBackground = if (item.discount == 0) {
                    tvDiscount.setTextColor(
                        ContextCompat.getColor(
                            tvDiscount.context,
                            R.color.dark_souls
                        )
                    )
                    ContextCompat.getDrawable(
                        tvDiscount.context,
                        R.drawable.rounded_background_30_color_placebo
                    )
                } else {
                    tvDiscount.setTextColor(
                        ContextCompat.getColor(
                            tvDiscount.context,
                            R.color.sassy_grass
                        )
                    )
                    ContextCompat.getDrawable(
                        tvDiscount.context,
                        R.drawable.rounded_background_30_color_pear_perfume
                    )
                }
                tvDiscount.background = discountBackground

                val discountLabelText =
                    tvDiscount.context.getString(R.string.fragment_purchases_price_save)

                // The integer discount fills the format string, so a value of 15 is inserted as
                // 15.
                tvDiscount.text = String.format(discountLabelText, item.discount)
            }

        }
    }
}
