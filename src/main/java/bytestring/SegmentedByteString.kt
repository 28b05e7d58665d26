/*
 * Represents a byte string as slices of several byte arrays without copying them, using a
 * directory that maps logical positions to an array and an offset in it. Byte reads, comparisons,
 * hashing and digests walk the slices in order. hex, toString and lowercasing first copy
 * everything into a flat ByteString. write links the same arrays into a Buffer as Segments instead
 * of copying the bytes.
 */
package bytestring

import core.Checks
import shared.Helpers
import java.security.MessageDigest
import kotlin.math.min

// The first half of the directory holds each segment's cumulative end offset, the second half
// holds each segment's start position inside its array.
class SegmentedByteString(
  @JvmField @Transient val segments: Array<ByteArray>,
  @JvmField @Transient val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {

  /**
   * The last cumulative end offset is the total length: segments of 3 and 5 bytes give a directory
   * of [3, 8, pos0, pos1] and a size of 8.
   */
  override val size: Int
    get() = directory[segments.size - 1]

  override fun hex(): String = ByteString(toByteArray()).hex()

  override fun utf8(): String = throw NullPointerException()

  override fun digest(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    // segmentOffset is the logical start of segment s, so each update feeds directory[s] minus the
    // previous end bytes, starting at that segment's array position.
    var segmentOffset = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      digest.update(segments[s], segmentPos, nextSegmentOffset - segmentOffset)
      segmentOffset = nextSegmentOffset
    }
    return ByteString(digest.digest())
  }

  override fun internalGet(pos: Int): Byte {
    // The bounds check against the total size runs before the segment lookup.
    Checks.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    val segment = Helpers.segmentIndex(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    // With directory [3, 8, 0, 2], pos 5 lies in segment 1, which starts at logical offset 3, so
    // the byte read is segments[1][5 - 3 + 2], that is segments[1][4].
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(
    offset: Int,
    otherOffset: Int,
    byteCount: Int,
    other: ByteArray,
  ): Boolean {
    // A range outside either side makes the method return false instead of throwing.
    if (offset < 0 ||
      offset > size - byteCount ||
      otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }

    var otherOffset = otherOffset
    var offset = offset
    // segmentCount holds the logical end of the compared range, offset plus byteCount, and the
    // loop stops there.
    val segmentCount = offset + byteCount
    var s = Helpers.segmentIndex(this, offset)
    while (offset < segmentCount) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      // Each step runs to the end of the current segment or the end of the range, whichever comes
      // first: with segments ending at 3 and 8, an offset of 2 and a byteCount of 4, the loop
      // compares 1 byte from segment 0 and then 3 bytes from segment 1.
      val stepSize = min(segmentCount, segmentOffset + segmentSize) - offset
      if (!Checks.arrayRangeEquals(
        segments[s], segmentPos + (offset - segmentOffset), other, otherOffset, stepSize)
      ) {
        return false
      }

      otherOffset += stepSize
      offset += stepSize
      s++
    }

    return true
  }

  /**
   * Compares the first byteCount bytes of this string with the start of other by handing each
   * slice to other's array-based rangeEquals, with other's offset first and this segment's array
   * position second.
   */
  override fun rangeEquals(other: ByteString, byteCount: Int): Boolean {
    // Only this string's length is checked here.
    if (size - byteCount < 0) {
      return false
    }

    var otherOffset = 0
    var offset = 0
    val segmentCount = byteCount
    var s = Helpers.segmentIndex(this, 0)
    while (offset < segmentCount) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      val stepSize = min(segmentCount, segmentOffset + segmentSize) - offset
      if (!other.rangeEquals(otherOffset, segmentPos + (offset - segmentOffset), stepSize, segments[s])) {
        return false
      }

      otherOffset += stepSize
      offset += stepSize
      s++
    }

    return true
  }

  override fun equals(other: Any?): Boolean =
    when {
      other === this -> true
      // The size check comes first, so rangeEquals compares the whole content.
      other is ByteString && other.size == size && rangeEquals(other, size) -> true
      else -> false
    }

  override fun hashCode(): Int {
    // The cached value 0 means not yet computed, so content whose hash really is 0 is recomputed
    // on every call.
    var result = hashCode
    if (result == 0) {
      result = 1
      var segmentOffset = 0
      for (s in segments.indices) {
        val segmentPos = directory[segments.size + s]
        val nextSegmentOffset = directory[s]
        val segment = segments[s]
        var i = segmentPos
        val limit = segmentPos + (nextSegmentOffset - segmentOffset)
        while (i < limit) {
          // This is the Arrays.hashCode formula over the concatenated bytes, so equal content
          // hashes the same however it is split into segments; bytes are signed, so 0xFF adds -1.
          result = 31 * result + segment[i]
          i++
        }
        segmentOffset = nextSegmentOffset
      }
      hashCode = result
    }
    return result
  }

  override fun toString(): String = ByteString(toByteArray()).toString()

  override fun toAsciiLowercase(): ByteString = ByteString(toByteArray()).toAsciiLowercase()

  /**
   * toByteArray builds a new array on every call.
   */
  override fun internalArray(): ByteArray = toByteArray()

  fun toByteArray(): ByteArray {
    // Copies each segment's slice in order into one new array of the total size.
    val result = ByteArray(size)
    var resultPos = 0
    var segmentOffset = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val byteCount = nextSegmentOffset - segmentOffset
      segments[s].copyInto(result, resultPos, segmentPos, segmentPos + byteCount)
      resultPos += byteCount
      segmentOffset = nextSegmentOffset
    }
    return result
  }

  /**
   * Appends the first byteCount bytes to the buffer's circular list of segments, one Segment per
   * array slice touched, passing true as the fourth Segment argument and copying no bytes.
   */
  override fun write(buffer: Buffer, byteCount: Int) {
    val segmentCount = byteCount
    var s = Helpers.segmentIndex(this, 0)
    var pos = 0
    while (pos < segmentCount) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]

      val stepSize = min(segmentCount, segmentOffset + segmentSize) - pos
      val segmentReadPosition = segmentPos + (pos - segmentOffset)
      val segment = Segment(
        segments[s],
        segmentReadPosition,
        segmentReadPosition + stepSize,
        true,
      )
      val head = buffer.head
      // An empty buffer gets the new segment as a one-element circular list; otherwise the segment
      // is pushed after the current tail, which is head.prev.
      if (head == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        head.prev!!.push(segment)
      }

      pos += stepSize
      s++
    }

    // The buffer's size grows by byteCount once, after all the segments are linked.
    buffer.size += byteCount.toLong()
  }
}
