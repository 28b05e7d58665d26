// Stand-in for okio's internal segment lookup of a SegmentedByteString.
package shared

import bytestring.SegmentedByteString

object Helpers {
  /** The segment holding byte pos: the first whose cumulative end offset is past pos. */
  @JvmStatic
  fun segmentIndex(bytes: SegmentedByteString, pos: Int): Int {
    val ends = bytes.directory.copyOf(bytes.segments.size)
    val i = ends.binarySearch(pos + 1)
    return if (i >= 0) i else i.inv()
  }
}
