package com.garmin.pairing.setup.connection.operations

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [SetupOperation.Callback.onProgress] bound to a callback. */
internal class ConnectivityOperationRun2 : FunctionReferenceImpl(
  2,
  null,
  SetupOperation.Callback::class.java,
  "onProgress",
  "onProgress(JJ)V",
  0
), Function2<Long, Long, Any?> {
  /**
   * p1 and p2 map in order to the two long parameters of onProgress, matching the
   * (JJ)V signature.
   */
  override fun invoke(p1: Long, p2: Long) {
    (receiver as SetupOperation.Callback).onProgress(p1, p2)
  }
}
