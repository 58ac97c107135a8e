/*
 * Supplies a ListView with three fixed DNS choices and draws a check mark on the row that
 * selectedIndex points at. Rows are recycled through a holder kept in each view's tag. Callers set
 * selectedIndex directly or pass an address to setDefaultDns, and every change to selectedIndex
 * redraws the list.
 */
package co.talrilio.dvpn.features.changedns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.talrilio.dvpn.R
import co.talrilio.dvpn.features.changedns.model.DnsModel

class ChangeDnsAdapter(context: Context) : BaseAdapter() {

    /**
     * The address string is the key here: setDefaultDns matches it exactly and getItemId hashes
     * it.
     */
    private val items = listOf(
        DnsModel(Dns.CLOUDFLARE.toString(), "1.1.1.1, 1.0.0.1", R.drawable.ic_dns_cloudflare),
        DnsModel(Dns.GOOGLE.toString(), "8.8.8.8, 8.8.4.4", R.drawable.ic_dns_google),
        DnsModel(Dns.HANDSHAKE.toString(), "10.8.0.1", R.drawable.ic_dns_handshake)
    )

    private val inflator: LayoutInflater = LayoutInflater.from(context)

    /**
     * -1 means no row shows the check mark; the setter redraws the list on every assignment, even
     * when the value is unchanged.
     */
    var selectedIndex = -1
        set(index) {
            field = index
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): DnsModel {
        return items[position]
    }

    fun setDefaultDns(defaultDns: String) {
        // With no exact match, firstOrNull yields null, indexOf(null) returns -1 and the current
        // selection stays; an argument equal to the third entry's address gives index 2.
        val index = items.indexOf(items.firstOrNull { it.address == defaultDns })
        if (index != -1) selectedIndex = index
    }

    override fun getItemId(position: Int): Long {
        return items[position].address.hashCode().toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ListRowHolder
        if (convertView == null) {
            view = inflator.inflate(R.layout.item_dns, parent, false)
            holder = ListRowHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Recycled rows were inflated in the branch above, which stored their holder in the
            // tag.
            holder = view.tag as ListRowHolder
        }
        holder.title.text = items[position].dns
        holder.subtitle.text = items[position].address
        // A null icon id sets a null drawable, so a recycled row doesn't keep the previous row's
        // icon.
        holder.icon.setImageDrawable(
            items[position].icon?.let { ContextCompat.getDrawable(view.context, it) }
        )
        holder.selected.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
        return view
    }

    private class ListRowHolder(row: View) {
        val title: TextView = row.findViewById(R.id.tvTitle)
        val subtitle: TextView = row.findViewById(R.id.tvSubtitle)
        val icon: ImageView = row.findViewById(R.id.ivIcon)
        val selected: ImageView = row.findViewById(R.id.ivSelect)
    }

}
