/*
 * Queues one configuration on Injector, asks twice for the type it binds, and once for a type with
 * no binding. The counter in the factory shows the factory ran once and the first instance was
 * reused.
 */
package com.garmin.android.framework.util.inject

import com.garmin.android.framework.util.designpattern.Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class InjectorTest {

    @Test
    fun queuedConfigurationServesOneInstanceOfItsType() {
        var made = 0
        // pendingConfigurations belongs to the Injector object, so this binding stays for any
        // later test in the same process.
        Injector.pendingConfigurations.add(object : Configuration() {
            override fun configure() {
                bindings[StringBuilder::class.java] = Factory { made++; StringBuilder("made") }
            }
        })
        val first = Injector.getInstance(StringBuilder::class.java)
        assertEquals("made", first.toString())
        assertSame(first, Injector.getInstance(StringBuilder::class.java))
        // made counts factory calls, so 1 means the second lookup did not build a new instance.
        assertEquals(1, made)
        // A type nobody bound is refused.
        assertThrows(UnsupportedOperationException::class.java) { Injector.getInstance(Thread::class.java) }
    }
}
