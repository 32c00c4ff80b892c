/*
 * A rounded rotation-lock tile that stacks two inset icons, fills a rounded background, and
 * toggles between locked and unlocked looks. Construction reads the styled attributes and takes
 * its starting state from the system auto-rotate setting. onLayout rebuilds the background path
 * and dispatchDraw fills it before the children are drawn. Every touch is intercepted and handled
 * in onTouchEvent, which sorts each ACTION_UP into a drag, a long press or a tap. A tap animates
 * the icons and color, reports the pre-toggle state and then flips isLocked; setLock sets state
 * and visuals directly, with no animation and no listener call.
 */
package dev.norletor.controlcenter.framework.presentation.service.customview

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.graphics.toColorInt
import androidx.dynamicanimation.animation.SpringAnimation

import com.controlcenter.ios.controlcenter.R

import dev.norletor.controlcenter.util.ColorAnimationUtil
import dev.norletor.controlcenter.util.DialogUtil

import kotlin.math.roundToInt

/**
 * Settings.System.getInt in init throws SettingNotFoundException when the auto-rotate setting is
 * absent, so construction can fail with it.
 */
class LockScreenView @Throws(Settings.SettingNotFoundException::class) constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var isLocked : Boolean = false
    private var cornerRadius = 1f
    /**
     * Semi-transparent gray used as the unlocked fill; a color at styleable index 0 replaces it.
     */
    private var bgColor = "#75979797".toColorInt()
    private val paint = Paint()
    private var topIcon : ImageView? = null
    private var bottomIcon : ImageView? = null

    companion object {
        const val DEFAULT_ROTATION_STATE = 0
    }

    init {
        // Both icons are inset 16.25 dp on every side; at density 2 that is 32.5 px, which
        // roundToInt turns into 33.
        val borderDimen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.25f, context.resources.displayMetrics)
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics)
        paint.isAntiAlias = true
        val margin = borderDimen.roundToInt()
        // The same params object is passed for both icons, so they overlap exactly; bottomView is
        // added second and therefore draws above topView.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            setMargins(margin, margin, margin, margin)
        }

        val topView = ImageView(context)
        addView(topView, lp)
        topIcon = topView

        val bottomView = ImageView(context)
        addView(bottomView, lp)
        bottomIcon = bottomView

        attrs?.let { attributeSet ->
            // Obtain the styled attributes
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.CustomView)
            // The finally block recycles the TypedArray even when reading an attribute throws.
            try {
                setTypeArray(array)
            } finally {
                array.recycle()
            }
        }

        // Auto-rotate switched off means the orientation is locked
        val autoRotate = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        setLock(autoRotate == 0)
    }

    private var downX: Float = 0f
    private var downY: Float = 0f
    private var clickListener: ((Boolean) -> Unit) = { }
    private var longClickListener: () -> Unit = { }

    private fun setTypeArray(array: TypedArray) {
        // Reads the CustomView styleable by position: index 1 is the corner radius and index 0 the
        // background color, each keeping its current value when the attribute is absent.
        cornerRadius = array.getDimension(1, cornerRadius)
        bgColor = array.getColor(0, bgColor)
    }

    /**
     * clipPath is null until the first layout, so nothing is filled before then; the path is
     * filled with paint rather than used as a clip, and the icons are drawn over it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Draw the rounded background path
        clipPath?.let { canvas.drawPath(it, paint) }
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private var clipPath: Path? = null

    /**
     * Returning true routes every gesture to this view's onTouchEvent, so the child ImageViews
     * never get touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilt on each layout so the rounded rect follows the current size inside the padding,
        // with paddingEnd used for the right edge.
        clipPath = DialogUtil.createRoundedRectPath(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingEnd,
            height.toFloat() - paddingBottom,
            cornerRadius,
            cornerRadius
        )
    }

    private var isTapValid  = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTapValid = true
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Movement beyond 30 px on either axis turns the gesture into a drag; for example,
                // down at (100, 100) and a move to (131, 100) gives a horizontal delta of 31.
                if (Math.abs(event.x - downX) > 30 || Math.abs(event.y - downY) > 30) {
                    isTapValid = false
                }
            }

            // ACTION_CANCEL and other actions fall through to the empty branch, so a cancelled
            // gesture fires nothing.
            MotionEvent.ACTION_UP -> {
                if (!isTapValid) {
                    processEventOut(event.x, event.y)
                } else {
                    // A still press held longer than 300 ms counts as long: 350 ms calls
                    // longClickListener and leaves the lock state unchanged.
                    if (event.eventTime - event.downTime > 300L) {
                        longClickListener()
                    } else {
                        // Both the animation and the listener get isLocked before it is flipped,
                        // so a locked tile reports true on the tap that unlocks it.
                        imageChangeAnimation(isLocked, topIcon, bottomIcon)
                        clickListener(isLocked)
                        isLocked = !isLocked
                    }

                }
            }
            else -> {}
        }
        return true
    }


    fun setLock(isLock : Boolean) {
        System.out.println("zzzz setLock: $isLock")

        var topIcon = topIcon
        var bottomIcon = bottomIcon
        // Unlocked shows bgColor with the unlock icons, locked shows white with the locked icons;
        // postInvalidate is usable from any thread.
        if(!isLock){
            paint.color = bgColor
            topIcon?.setImageResource(R.drawable.ic_auto_rotate_unlock_out)
            bottomIcon?.setImageResource(R.drawable.ic_auto_rotate_unlock_in)
            postInvalidate()
        }else{
            paint.color = Color.WHITE
            topIcon?.setImageResource(R.drawable.ic_auto_rotate_locked_out)
            bottomIcon?.setImageResource(R.drawable.ic_auto_rotate_locked_in)
            postInvalidate()
        }
        // Only the field and visuals change here; the click listener is not called.
        isLocked = isLock
    }

    fun setLongListener(listener : () -> Unit){
        this.longClickListener = listener
    }

    /**
     * Reports whether the most recent gesture stayed within the 30 px tap range.
     */
    fun getCheck(): Boolean = isTapValid

    fun setCheck(check: Boolean) {
        isTapValid = check
    }

    fun setListener(listener: ((Boolean) -> Unit)){
        this.clickListener = listener
    }

    // A tap that turned into a drag hides the enclosing group instead
    private fun processEventOut(actionUp: Float, actionUp1: Float) {
        // Walks up the parent chain and calls hideGroup on the first CustomViewGroup found, then
        // stops; an exception while walking is logged and ends the search.
        var view : ViewParent ?= parent
        while ( view != null ){
            try {
                if (view is CustomViewGroup) {
                    view.hideGroup()
                    break
                } else {
                    view = view.parent
                }
            } catch (e: Exception){
                Log.d("ggg", "hideGroup: ${e.message}")
                return
            }
        }
    }

    /**
     * lockedToUnlock true means the tile is going from locked to unlocked: the fill animates from
     * bgColor, the unlock icons are set, and the bottom icon gets both a one-second spin from
     * -360° to 0 and a spring.
     */
    private fun imageChangeAnimation(
        lockedToUnlock: Boolean,
        topIcon: ImageView?,
        bottomIcon: ImageView?
    ) {
        if (lockedToUnlock){
            ColorAnimationUtil.animateColor(bgColor, true) { newColor ->
                paint.color = newColor
                postInvalidate()
            }
            topIcon?.setImageResource(R.drawable.ic_auto_rotate_unlock_out)
            bottomIcon?.setImageResource(R.drawable.ic_auto_rotate_unlock_in)
            postInvalidate()

            val rotateAnimator = ValueAnimator.ofFloat(-360f, 0f).apply {
                this.duration = 1000
                interpolator = CubicEaseOutInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    bottomIcon?.rotation = value
                }
            }
            rotateAnimator.start()

            // The bottom icon is tilted to -20° so the spring below has a distance to travel back
            // to 0.
            bottomIcon?.rotation = -20f

            // Spring the icon back from its tilt to 0 degrees
            val scaleSpringBot = SpringAnimation(bottomIcon, SpringAnimation.ROTATION, 0f)
            // A damping ratio of 0.2 is well under 1, so the icon overshoots 0 and oscillates
            // before settling; stiffness 200 sets how fast.
            scaleSpringBot.spring.dampingRatio = 0.2f
            scaleSpringBot.spring.stiffness = 200.0F
            scaleSpringBot.start()
        } else {
            // Locking animates the color in the other direction, swaps in the locked icons and
            // springs both icons back from -20°.
            ColorAnimationUtil.animateColor(bgColor, false) { newColor ->
                paint.color = newColor
                postInvalidate()
            }
            var topIcon = topIcon
            var bottomIcon = bottomIcon
            topIcon?.setImageResource(R.drawable.ic_auto_rotate_locked_out)
            bottomIcon?.setImageResource(R.drawable.ic_auto_rotate_locked_in)
            postInvalidate()

            topIcon?.rotation = -20f

            val scaleSpringTop = SpringAnimation(topIcon, SpringAnimation.ROTATION, 0f)
            scaleSpringTop.spring.dampingRatio = 0.2f
            scaleSpringTop.spring.stiffness = 200.0F
            scaleSpringTop.start()

            bottomIcon?.rotation = -20f
            val scaleSpringBot = SpringAnimation(bottomIcon, SpringAnimation.ROTATION, 0f)
            scaleSpringBot.spring.dampingRatio = 0.2f
            scaleSpringBot.spring.stiffness = 200.0F
            scaleSpringBot.start()
        }
    }
}
