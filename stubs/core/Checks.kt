// Stand-in for okio's internal range checks.
package core

object Checks {
  @JvmStatic
  fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
      throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
  }

  @JvmStatic
  fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int) =
    (0 until byteCount).all { a[it + aOffset] == b[it + bOffset] }
}
