package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.theme.Gds

/**
 * The icon is decorative (null contentDescription), and its tint is resolved from Gds.colors
 * through the current composer rather than fixed.
 */
internal val formsIconLambda = @Composable { Icon(imageVector = GdsIcons.getSearch(), contentDescription = null, tint = ComposeUtils.tintColor()) }

/**
 * The three info lambdas differ only in text and Forms.Info level. They share the 8 dp start
 * padding, so change all three together.
 */
internal val formsErrorLambda = @Composable { Forms.InfoMessage("Validation error",  Modifier.padding(start = 8.dp),Forms.Info.ERROR) }

internal val formsWarningLambda = @Composable { Forms.InfoMessage("Validation warning",  Modifier.padding(start = 8.dp),Forms.Info.WARNING) }

internal val formsSuccessLambda = @Composable { Forms.InfoMessage("Success",  Modifier.padding(start = 8.dp),Forms.Info.SUCCESS) }
