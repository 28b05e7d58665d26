// Stand-in for okio's Segment as the renamed ByteString copy sees it: a slice of an array in a buffer's ring.
package bytestring

class Segment(@JvmField val data: ByteArray, @JvmField val pos: Int, @JvmField val limit: Int, @JvmField val shared: Boolean) {
  /** Next and previous segment. */
  @JvmField var next: Segment? = null
  @JvmField var prev: Segment? = null

  /** Links segment after this one and returns it. */
  fun push(segment: Segment): Segment {
    segment.prev = this
    segment.next = next
    next!!.prev = segment
    next = segment
    return segment
  }
}
