// Stand-in for kotlin.random's internal AbstractPlatformRandom: a Kotlin Random over a java.util.Random.
package random

abstract class RandomProvider : kotlin.random.Random() {
  abstract fun getRandom(): java.util.Random

  /** The upper bitCount bits of one int; none for bitCount 0. */
  override fun nextBits(bitCount: Int): Int = getRandom().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
