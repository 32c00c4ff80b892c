package slider

import android.content.Context
import android.widget.ImageView
import com.controlcenter.ios.controlcenter.R

/** Volume icon at the foot of the volume slider. */
class SliderIconView(context: Context) : ImageView(context) {
    init {
        setImageResource(R.drawable.ic_slider_volume)
        val padding = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels) * 5 / 100
        setPadding(padding, padding, padding, padding)
    }
}
