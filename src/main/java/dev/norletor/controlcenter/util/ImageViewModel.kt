/*
 * ViewModel holding the Context whose content resolver loadAllImages queries.
 */
package dev.norletor.controlcenter.util

import android.content.Context
import androidx.lifecycle.ViewModel

class ImageViewModel(val context: Context):ViewModel()
