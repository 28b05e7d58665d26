package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.ItemClickListener

// Lists the click groups name (no screen of the app builds them): each row's tap goes to the list's listener.

/** Offer rows; a row's click is ClickDispatcher kind 2. */
abstract class OfferAdapter(@JvmField val listener: ItemClickListener) : RecyclerView.Adapter<OfferAdapter.ItemViewHolder>() {
    class ItemViewHolder(view: View, @JvmField val adapter: OfferAdapter) : RecyclerView.ViewHolder(view)
}

/** Rows of a main-screen list; a row's click is ActionClickListener kind 3. */
abstract class MainFragmentAdapter(@JvmField val listener: ItemClickListener) : RecyclerView.Adapter<MainFragmentAdapter.ItemHolder>() {
    class ItemHolder(view: View, @JvmField val outer: MainFragmentAdapter) : RecyclerView.ViewHolder(view)
}
