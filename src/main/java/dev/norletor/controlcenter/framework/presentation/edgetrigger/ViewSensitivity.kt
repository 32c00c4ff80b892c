package dev.norletor.controlcenter.framework.presentation.edgetrigger

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The sensitivity view of the edge handle; only the receiver of the loading() extension (no layout shows it). */
abstract class ViewSensitivity(context: Context, attrs: AttributeSet?) : View(context, attrs)
