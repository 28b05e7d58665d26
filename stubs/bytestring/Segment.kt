// Stand-in for okio's Segment as the renamed ByteString copy sees it: a slice of an array in a buffer's ring.
package bytestring

class Segment(@JvmField val data: ByteArray, @JvmField val pos: Int, @JvmField val limit: Int, @JvmField val shared: Boolean) {
  /** Next and previous segment. */
  @JvmField var f: Segment? = null
  @JvmField var g: Segment? = null

  /** Links segment after this one and returns it. */
  fun b(segment: Segment): Segment {
    segment.g = this
    segment.f = f
    f!!.g = segment
    f = segment
    return segment
  }
}
