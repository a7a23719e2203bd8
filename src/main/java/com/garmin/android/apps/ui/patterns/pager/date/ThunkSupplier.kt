/*
 * Wraps many unrelated deferred actions in one zero-argument function and picks one by an integer
 * code. The constructor stores a target object and a code, and each call to invoke casts the
 * target to the type that code expects and then reads, builds or triggers something on it. Actions
 * include reading pager state, building maps and iterators, disconnecting, resolving a version
 * string, showing a dialog, composing parse-error text, reflective lookups, creating shaders and
 * building a page view model. The file-level suppression lets the code refer to declarations that
 * Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.ui.patterns.pager.date

import android.content.Intent
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.RepeatableSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.FragmentFeatureIntroPageBinding
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardGlobalPrivacyActivity
import com.garmin.android.apps.golf.ui.adapters.subscription.SubscriptionViewPagerAdapter
import com.garmin.android.apps.golf.ui.fragments.sharescorecard.MultiplayerShareCardFragment
import com.garmin.android.apps.golf.ui.fragments.subscription.ExternalLink
import com.garmin.android.apps.golf.ui.fragments.subscription.FeatureIntroPageFragment
import com.garmin.android.apps.golf.ui.fragments.subscription.FeatureIntroPageViewModel
import com.garmin.android.apps.golf.ui.fragments.subscription.Footer
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent
import com.garmin.android.consent.SwitchingFunction1
import com.garmin.android.device.passcode.presentation.TaskDispatcher
import com.garmin.android.lib.base.event.Connection
import com.garmin.android.lib.networking.okhttp.OkHttpFactory
import com.garmin.android.music.AdvancedMusicControlModule
import com.garmin.android.music.MusicControlCommand
import com.garmin.android.partner.datasharing.ui.ConnectAppProvider
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsProvider
import com.garmin.android.partner.datasharing.ui.ConnectedAppsListActivity
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.subscriptions.dto.CustomerDTO
import com.garmin.subscriptions.managers.NetworkDelegate
import com.garmin.subscriptions.managers.SubscriptionManager
import com.garmin.subscriptions.repository.SubscriptionCacheManager
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.hashCodeImpl
import okio.internal.ResourceFileSystem

/**
 * Deferred action chosen by [kind] and applied to the [captured] object when invoked.
 */
class ThunkSupplier(val captured: Any?, val kind: Int) : Function0<Any?> {

   /**
    * The DTO is ignored and the code is fixed at 13, so invoking such an instance builds a
    * SubscriptionCacheManager from the delegate's context.
    */
   constructor(delegate: NetworkDelegate, dto: CustomerDTO) : this(delegate, 13)

   /**
    * Nothing is cached: each call evaluates its branch again. A target whose type does not match
    * its code fails with ClassCastException. Any code not listed, including negative ones, falls
    * to the final branch, which expects an AnimationSpec.
    */
   override fun invoke(): Any? {
      return when (kind) {
         // The page is read at call time, so a thunk created earlier still reports later scrolls.
         0 -> (captured as DatePagerState).pagerState.foundationState.currentPage
         1 -> {
            @Suppress("UNCHECKED_CAST")
            val pairs = captured as Array<Pair<Any?, Any?>>
            // The pairs are spread into mapOf in array order, and a repeated key keeps the later
            // pair's value; for example [a to 1, a to 2] gives {a=2}. An empty array gives an
            // empty map.
            mapOf(*pairs)
         }
         2 -> {
            val values = captured as DatePagerState.InitialValues
            // Each call builds a new config from the stored initial interval and interval type, so
            // two calls return distinct objects.
            DatePagerConfig(values.initialPagerInterval, values.initialIntervalType)
         }
         // The count is read when invoked, not when the thunk was made.
         3 -> (captured as DatePagerConfig).pageCount.intValue
         4 -> {
            (captured as Connection).disconnect()
            // Unit is returned explicitly, so this code yields a non-null value, unlike code 6,
            // which yields null.
            Unit
         }
         5 -> {
            val factory = captured as OkHttpFactory
            val versionCode = factory.versionCode
            // Only a positive stored version code is used directly; for example 0 falls through to
            // the package manager lookup.
            if (versionCode > 0) {
               versionCode.toString()
            } else {
               val applicationContext = factory.appContext.applicationContext
               // The flags value 0 requests package info with no optional sections, and the long
               // version code is turned into the string.
               applicationContext.packageManager
                  .getPackageInfo(applicationContext.packageName, 0).longVersionCode.toString()
            }
         }
         6 -> {
            (captured as AdvancedMusicControlModule).handleCommand(MusicControlCommand.PLAY, true)
            null
         }
         7 -> {
            (captured as ConnectAppProvider).refresh()
            Unit
         }
         8 -> {
            (captured as ConnectedAppDetailsProvider).reset()
            Unit
         }
         9 -> {
            (captured as ConnectedAppsListActivity).onBackPressed()
            Unit
         }
         // The callback's own return value becomes the thunk's result.
         10 -> (captured as AbstractDeviceConnectionWorker).onDeviceAuthenticated()
         11 -> {
            val fragment = captured as SettingsDeviceFragment
            val context = fragment.requireContext()
            // The device record's display name is the single format argument of the description
            // string.
            val formatArgs = arrayOf<Any?>(RealTimeSettingsInitializer.options.rtsDeviceRecord.displayName)
            // Builds a dialog whose title and description come from string resources, with one
            // action pair: the OK label and ActivityListActionDispatcher(26). The two trailing
            // arguments are passed as null, and the dialog is shown at once. requireContext throws
            // if the fragment is not attached.
            UserDialogsHelper.createDialog(
               context,
               context.getString(R.string.device_only_setting_title),
               context.getString(R.string.device_only_setting_description, *formatArgs),
               Pair(fragment.requireContext().getString(R.string.lbl_ok), ActivityListActionDispatcher(26)),
               null,
               null,
            ).show()
            Unit
         }
         12 -> {
            (captured as TaskDispatcher).invoke()
            Unit
         }
         // A new cache manager is created on every call, with the flag set to true.
         13 -> SubscriptionCacheManager((captured as NetworkDelegate).context, true)
         // Returns whatever the manager's stored function produces.
         14 -> (captured as SubscriptionManager).cacheManagerFun.invoke()
         15 -> {
            val descriptor = captured as SerialDescriptorImpl
            // The hash is computed from the descriptor together with its type-parameter
            // descriptors.
            descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
         }
         // getParcelableExtra yields null when the intent has no "key.social.profile" extra.
         16 -> (captured as ScorecardGlobalPrivacyActivity).intent
            .getParcelableExtra<SocialProfileDTO>("key.social.profile")
         // A fresh iterator is made on each call, so every invocation starts again at the first
         // element.
         17 -> (captured as Array<*>).iterator()
         18 -> (captured as Iterable<*>).iterator()
         // Identity: returns the target unchanged.
         19 -> captured
         // The operation's toString is what it expects (its private whatThisExpects).
         20 -> "Unexpected end of input: yet to parse " + (captured as NumberSpanParserOperation<*>).toString()
         21 -> {
            val operation = captured as PlainStringParserOperation<*>
            val builder = StringBuilder("Unexpected end of input: yet to parse '")
            // For a string "abc" this returns Unexpected end of input: yet to parse 'abc'. Code 20
            // does not add quotes.
            builder.append(operation.string).append('\'').toString()
         }
         22 -> {
            // Takes the second screen. If there are fewer than two screens, or its action is null,
            // the new state starts as "DEFAULT_ACTION", and each call creates a separate state
            // holder.
            val screen = (captured as HelpScreenComponent).screens.getOrNull(1)
            mutableStateOf(screen?.action ?: "DEFAULT_ACTION")
         }
         // ResourceFileSystem's lazy roots: its private toClasspathRoots over its class loader, by reflection.
         23 -> {
            val fileSystem = captured as ResourceFileSystem
            // The loader is a private field, so it is read by reflection after isAccessible is
            // set. A renamed field would throw NoSuchFieldException.
            val classLoader = ResourceFileSystem::class.java.getDeclaredField("classLoader")
               .apply { isAccessible = true }
               .get(fileSystem)
            // The private method is called with that loader, and its result is returned without
            // conversion.
            ResourceFileSystem::class.java.getDeclaredMethod("toClasspathRoots", ClassLoader::class.java)
               .apply { isAccessible = true }
               .invoke(fileSystem, classLoader)
         }
         // ShaderBrushSpan's shader state: none until the span has a non-empty size.
         24 -> {
            val span = captured as ShaderBrushSpan
            // The Unspecified check comes first, so isEmpty is only asked of a specified size. For
            // example, a 100×0 size is empty and gives null.
            if (span.size == Size.Unspecified || span.size.isEmpty()) null else span.shaderBrush.createShader(span.size)
         }
         // Sets the view model's visibility value to true and returns Unit.
         25 -> {
            (captured as MultiplayerShareCardFragment).multiplayerShareCardViewModel.visibleLiveData.value = true
            Unit
         }
         // The preview clock's duration callback for an infinite transition's clock (the only
         // no-argument callback the clock hands its clocks): the served clock answers it through its
         // clock info's getMaxDurationPerIterationMillis, which is getMaxDurationPerIteration.
         26 -> (captured as PreviewAnimationClock).getMaxDurationPerIteration()
         27 -> {
            val fragment = captured as FeatureIntroPageFragment
            val bundle = fragment.requireArguments()
            // Bundle.getInt returns 0 when "featurePage" is missing, which selects the first enum
            // entry. An index outside the enum's range throws.
            if (SubscriptionViewPagerAdapter.SubscriptionIntroPage.values()[bundle.getInt("featurePage")] ==
               SubscriptionViewPagerAdapter.SubscriptionIntroPage.HOME_TEE_HERO
            ) {
               // A missing title becomes "", while the description list may stay null.
               val title = bundle.getString("featureTitle", "")
               val descriptions = bundle.getCharSequenceArrayList("featureDescriptionList")
               val footerText = bundle.getString("footerText")
               // A footer is built only when footer text exists, colored with secondary_text.
               val footer = if (footerText != null) {
                  Footer(footerText, ContextCompat.getColor(fragment.requireActivity(), R.color.secondary_text))
               } else {
                  null
               }

               // The link stays null if the external-link drawable cannot be loaded, so the view
               // model then gets no link.
               var link: ExternalLink? = null
               val drawable = AppCompatResources.getDrawable(fragment.requireActivity(), R.drawable.ic_external_link)
               if (drawable != null) {
                  val color = ContextCompat.getColor(fragment.requireActivity(), R.color.orange_80)
                  // The link is given the description text's line height, read through the
                  // fragment's binding.
                  val lineHeight = (fragment.requireBinding(null) as FragmentFeatureIntroPageBinding).descriptionText.lineHeight
                  // Kind 21 starts the activity of the Intent it is given: the clicked link's text is viewed as a URI.
                  link = ExternalLink(color, drawable, lineHeight) { SwitchingFunction1(fragment, 21)(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
               }

               // The HOME_TEE_HERO branch is the only path that can pass a non-null link.
               FeatureIntroPageViewModel(title, descriptions, footer, link)
            } else {
               // Every other page gets the same title, description and footer handling, but never
               // a link.
               val footerText = bundle.getString("footerText")
               FeatureIntroPageViewModel(
                  bundle.getString("featureTitle", ""),
                  bundle.getCharSequenceArrayList("featureDescriptionList"),
                  if (footerText != null) Footer(footerText, ContextCompat.getColor(fragment.requireActivity(), R.color.secondary_text)) else null,
                  null
               )
            }
         }
         // Returns the result of the cache manager's stored function.
         28 -> (captured as SubscriptionCacheManager).sharedPrefFunction.invoke()
         // The spec's start delay in milliseconds, as the animation tooling's createTransitionInfo reads it.
         else -> when (val spec = captured as AnimationSpec<*>) {
            is TweenSpec<*> -> spec.delay
            is SnapSpec<*> -> spec.delay
            is KeyframesSpec<*> -> spec.config.delayMillis
            is RepeatableSpec<*> ->
               if (spec.initialStartOffset.offsetType == StartOffsetType.Delay) spec.initialStartOffset.offsetMillis else 0L
            is InfiniteRepeatableSpec<*> ->
               if (spec.initialStartOffset.offsetType == StartOffsetType.Delay) spec.initialStartOffset.offsetMillis else 0L
            is VectorizedDurationBasedAnimationSpec<*> -> spec.delayMillis
            else -> 0L
         }.let { (it as Number).toLong() }
      }
   }
}
