/*
 * Supplies a Random taken from a ThreadLocalRandomHolder on every getRandom call.
 */
package random

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
  @JvmField val implStorage = ThreadLocalRandomHolder()

  override fun getRandom(): Random = implStorage.get()
}
