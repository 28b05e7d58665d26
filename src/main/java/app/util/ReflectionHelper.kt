package app.util

/** Reads values the SDK's build leaves in classes that may be absent. */
object ReflectionHelper {
    /** The static field's value, or null when the class or the field is missing. */
    @JvmStatic
    fun readStaticField(className: String, field: String): Any? =
        runCatching { Class.forName(className).getField(field).get(null) }.getOrNull()
}
