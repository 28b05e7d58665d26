package app.layout

/** BitLabs widget layouts; ordinalOf gives the branch a widget type's views take. */
enum class LayoutType {
    SIMPLE, COMPACT, FULL_WIDTH;

    companion object {
        @JvmStatic
        fun ordinalOf(ordinal: Int) = values()[ordinal].ordinal
    }
}
