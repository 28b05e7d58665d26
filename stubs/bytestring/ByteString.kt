// Stand-in for okio's ByteString as its renamed copy sees it (okio's own cannot be subclassed outside okio);
// its text forms use okio's public ByteString.
package bytestring

import core.Checks
import java.security.MessageDigest
import okio.ByteString.Companion.toByteString

open class ByteString(@JvmField val data: ByteArray) {
  @JvmField @Transient var hashCode = 0

  open val size: Int get() = data.size

  /** Hex text. */
  open fun hex(): String = data.toByteString().hex()

  /** UTF-8 text. */
  open fun utf8(): String = data.toByteString().utf8()

  open fun digest(algorithm: String) = ByteString(MessageDigest.getInstance(algorithm).digest(data))

  open fun internalGet(pos: Int): Byte = data[pos]

  /** Whether this[offset, +byteCount) equals other[otherOffset, +byteCount); false when out of range. */
  open fun rangeEquals(offset: Int, otherOffset: Int, byteCount: Int, other: ByteArray): Boolean =
    offset >= 0 && offset <= size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
      Checks.arrayRangeEquals(data, offset, other, otherOffset, byteCount)

  /** Whether the first byteCount bytes equal those of other. */
  open fun rangeEquals(other: ByteString, byteCount: Int): Boolean = other.rangeEquals(0, 0, byteCount, data)

  open fun internalArray(): ByteArray = data.copyOf()

  /** ASCII lower case. */
  open fun toAsciiLowercase(): ByteString = ByteString(data.toByteString().toAsciiLowercase().toByteArray())

  /** Appends the first byteCount bytes to the buffer, sharing this array. */
  open fun write(buffer: Buffer, byteCount: Int) {
    val segment = Segment(data, 0, byteCount, true)
    val head = buffer.head
    if (head == null) {
      segment.prev = segment
      segment.next = segment
      buffer.head = segment
    } else {
      head.prev!!.push(segment)
    }
    buffer.size += byteCount.toLong()
  }

  override fun equals(other: Any?) = other === this || other is ByteString && other.size == size && rangeEquals(other, size)

  override fun hashCode(): Int {
    if (hashCode == 0) hashCode = data.contentHashCode()
    return hashCode
  }

  override fun toString() = data.toByteString().toString()

  companion object {
    /** The empty ByteString. */
    @JvmField val EMPTY = ByteString(ByteArray(0))
  }
}
