/*
 * A rating dialog that spans the screen width, styles its texts, colors, star drawable and
 * background from `style` when created, and reports the chosen star count through callbacks. When
 * the user picks a star, a Lottie animation for that count plays and the title and submit text
 * switch between negative and positive wording around a threshold. Submit hands the rating bar's
 * current value to `onSubmit` and cancel calls `onCancel`; both then dismiss. A touch-blocking
 * overlay is shown for as long as the rating bar animates.
 */
package dev.norletor.jutsu.ui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.controlcenter.ios.controlcenter.R
import d.DialogRateusBinding
import dev.norletor.jutsu.ui.component.JutsuBackground

class RatingDialog(
    private val context: Context,
    private val onSubmit: (Int) -> Unit,
    private val onCancel: () -> Unit,
) : AppCompatDialog(context, R.style.Jutsu_Dialog_New) {
    private lateinit var binding: DialogRateusBinding
    /**
     * Most fields are read once in onCreate, so a new style must be assigned before the dialog is
     * shown; only the threshold texts and the animation tint pick up a later change.
     */
    var style = DefaultRatingDialogStyle()
    /**
     * Invoked for every star change, user-made or not, after the dialog's own handling of it.
     */
    var onStarChange: (Int, Boolean) -> Unit = { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        binding =
            DialogRateusBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.title.text = style.defaultTitle
        binding.btnSubmit.text = style.defaultButtonText
        binding.ratingBar.setStarDrawable(style.starDrawable)
        binding.title.setTextColor(style.contentColor)
        // The submit button's text color set here is replaced by rateUsButtonContentColor further
        // down.
        binding.btnSubmit.setTextColor(style.contentColor)
        binding.pointingText.setTextColor(style.contentColor)

        // Tints every layer of the pointing animation with the content color
        binding.pointing.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
        ) {
            // The lambda reads style on each frame request rather than capturing the color once.
            SimpleColorFilter(style.contentColor)
        }

        binding.iconClose.imageTintList = ColorStateList.valueOf(style.contentColor)
        binding.textClose.setTextColor(style.contentColor)
        style.background.applyTo(binding.background)

        binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(
            style.rateUsButtonColor,
        )
        binding.btnSubmit.setTextColor(style.rateUsButtonContentColor)

        setupClickListeners()
    }

    // Shows the overlay that blocks touches while the rating bar animates
    private fun disable(value: Boolean) {
        val visibility = if (value) View.VISIBLE else View.GONE
        binding.viewBlockTouching.visibility = visibility
    }

    private fun setupClickListeners() {
        binding.btnCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.btnSubmit.setOnClickListener {
            // The rating is read at tap time, so it reflects the last star the bar reports.
            onSubmit(binding.ratingBar.rating)
            dismiss()
        }
        binding.ratingBar.setOnStarChangeListener { _, index, fromUser ->
            if (fromUser) {
                // Index is treated as 1-based: index 3 selects anim_3_star at position 2.
                val stars = intArrayOf(
                    R.raw.anim_1_star,
                    R.raw.anim_2_star,
                    R.raw.anim_3_star,
                    R.raw.anim_4_star,
                    R.raw.anim_5_star,
                )
                binding.topAnimation.setAnimation(stars[index - 1])
                binding.topAnimation.playAnimation()
                // With the default threshold of 4, one to three stars give the negative texts and
                // four or five the positive ones.
                if (index < style.feedbackInsteadThreshold) {
                    binding.title.text = style.negativeTitle
                    binding.btnSubmit.text = style.negativeButtonText
                } else {
                    binding.title.text = style.positiveTitle
                    binding.btnSubmit.text = style.positiveButtonText
                }
            }
            onStarChange(index, fromUser)
        }
        // Start and complete callbacks pair up so the overlay stays only while the bar animates.
        binding.ratingBar.setOnStartAnimate {
            disable(true)
        }
        binding.ratingBar.setOnCompleteAnimate {
            disable(false)
        }
    }

    /**
     * All fields are vals, so a custom look is made with copy on the defaults.
     */
    data class DefaultRatingDialogStyle(
        val defaultTitle: String = "How Do You Feel",
        val defaultButtonText: String = "Rate Us",
        val feedbackInsteadThreshold: Int = 4,
        val positiveTitle: String = "We're glad you like it",
        val positiveButtonText: String = "Rate Us",
        val negativeTitle: String = "We're sorry to hear that",
        val negativeButtonText: String = "Please tell us what's wrong",
        val starDrawable: Int = R.drawable.ic_star_selectable,
        val background: JutsuBackground = JutsuBackground.Drawable(R.drawable.bg_rateus),
        val contentColor: Int = Color.BLACK,
        val rateUsButtonColor: Int = Color.parseColor("#445DE2"),
        val rateUsButtonContentColor: Int = Color.WHITE,
    )
}
