package com.garmin.pairing.setup.connection.operations

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [SetupOperation.Callback.onIntermediateProgress] bound to a callback. */
internal class ConnectivityOperationRun2 : FunctionReferenceImpl(
  2,
  null,
  SetupOperation.Callback::class.java,
  "onIntermediateProgress",
  "onIntermediateProgress(JJ)V",
  0
), Function2<Long, Long, Unit?> {
  /**
   * p1 and p2 map in order to the two long parameters of onIntermediateProgress, matching the
   * (JJ)V signature.
   */
  override fun invoke(p1: Long, p2: Long) {
    (receiver as SetupOperation.Callback).onIntermediateProgress(p1, p2)
  }
}
