@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

/** String, hash and [Ref.ObjectRef] helpers. */
object b {
  /**
   * A null suffix is rendered as the text "null".
   */
  @JvmStatic
  fun b(ctx: Int, prefix: String, suffix: String?): String =
      "$prefix$ctx$suffix"

  @JvmStatic
  fun c(a: String, b: String?, rest: String?): String = "$a$b$rest"

  /**
   * Example: seed 1, prime 31, value 0 gives (1 + 0) * 31 = 31.
   */
  @JvmStatic
  fun a(seed: Int, prime: Int, value: Long): Int =
      (seed + java.lang.Long.hashCode(value)) * prime

  /** Rethrows if [value] is a failed result, then returns an empty [Ref.ObjectRef]. */
  @JvmStatic
  fun <T> d(value: T?): Ref.ObjectRef<T> {
    if (value is Result.Failure) throw value.exception
    return Ref.ObjectRef()
  }
}
