// Stand-in for okio's Buffer as the renamed ByteString copy sees it: a ring of segments and its byte count.
package bytestring

class Buffer {
  /** Head segment. */
  @JvmField var head: Segment? = null

  /** Byte count. */
  @JvmField var size = 0L
}
