package scopes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

/** A scope on [context], named [name] for its logs. */
fun createNamedScope(name: String, context: CoroutineContext): CoroutineScope =
    CoroutineScope(context + CoroutineName(name))

/** [createNamedScope] under the object name some callers use. */
object NamedScopes {
    fun createNamedScope(name: String, context: CoroutineContext): CoroutineScope =
        scopes.createNamedScope(name, context)
}

/** [createNamedScope] under the object name some callers use. */
object CoroutineScopes {
    fun createNamedScope(name: String, context: CoroutineContext): CoroutineScope =
        scopes.createNamedScope(name, context)
}
