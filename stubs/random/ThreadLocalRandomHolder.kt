// Stand-in for kotlin.random's internal per-thread java.util.Random holder.
package random

class ThreadLocalRandomHolder : ThreadLocal<java.util.Random>() {
  override fun initialValue() = java.util.Random()
}
