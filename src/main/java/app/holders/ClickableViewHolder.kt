package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row whose inner views pass their taps on to the row itself (ActionClickListener kind 4). */
open class ClickableViewHolder(view: View) : RecyclerView.ViewHolder(view)
