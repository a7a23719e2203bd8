/*
 * Loads a bundled bike drawable through Coil as an async image with a crossfade, stretched to the
 * full width and scaled to fill that width.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.garmin.android.apps.golf.R

/**
 * The request is rebuilt on each composition from the current Android context.
 */
val dialogImageLambda: @Composable () -> Unit = {
  val builder =
    ImageRequest.Builder(LocalContext.current).data(R.drawable.bike_image)
  builder.crossfade(true)
  val model = builder.build()

  AsyncImage(
    model = model,
    contentDescription = "Image Content Description",
    modifier = Modifier.fillMaxWidth(),
    contentScale = ContentScale.FillWidth,
  )
}
