package com.dorberel.djinni

/** Passes a successful value through unchanged. */
internal object FutureKtNullOnException1 : Function1<Any, Any> {
    /**
     * Identity mapping: the success branch returns the value exactly as received.
     */
    override fun invoke(it: Any): Any = it
}
