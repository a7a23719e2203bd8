package com.dorberel.djinni

/** Maps any failure to a null result. */
internal object FutureKtNullOnException2 : Function1<Throwable, Any?> {
    /**
     * Swallows every throwable, so callers see null and never the exception.
     */
    override fun invoke(it: Throwable): Any? = null
}
