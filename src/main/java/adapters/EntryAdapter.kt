package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.ItemClickListener

/** Entry rows the click groups name (no screen of the app builds them); a row's click is b_2 kind 5. */
abstract class EntryAdapter(@JvmField val clickListener: ItemClickListener) : RecyclerView.Adapter<EntryAdapter.ViewHolder>() {
    class ViewHolder(view: View, @JvmField val owner: EntryAdapter) : RecyclerView.ViewHolder(view)
}
