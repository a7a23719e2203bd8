/*
 * Builds one feature intro page. newInstance packs the title, description items, footer text and
 * page ordinal into arguments, while onViewCreated reads the title, items, footer and link styling
 * from a lazily obtained view model. The description items are joined into one
 * SpannableStringBuilder, each under a bullet span. A Spannable item also gets a tinted icon and a
 * ClickableSpan when the model supplies an ExternalLink. An optional colored footer is appended
 * last, and LinkMovementMethod is set so the link spans receive taps.
 */
package com.garmin.android.apps.golf.ui.fragments.subscription

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

import com.garmin.android.apps.golf.databinding.FragmentFeatureIntroPageBinding
import com.garmin.android.apps.golf.enums.BulletSpanStyle
import com.garmin.android.apps.golf.ui.adapters.subscription.SubscriptionViewPagerAdapter
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.ui.patterns.pager.date.ThunkSupplier

@StabilityInferred(parameters = 0)
class FeatureIntroPageFragment : Fragment(), ViewBindingHolder<FragmentFeatureIntroPageBinding> by ViewBindingHolderImpl() {

    /**
     * Created on the first read of value, which happens in onViewCreated.
     */
    private val viewModel = lazy { ThunkSupplier(this, 27).invoke() as FeatureIntroPageViewModel }

    companion object {
        fun newInstance(
            title: String,
            descriptionItemList: ArrayList<CharSequence>,
            footerText: String?,
            page: SubscriptionViewPagerAdapter.SubscriptionIntroPage
        ) = FeatureIntroPageFragment().apply {

            // Readers must use these same keys; the page is stored by ordinal, so reordering the
            // enum changes what a stored number means.
            val bundle = Bundle().apply {
                putString("featureTitle", title)
                putCharSequenceArrayList("featureDescriptionList", descriptionItemList)
                putString("footerText", footerText)
                putInt("featurePage", page.ordinal)
            }
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFeatureIntroPageBinding.inflate(inflater, container, false)
        return initBinding(binding, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the title
        requireBinding().titleText.text = viewModel.value.title

        // Set the description item list
        val text = requireBinding().descriptionText
        val model = viewModel.value
        val sb = SpannableStringBuilder()
        // A null item list leaves only the footer, if there is one.
        model.descriptionItems?.forEach {  item ->
            val fullText: CharSequence = when (item) {
                is SpannableStringBuilder -> item
                is String -> "$item\n"
                else -> "$item\n"
            }

            sb.append(fullText, BulletSpanStyle.StandardBulletStyle(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (item is Spannable) {
                model.externalLink?.let { link ->
                    val linkStart: Int = sb.length - fullText.length
                    val color = link.color
                    val span = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            link.handleClick(item.toString())
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // super applies the default link styling, and the color is then
                            // replaced with the link color.
                            super.updateDrawState(ds)
                            ds.color = color
                        }
                    }
                    // The first space is a gap; the ImageSpan at index 1 draws the icon in place
                    // of the second space.
                    val imageSpacer = SpannableString("  ")
                    // Make border insertion points an image space
                    val image = link.drawable
                    image.setTint(color)
                    image.setBounds(0, 0, link.lineHeight, link.lineHeight)
                    imageSpacer.setSpan(ImageSpan(image), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Inserting before the last character puts the icon ahead of an item's
                    // trailing newline, so it stays on the item's line.
                    sb.insert(sb.length.dec(), imageSpacer)
                    // Covers the item and the spacer but not the newline: an item "Go" starting at
                    // 10 spans 10 to 14.
                    sb.setSpan(span, linkStart, linkStart + item.length + imageSpacer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        model.footer?.let { footerItem ->
            val (footerText, footerColor) = footerItem
            // An empty footer adds nothing, not even the separating newline.
            if (footerText.isNotEmpty()) {
                val footer = SpannableString("\n$footerText")
                footer.setSpan(ForegroundColorSpan(footerColor), 0, footer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                footer.setSpan(RelativeSizeSpan(1.0f), 0, footer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(footer)
            }
        }

        text.text = sb

        // To highlight/activate TextView links
        requireBinding().descriptionText.movementMethod= LinkMovementMethod.getInstance()

    }

}
