/*
 * Computes one float into a shared Ref, chosen by selector: p1 times the cosine (0) or sine
 * (default) of angle p2, the ratio p1/p2 (1), or p1 minus p2 (2).
 */
package com.garmin.android.apps.golf.util

import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

internal class SolriNoStatCalculator(
    private val result: Ref.ObjectRef<Float?>,
    private val selector: Int
) : Function2<Float, Float, Unit> {
    // angles are given in degrees and converted to radians
    override fun invoke(p1: Float, p2: Float) {
        when (selector) {
            0 -> result.element = p1 * cos(p2 * 3.1415927f / 180)
            1 -> {
                info("SolriNoUtil", "getSmashFactor : ballSpeed = $p1 clubHeadSpeed = $p2")
                // If either speed is zero or negative, the Ref keeps its previous value, possibly
                // null; 150 over 100 gives 1.5.
                if (p2 > 0.0f && p1 > 0.0f) {
                    result.element = p1 / p2
                }
            }
            2 -> result.element = p1 - p2
            else -> result.element = p1 * sin(p2 * 3.1415927f / 180)
        }
    }
}
