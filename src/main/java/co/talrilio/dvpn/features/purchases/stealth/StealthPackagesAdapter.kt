/*
 * Shows StealthPackageModel items in a RecyclerView, one bound row per package, and reports taps
 * on unselected rows through the constructor callback. submitList replaces the whole backing list
 * and redraws every row. updateItem swaps in one model found by equality and redraws only that
 * row, passing the model as payload. Each row shows the monthly price, the billed total with a
 * billing-period label chosen from the RevenueCat package type, and a discount text.
 */
package co.talrilio.dvpn.features.purchases.stealth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.talrilio.dvpn.R
import co.talrilio.dvpn.databinding.ItemPackageStealthBinding
import co.talrilio.dvpn.features.purchases.model.StealthPackageModel

import com.revenuecat.purchases.PackageType

class StealthPackagesAdapter(private val onPackageItemClick: (StealthPackageModel) -> Unit) : RecyclerView.Adapter<StealthPackagesAdapter.PackageViewHolder>() {

    private var items: ArrayList<StealthPackageModel> = arrayListOf()

    /**
     * Clears and refills the adapter's own list rather than keeping the caller's list, so later
     * changes to updatedItems do not reach the adapter.
     */
    fun submitList(updatedItems: List<StealthPackageModel>) {
        items.clear()
        items.addAll(updatedItems)
        notifyDataSetChanged()
    }

    fun updateItem(stealthPackageModel: StealthPackageModel) {
        // indexOf matches by equals; a model with no equal entry leaves both the list and the rows
        // unchanged.
        val indexOfItem = items.indexOf(stealthPackageModel)
        if (indexOfItem != -1) {
            items[indexOfItem] = stealthPackageModel
            notifyItemChanged(indexOfItem, stealthPackageModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        return PackageViewHolder(
            ItemPackageStealthBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onPackageItemClick
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class PackageViewHolder(private val itemBinding: ItemPackageStealthBinding, private val onPackageItemClick: (StealthPackageModel) -> Unit) : RecyclerView.ViewHolder(itemBinding.root) {

        private lateinit var item: StealthPackageModel

        fun bind(item: StealthPackageModel) {
            this.item = item
            with(itemBinding) {
                root.setOnClickListener {
                    // Tapping an already selected row does nothing, so the callback only fires
                    // when the selection would change.
                    if (item.isSelected) return@setOnClickListener
                    onPackageItemClick(item)
                }
                root.isSelected = item.isSelected
                tvPrice.isSelected = item.isSelected
                tvPrice.text = item.getPricePerMonthString()
                tvPricePerPeriod.text = tvPricePerPeriod.context.getString(R.string.fragment_stealth_purchases_billed_total, item.priceString, getPackageTypeString(tvPricePerPeriod.context))
                tvDiscount.isSelected = item.isSelected
                tvDiscount.text = String.format(itemBinding.tvDiscount.context.getString(R.string.fragment_stealth_purchases_price_save), item.discount)
            }
        }

        private fun getPackageTypeString(context: Context): String {
            // Reads the item field set in bind, so this must run after bind. For a SIX_MONTH
            // package with packageMonths 6.0, the months label gets the integer 6; unlisted types
            // fall back to a generic label.
            return when (item.offeringPackage.packageType) {
                PackageType.ANNUAL -> context.getString(R.string.fragment_stealth_purchases_billed_year)
                PackageType.TWO_MONTH, PackageType.THREE_MONTH, PackageType.SIX_MONTH -> context.getString(R.string.fragment_stealth_purchases_billed_months, item.packageMonths.toInt())
                PackageType.MONTHLY -> context.getString(R.string.fragment_stealth_purchases_billed_monthly)
                PackageType.WEEKLY -> context.getString(R.string.fragment_stealth_purchases_billed_weekly)
                else -> context.getString(R.string.fragment_stealth_purchases_billed_time)
            }
        }
    }
}
