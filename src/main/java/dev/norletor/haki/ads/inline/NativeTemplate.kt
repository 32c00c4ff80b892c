/*
 * Describes a native ad template: a layout resource plus colours, radii and padding that are
 * applied to the ad view once it is created. As an InlineAdAdapter it supplies a plain request and
 * its layout, and does nothing on binding or completion. onCreated passes a non-null view to
 * custom, which styles each known child by id and skips any that the layout lacks. getValidId maps
 * a template name to one of the companion presets' layout ids.
 */
package dev.norletor.haki.ads.inline

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.cardview.widget.CardView
import com.controlcenter.ios.controlcenter.R
import dev.norletor.haki.ads.base.InlineAdRequest
import dev.norletor.haki.ads.base.AdResult
import app.util3.dpToPx

/**
 * Nullable style fields fall back in custom when null: radii and padding to 0, backgrounds to
 * white, text and button text to black, button and attribution colours to blue.
 */
@Keep
data class NativeTemplate(
    var layoutId: Int = R.layout.haki_native_big1_layout,
    var adAttributionColor: Int? = Color.BLUE,
    var layoutPadding: Int? = 0,
    var layoutRadius: Int? = 8,
    var layoutBackgroundColor: Int? = Color.TRANSPARENT,
    var layoutBorderColor: Int? = Color.TRANSPARENT,
    var buttonTextColor: Int? = Color.WHITE,
    var buttonColor: Int? = Color.BLUE,
    var buttonRadius: Int? = 8,
    var textColor: Int? = Color.BLACK,

    ) : InlineAdAdapter {

    override fun adRequest(): InlineAdRequest {
        return InlineAdRequest()
    }

    // The setters under the names the screens call them by.
    fun setAdAttributionColor(color: Int) { adAttributionColor = color }
    fun setLayoutRadius(radius: Int) { layoutRadius = radius }
    fun setLayoutBackgroundColor(color: Int) { layoutBackgroundColor = color }
    fun setLayoutBorderColor(color: Int) { layoutBorderColor = color }
    fun setButtonTextColor(color: Int) { buttonTextColor = color }
    fun setButtonColor(color: Int) { buttonColor = color }
    fun setButtonRadius(radius: Int) { buttonRadius = radius }
    fun setTextColor(color: Int) { textColor = color }

    companion object {
        /**
         * The presets are shared instances with mutable fields, so a setter called on one changes
         * it for every caller that uses it.
         */
        @JvmField
        val BIG1 = NativeTemplate(R.layout.haki_native_big1_layout)
        /**
         * Private, so it is reachable only through getValidId.
         */
        private val BIG2 = NativeTemplate(R.layout.haki_native_big2_layout)
        @JvmField
        val MD1 = NativeTemplate(R.layout.haki_native_md1_layout)
        @JvmField
        val SM1 = NativeTemplate(R.layout.haki_native_sm1_layout)
    }


    override fun onCreated(view: View?) {
        if (view != null) {
            custom(view)
        }
    }


    fun custom(nativeAdView: View) {
        nativeAdView.findViewById<View>(R.id.haki_ad_native_attribution)?.let {
            // This cast throws if the attribution view's background is not a GradientDrawable,
            // including when it has none.
            val attributionBackground = it.background as GradientDrawable
            attributionBackground.setColor(adAttributionColor ?: Color.BLUE)
        }

        nativeAdView.findViewById<CardView>(R.id.haki_ad_native_card_container)?.let {
            it.radius = (layoutRadius ?: 0).dpToPx(it)
            it.setCardBackgroundColor(layoutBackgroundColor ?: Color.WHITE)
            // Padding is passed on as raw pixels, unlike the radii, which go through dpToPx.
            it.setPadding(layoutPadding ?: 0, layoutPadding ?: 0, layoutPadding ?: 0, layoutPadding ?: 0)
            // The default border colour is transparent rather than null, so this rounded,
            // one-pixel stroked background replaces the card background unless the border colour
            // is set to null.
            if (layoutBorderColor != null) {
                val layout: GradientDrawable = GradientDrawable()
                layout.shape = GradientDrawable.RECTANGLE
                layout.setStroke(1, layoutBorderColor!!)
                layout.cornerRadius = (layoutRadius ?: 0).dpToPx(it)
                layout.setColor(layoutBackgroundColor ?: Color.WHITE)
                it.background = layout
            }

        }

        nativeAdView.findViewById<TextView>(R.id.haki_ad_native_headline)?.let {
            it.setTextColor(textColor ?: Color.BLACK)
        }

        nativeAdView.findViewById<TextView>(R.id.haki_ad_native_body)?.let {
            it.setTextColor(textColor ?: Color.BLACK)
        }

        nativeAdView.findViewById<Button>(R.id.haki_ad_native_button)?.let {
            val buttonBackground = GradientDrawable()
            buttonBackground.shape = GradientDrawable.RECTANGLE
            buttonBackground.setColor(buttonColor ?: Color.BLUE)
            buttonBackground.cornerRadius = (buttonRadius ?: 0).dpToPx(it)
            it.setBackground(buttonBackground)
            it.setTextColor(buttonTextColor ?: Color.BLACK)
        }
    }


    fun getValidId(templateName: String?): Int {
        if (templateName == null) {
            return layoutId
        }
        // Matching ignores case, so "md1" gives MD1's id; an unknown name falls back to BIG1's,
        // while a null name keeps this template's own layoutId.
        return when (templateName.uppercase()) {
            "SM1" -> SM1.layoutId
            "MD1" -> MD1.layoutId
            "BIG1" -> BIG1.layoutId
            "BIG2" -> BIG2.layoutId
            else -> BIG1.layoutId
        }
    }

    override fun layout(): InlineLayout {
        return InlineLayout(layoutId)
    }

    override fun onLifecycleCompleted(result: AdResult) {

    }

    override suspend fun onBinding(group: ViewGroup, view: View) {

    }


}
