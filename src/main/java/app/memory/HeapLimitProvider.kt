/*
 * Turns a fraction into a byte budget by scaling the app's memory class in megabytes: the large
 * class if the manifest requests a large heap, otherwise the standard one, and 256 if the lookup
 * throws.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat

class HeapLimitProvider(
  val fraction: Double,
  val context: Context,
) : () -> Long {

  override fun invoke(): Long {
    val heapMb = try {
      val am = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
      if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) am.largeMemoryClass else am.memoryClass
    } catch (e: Exception) {
      256
    }
    // For example, 0.25 of 256 MB gives 67108864 bytes.
    return (fraction * heapMb.toLong() * 1024 * 1024).toLong()
  }
}
