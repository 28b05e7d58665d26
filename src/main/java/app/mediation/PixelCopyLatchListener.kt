/*
 * Releases a waiting thread when a PixelCopy finishes by counting down a latch, whatever the copy
 * result.
 */
package app.mediation

import android.view.PixelCopy
import java.util.concurrent.CountDownLatch

class PixelCopyLatchListener(private val latch: CountDownLatch) :
    PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        latch.countDown()
    }
}
