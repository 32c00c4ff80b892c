package widget

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * A text line of the panel that scrolls when it is too long (it reports itself focused, so a
 * MARQUEE ellipsize runs without focus). Kind 0 is a bold title, any other kind plain text.
 */
class MarqueeText(context: Context, kind: Int) : TextView(context) {
    init {
        setTypeface(typeface, if (kind == 0) Typeface.BOLD else Typeface.NORMAL)
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
