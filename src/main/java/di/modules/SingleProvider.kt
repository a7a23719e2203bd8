/*
 * Koin definition that returns the held context, cast to Application when id is 0; the scope and
 * parameters are ignored.
 */
package di.modules

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleProvider(private val context: Context, private val id: Int) :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(single: Scope, multiple: ParametersHolder) = when (id) {
        // Throws ClassCastException when the context is not an Application.
        0 -> context as Application
        else -> context
    }
}
