/*
 * Shows a looping frame animation as a loading indicator, optionally over a half-transparent black
 * scrim. GolfLoadingIndicator puts the scrim and then GolfLoadingAnimation inside one Box, and
 * passes the same modifier to both. With the default fillMaxSize, the scrim covers the parent and
 * the animation box fills it with the image centered. The animation is an AnimationDrawable built
 * once per composition and drawn through an accompanist drawable painter.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun GolfLoadingAnimation(modifier: Modifier) {
    val context = LocalContext.current
    // remember keeps one AnimationDrawable across recompositions, so the frames load only once,
    // using the context from the first composition.
    val drawable = remember {
        // Frame loading_anim_2 is not part of the sequence.
        AnimationDrawable().apply {
            // Each frame lasts 100 ms. The sequence has 39 frames (0, 1, then 3 through 39), so
            // one cycle takes 3900 ms. The !! throws if getDrawable returns null for any frame.
            this.addFrame(context.getDrawable(R.drawable.loading_anim_0)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_1)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_3)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_4)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_5)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_6)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_7)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_8)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_9)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_10)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_11)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_12)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_13)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_14)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_15)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_16)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_17)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_18)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_19)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_20)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_21)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_22)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_23)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_24)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_25)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_26)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_27)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_28)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_29)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_30)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_31)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_32)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_33)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_34)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_35)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_36)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_37)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_38)!!, 100)
            this.addFrame(context.getDrawable(R.drawable.loading_anim_39)!!, 100)
        }
    }
    // For an Animatable drawable such as this one, the accompanist painter starts the animation
    // once it is remembered and redraws on each frame change.
    val painter = rememberDrawablePainter(drawable)
    // zIndex(1f) draws this box above siblings at the default zIndex 0, such as the scrim in
    // GolfLoadingIndicator. The 8 dp top padding shrinks the centering area, so the centered image
    // sits 4 dp lower.
    Box(
        modifier = modifier.padding(top = 8.dp).zIndex(1f),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription leaves this decorative image out of accessibility
        // announcements.
        Image(painter = painter, contentDescription = null, alignment = Alignment.Center)
    }
}

/**
 * When showScrim is false, only the animation is drawn. The modifier is applied to both the scrim
 * and the animation box, so a caller-supplied size affects both.
 */
@Composable
@SuppressLint("UseCompatLoadingForDrawables")
fun GolfLoadingIndicator(showScrim: Boolean = false, modifier: Modifier = Modifier.fillMaxSize()) {
    // TopStart places the scrim at the top left of this box. The animation overrides that with its
    // own align.
    Box(contentAlignment = Alignment.TopStart) {
        if (showScrim) {
            // The scrim is black at alpha 0.5. pointerInput keyed on Unit is never restarted by
            // recomposition.
            Box(
                modifier = modifier.background(Color.Black.copy(alpha = 0.5f)).pointerInput(Unit) {
                }
            )
        }

        // align(Alignment.Center) is added after the caller's modifier, so the animation box is
        // centered in the outer box even when that modifier does not fill it.
        GolfLoadingAnimation(modifier = modifier.align(Alignment.Center))
    }
}
