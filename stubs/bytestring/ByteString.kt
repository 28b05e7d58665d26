// Stand-in for okio's ByteString as its renamed copy sees it (okio's own cannot be subclassed outside okio);
// its text forms use okio's public ByteString.
package bytestring

import core.Checks
import java.security.MessageDigest
import okio.ByteString.Companion.toByteString

open class ByteString(@JvmField val c: ByteArray) {
  @JvmField @Transient var a_5 = 0

  open val size: Int get() = c.size

  /** Hex text. */
  open fun m(): String = c.toByteString().hex()

  /** UTF-8 text. */
  open fun e(): String = c.toByteString().utf8()

  open fun digest(algorithm: String) = ByteString(MessageDigest.getInstance(algorithm).digest(c))

  open fun o(pos: Int): Byte = c[pos]

  /** Whether this[offset, +byteCount) equals other[otherOffset, +byteCount); false when out of range. */
  open fun p(offset: Int, otherOffset: Int, byteCount: Int, other: ByteArray): Boolean =
    offset >= 0 && offset <= size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
      Checks.arrayRangeEquals(c, offset, other, otherOffset, byteCount)

  /** Whether the first byteCount bytes equal those of other. */
  open fun q(other: ByteString, byteCount: Int): Boolean = other.p(0, 0, byteCount, c)

  open fun n(): ByteArray = c.copyOf()

  /** ASCII lower case. */
  open fun r(): ByteString = ByteString(c.toByteString().toAsciiLowercase().toByteArray())

  /** Appends the first byteCount bytes to the buffer, sharing this array. */
  open fun t(buffer: Buffer, byteCount: Int) {
    val segment = Segment(c, 0, byteCount, true)
    val head = buffer.a_5
    if (head == null) {
      segment.g = segment
      segment.f = segment
      buffer.a_5 = segment
    } else {
      head.g!!.b(segment)
    }
    buffer.b += byteCount.toLong()
  }

  override fun equals(other: Any?) = other === this || other is ByteString && other.size == size && q(other, size)

  override fun hashCode(): Int {
    if (a_5 == 0) a_5 = c.contentHashCode()
    return a_5
  }

  override fun toString() = c.toByteString().toString()

  companion object {
    /** The empty ByteString. */
    @JvmField val d = ByteString(ByteArray(0))
  }
}
