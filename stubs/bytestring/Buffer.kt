// Stand-in for okio's Buffer as the renamed ByteString copy sees it: a ring of segments and its byte count.
package bytestring

class Buffer {
  /** Head segment. */
  @JvmField var a_5: Segment? = null

  /** Byte count. */
  @JvmField var b = 0L
}
