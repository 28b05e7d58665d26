/*
 * Collects stateless helpers used across the dispatch code: string builders that join values onto
 * a prefix or onto a caller's StringBuilder, wrappers that build a message and pass it to a
 * logger, mappings from small integer codes to constant names, and a fixed provider list for the
 * coroutine main dispatcher. The companion members share no state, so they can be called in any
 * order. An instance serves as a Retrofit callback that only logs how a request ended.
 */
package app.dispatch

import android.os.Bundle
import android.os.Parcel
import androidx.recyclerview.widget.RecyclerView
import com.applovin.exoplayer2.l.q_2
import com.applovin.impl.mediation.g_2
import com.applovin.impl.sdk.x_2
import com.applovin.mediation.MaxAdListener
import com.fyber.fairbid.internal.Utils
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.measurement.internal.zzge
import kotlinx.coroutines.internal.MainDispatcherFactory as b0_2
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics as k
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Shared helpers for building strings, logging and naming enum values; an instance logs BitLabs' reply to a sent reason. */
class CommonUtils : Callback<ResponseBody> {
    /**
     * Retrofit calls this for every HTTP reply, error statuses such as 404 or 500 included, so the
     * logged code is the only sign of whether the server accepted the reason.
     */
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        android.util.Log.d("BitLabs", "Leave survey reason sent: " + response.code())
    }

    /**
     * Called instead of onResponse when no HTTP reply arrived, such as on a network error; the
     * throwable is logged with its stack trace.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        android.util.Log.e("BitLabs", "Leave survey reason not sent", t)
    }

    companion object {
    /** A request body as the backend reads it: the JSON text, as RequestFactory sends its data. */
    fun encodeBody(body: String): String = body

    /**
     * TimeUnit.toMillis converts the duration before it is passed on with key, so SECONDS and 30
     * give 30000; a duration too large for milliseconds saturates at Long.MAX_VALUE instead of
     * overflowing.
     */
    fun millisSetting(unit: TimeUnit, duration: Long, key: String?) =
        com.applovin.impl.sdk.c.b_2.d(key, unit.toMillis(duration))

    fun readBinderWrapper(parcel: Parcel): IObjectWrapper {
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // The binder is read before the parcel is recycled, and the caller must not use the parcel
        // after this call.
        parcel.recycle()
        return wrapper
    }

    /**
     * Passes the name of e with i and li to zzh.zzh first, then returns the element at i2; an i2
     * outside 0 until li.size throws IndexOutOfBoundsException.
     */
    fun checkArgsAndGet(e: zzbl, i: Int, li: List<*>, i2: Int): Any? {
        zzh.zzh(e.name, i, li)
        return li[i2]
    }

    fun appendExceptionLabel(view: RecyclerView, sb: StringBuilder): String {
        sb.append(view.exceptionLabel())
        return sb.toString()
    }

    fun concatInt(prefix: String, i: Int): String {
        val sb = StringBuilder(prefix)
        sb.append(i)
        return sb.toString()
    }

    fun concatLong(prefix: String, l: Long): String {
        val sb = StringBuilder(prefix)
        sb.append(l)
        return sb.toString()
    }

    /**
     * StringBuilder.append writes a null String as the text null, so concat3("a", null, "b")
     * yields "anullb" rather than skipping the missing part; concat5 behaves the same for its four
     * parts.
     */
    fun concat3(prefix: String, s: String?, s2: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(s)
        sb.append(s2)
        return sb.toString()
    }

    fun concat5(
        prefix: String,
        s: String?,
        s2: String?,
        s3: String?,
        s4: String?
    ): String {
        val sb = StringBuilder(prefix)
        sb.append(s)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
        return sb.toString()
    }

    /**
     * Unlike the concat helpers, this and the next two append to the caller's builder, so the
     * result keeps what the builder already held: a builder holding "t=" with 5 and "ms" returns
     * "t=5ms".
     */
    fun appendLongAndString(builder: StringBuilder, l: Long, str: String?): String {
        builder.append(l)
        builder.append(str)
        return builder.toString()
    }

    fun appendTwoStrings(builder: StringBuilder, s: String?, str: String?): String {
        builder.append(s)
        builder.append(str)
        return builder.toString()
    }

    fun appendBooleanAndChar(builder: StringBuilder, b: Boolean, c: Char): String {
        builder.append(b)
        builder.append(c)
        return builder.toString()
    }

    /**
     * Returns the builder itself rather than a string, so the caller can keep appending before
     * calling toString.
     */
    fun builderWithLong(prefix: String, j: Long, c: String?): StringBuilder {
        val sb = StringBuilder(prefix)
        sb.append(j)
        sb.append(c)
        return sb
    }

    /**
     * Throws only when flag is 0; any other value, negatives included, returns normally.
     */
    fun throwIfNull(flag: Int, name: String?) {
        if (flag == 0) {
            val e = NullPointerException(name + " must not be null")
            throw e
        }
    }

    /**
     * The builder is appended to before logger is asserted non-null, so a null logger throws
     * NullPointerException after the builder has already changed; appendListenerAndLog has the
     * same order.
     */
    fun appendBundleAndLog(
        x: g_2?,
        builder: StringBuilder,
        str: String?,
        ad: Bundle?,
        logger: x_2?,
        tag: String?
    ) {
        builder.append(g_2.d(x))
        builder.append(str)
        builder.append(ad)
        logger!!.g(tag, builder.toString())
    }

    fun logToMeasurement(measurement: zzge, message: String?) =
        measurement.zzay().zzk().zza(message)

    fun logJoined(prefix: String, s: String?, tag: String?) {
        val sb = StringBuilder(prefix)
        sb.append(s)
        q_2.h(tag, sb.toString())
    }

    fun appendListenerAndLog(
        builder: StringBuilder,
        listener: MaxAdListener?,
        logger: x_2?,
        tag: String?
    ) {
        builder.append(listener)
        logger!!.f(tag, builder.toString())
    }

    fun classExists(className: String?, expression: String?): Boolean {
        // This returns whether className exists, not a thrown result. The result and expression
        // are passed to k.checkNotNullExpressionValue first.
        val exists = Utils.classExists(className)
        k.checkNotNullExpressionValue(exists, expression)
        return exists
    }

    /**
     * Maps 1 to OK, 2 to BAD_CONFIG and 3 to AUTH_ERROR; any other code, 0 included, returns the
     * text null, not a null reference. overflowName, mergeModeName and decodeStepName follow the
     * same pattern.
     */
    fun configStatusName(value: Int): String {
        if (value != 1) {
            if (value == 2) {
                return "BAD_CONFIG"
            }
            if (value == 3) {
                return "AUTH_ERROR"
            }
            return "null"
        }
        return "OK"
    }

    fun overflowName(value: Int): String {
        if (value != 1) {
            if (value == 2) {
                return "DROP_OLDEST"
            }
            if (value == 3) {
                return "DROP_LATEST"
            }
            return "null"
        }
        return "SUSPEND"
    }

    fun mergeModeName(value: Int): String {
        if (value != 1) {
            if (value == 2) {
                return "ADD"
            }
            if (value == 3) {
                return "SUBTRACT"
            }
            if (value == 4) {
                return "INTERSECT"
            }
            if (value == 5) {
                return "EXCLUDE_INTERSECTIONS"
            }
            return "null"
        }
        return "MERGE"
    }

    fun decodeStepName(value: Int): String {
        if (value != 1) {
            if (value == 2) {
                return "SWITCH_TO_SOURCE_SERVICE"
            }
            if (value == 3) {
                return "DECODE_DATA"
            }
            return "null"
        }
        return "INITIALIZE"
    }

    /**
     * Unlike the mappings above, an unknown code here, such as 0 or 5, throws
     * NullPointerException; trackingEventName and deviceTypeName do the same.
     */
    fun auctionTypeName(value: Int): String {
        return if (value == 1) {
            "auction"
        } else if (value == 2) {
            "PMN"
        } else if (value == 3) {
            "exchange"
        } else if (value == 4) {
            "exchange_fallback"
        } else {
            throw NullPointerException()
        }
    }

    fun trackingEventName(value: Int): String {
        return if (value == 1) {
            "click"
        } else if (value == 2) {
            "impression"
        } else {
            throw NullPointerException()
        }
    }

    fun deviceTypeName(value: Int): String {
        return if (value == 1) {
            "ctv"
        } else if (value == 2) {
            "mobile"
        } else if (value == 3) {
            "other"
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Shifts codes 1 through 5 down by one to the longs 0 through 4, so 3 gives 2; any other code
     * throws NullPointerException.
     */
    fun ordinalValue(value: Int): Long {
        return if (value == 1) {
            0L
        } else if (value == 2) {
            1L
        } else if (value == 3) {
            2L
        } else if (value == 4) {
            3L
        } else if (value == 5) {
            4L
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Subtracts offset before scaling, then adds base: value 5, offset 1, scale 2 and base 10 give
     * (5 - 1) * 2 + 10 = 18.
     */
    fun scaleAndShift(value: Float, offset: Float, scale: Float, base: Float) =
        (value - offset) * scale + base

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun loadServices(): Iterator<b0_2> {
        // Returns a one-element iterator holding a new AndroidDispatcherFactory; any Throwable
        // from creating it is rethrown as ServiceConfigurationError with the same message and
        // cause, the error type ServiceLoader uses for a provider that fails to load.
        return try {
            Arrays.asList<b0_2>(kotlinx.coroutines.android.AndroidDispatcherFactory()).iterator()
        } catch (th: Throwable) {
            throw ServiceConfigurationError(th.message, th)
        }
    }

    /**
     * Throws NullPointerException on every call without reading its arguments.
     */
    fun throwNull(first: Int, second: Int, type: Class<*>?) {
        throw NullPointerException()
    }

    /**
     * Maps 1 through 10 to the token names in order, so 5 gives NAME and 10 gives END_DOCUMENT;
     * any other value returns the text null.
     */
    fun jsonTokenName(value: Int) = when (value) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
}
