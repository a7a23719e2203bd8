/*
 * Represents a catalog example that opens its own activity. It carries an id, name, description
 * and a function that builds the launch Intent from a Context, and its content is only placeholder
 * text.
 */
package com.garmin.android.apps.ui.catalog.library

import android.content.Context
import android.content.Intent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ActivityExample(
    override val id: Int,
    override val name: String,
    override val description: String,
    val getNavIntent: Function1<Context, Intent>,
) : Example {
    private val composable: @Composable () -> Unit = {
        Text(text = "Activity Example")
    }

    override val content: @Composable () -> Unit
        get() = composable

    /**
     * Equality and hashCode both cover id, name, description, the placeholder lambda and the
     * intent function, with hashCode folding them in using the usual factor of 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityExample) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (composable != other.composable) return false
        if (getNavIntent != other.getNavIntent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + composable.hashCode()
        result = 31 * result + getNavIntent.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityExample(id=$id, name=$name, description=$description, content=$composable, getNavIntent=$getNavIntent)"
    }
}
