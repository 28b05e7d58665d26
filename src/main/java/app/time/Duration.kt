package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Formats durations packed into a Long: the value shifted right by one is the amount, and the
 * lowest bit says whether it counts nanoseconds or milliseconds. Two reserved values stand for the
 * infinities. convert turns a packed value into a whole count of any unit. format uses convert to
 * build text such as 1d 2h 3m 4.5s, with appendFraction writing the part after the point.
 */
abstract class Duration protected constructor() : Comparable<Duration?> {

    companion object {
        const val ZERO = 0
        const val POSITIVE_INFINITY = Long.MAX_VALUE
        const val NEGATIVE_INFINITY = -9223372036854775805L

        @JvmStatic
        fun isInfinite(duration: Long) =
            duration == POSITIVE_INFINITY || duration == NEGATIVE_INFINITY

        // The lowest bit selects the unit of the stored value: 0 for nanoseconds, 1 for milliseconds.
        @JvmStatic
        fun convert(duration: Long, unit: DurationUnit): Long =
            when (duration) {
                // The infinities map to the Long limits instead of being unpacked.
                POSITIVE_INFINITY -> Long.MAX_VALUE
                NEGATIVE_INFINITY -> Long.MIN_VALUE
                else -> {
                    // For example, 90 s stored in milliseconds is 90000 shl 1 or 1 = 180001. The
                    // raw value is 90000 and bit 1 gives MILLISECONDS, so SECONDS yields 90 and
                    // DAYS yields 0, since TimeUnit.convert truncates.
                    val rawValue = duration shr 1
                    val durationUnit = if ((duration.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                    unit.toTimeUnit().convert(rawValue, durationUnit.toTimeUnit())
                }
            }

        @JvmStatic
        fun appendFraction(
            sb: StringBuilder,
            whole: Int,
            fractional: Int,
            fractionalSize: Int,
            suffix: String
        ) {
            sb.append(whole)
            // A zero fraction adds no point. Otherwise trailing zeros are dropped and the kept
            // digits are padded up to a multiple of three: 500000000 with size 9 gives .5, and
            // 123400000 gives .123400.
            if (fractional != 0) {
                sb.append('.')
                val str = fractional.toString().padStart(fractionalSize, '0')
                var i = str.length - 1
                while (i >= 0 && str[i] == '0') {
                    i--
                }
                val tail = i + 1
                if (tail < 3) sb.append(str, 0, tail) else sb.append(str, 0, (tail + 2) / 3 * 3)
            }

            sb.append(suffix)
        }

        @JvmStatic
        fun format(duration: Long): String {
            var duration = duration
            if (duration == 0L) return "0s"
            if (duration == POSITIVE_INFINITY) return "Infinity"
            if (duration == NEGATIVE_INFINITY) return "-Infinity"
            val isNegative = duration < 0

            val sb = StringBuilder()
            if (isNegative) sb.append('-')

            // Negate the stored value while keeping its unit bit.
            if (duration < 0)
                // For example, -90 s in milliseconds is stored as -179999. shr 1 gives -90000,
                // times -2 is 180000, and adding the unit bit 1 gives 180001, the positive 90 s.
                duration = (duration shr 1) * -2 + (duration.toInt() and 1)

            val days = convert(duration, DurationUnit.DAYS)
            val hours = if (isInfinite(duration)) 0 else (convert(duration, DurationUnit.HOURS) % 24).toInt()
            val minutes = if (isInfinite(duration)) 0 else (convert(duration, DurationUnit.MINUTES) % 60).toInt()
            val seconds = if (isInfinite(duration)) 0 else (convert(duration, DurationUnit.SECONDS) % 60).toInt()
            // This is the sub-second part in nanoseconds: for milliseconds the last three digits
            // are scaled by 1000000, and for nanoseconds the remainder of a billion is taken.
            val nanoseconds = if (isInfinite(duration)) 0 else if ((duration.toInt() and 1) == 1) ((duration shr 1) % 1000 * 1000000).toInt() else ((duration shr 1) % 1000000000).toInt()

            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0

            var components = 0

            if (hasDays) {
                sb.append(days)
                sb.append('d')
                components++
            }
            // A larger unit forces the zero units between it and a smaller one, so 1 day and 3 s
            // prints 1d 0h 0m 3s.
            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                if (components > 0) sb.append(' ')
                sb.append(hours)
                sb.append('h')
                components++
            }
            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                if (components > 0) sb.append(' ')
                sb.append(minutes)
                sb.append('m')
                components++
            }
            if (hasSeconds) {
                if (components > 0) sb.append(' ')
                when {
                    // With no larger unit and no whole seconds, the largest unit that fits is
                    // chosen: 1500 ns prints 1.5us and 2500000 ns prints 2.5ms.
                    seconds != 0 || hasDays || hasHours || hasMinutes -> {
                        appendFraction(sb, seconds, nanoseconds, 9, "s")
                    }
                    nanoseconds >= 1000000 -> {
                        appendFraction(sb, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms")
                    }
                    nanoseconds >= 1000 -> {
                        appendFraction(sb, nanoseconds / 1000, nanoseconds % 1000, 3, "us")
                    }
                    else -> sb.append(nanoseconds).append("ns")
                }
            }

            // A negative result with several parts is wrapped after the sign, as in -(1m 30s); a
            // single part stays -30s.
            if (isNegative && components > 1) {
                sb.insert(1, '(').append(')')
            }

            return sb.toString()
        }
    }
}
