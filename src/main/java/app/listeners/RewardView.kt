/*
 * Shows one survey offer as a list item view. It inflates its layout and sends taps through
 * ClickDispatcher kind 0. Each property setter writes straight into its child view, formatted or
 * coloured by the style that LayoutType.ordinalOf(0) returns (0, 1 or 2).
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.layout.LayoutType
import com.aty.appvip.R

class RewardView(context: Context) : LinearLayout(context) {
    init {
        inflate(context, R.layout.bl_widget, this)
        setOnClickListener(ClickDispatcher(this, 0))
    }

    /** The survey that a tap opens. */
    var surveyId: String? = null
    var rating = 0
    var loi = 0
        set(loi) {
            field = loi
            findViewById<TextView>(R.id.tv_loi).text = formatLoi(loi)
        }
    var reward: String? = null
        set(reward) {
            field = reward
            findViewById<TextView>(R.id.tv_earn_now).text = formatReward(reward)
        }
    var colors: IntArray? = null
        set(colors) {
            field = colors
            if (colors != null) {
                val bgDrawable =
                    findViewById<ViewGroup>(R.id.bl_widget_container)!!.background.mutate() as GradientDrawable
                bgDrawable.colors = colors
                // Style 1 tints the play icon with the first gradient colour, and styles 0 and 2
                // tint it white. An empty array throws at first(), here or on the title below.
                val tintColor = when (LayoutType.ordinalOf(0)) {
                    0 -> Color.WHITE
                    1 -> colors.first()
                    2 -> Color.WHITE
                    else -> throw NoWhenBranchMatchedException()
                }
                val beeIconDrawable = findViewById<ImageView>(R.id.iv_play)
                if (beeIconDrawable != null) {
                    val icon = beeIconDrawable.drawable
                    if (icon != null) {
                        val iconDrawable = icon.mutate()
                        if (iconDrawable != null) {
                            iconDrawable.setTint(tintColor)
                        }
                    }
                }
                val title = findViewById<TextView>(R.id.tv_earn_now)
                title?.setTextColor(colors.first())
            }
        }

    fun formatReward(reward: String?): String? {
        return when (LayoutType.ordinalOf(0)) {
            // Style 2 shows the reward string as given; the other styles wrap it in a string
            // resource.
            0 -> resources.getString(R.string.simple_earn_reward, reward)
            1 -> resources.getString(R.string.compact_earn_reward, reward)
            2 -> reward
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun formatLoi(loi: Int): String? {
        return when (LayoutType.ordinalOf(0)) {
            // Styles 1 and 2 share the compact text.
            0 -> resources.getString(R.string.simple_loi, loi)
            1 -> resources.getString(R.string.compact_loi, loi)
            2 -> resources.getString(R.string.compact_loi, loi)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
