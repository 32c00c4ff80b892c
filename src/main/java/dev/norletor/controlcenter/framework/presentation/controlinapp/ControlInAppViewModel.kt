package dev.norletor.controlcenter.framework.presentation.controlinapp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dev.norletor.controlcenter.framework.presentation.action.AppControlViewModel

/** The screen works on the activity's AppControlViewModel (the tiles in Room). */
typealias ControlInAppViewModel = AppControlViewModel

/** The activity-scoped AppControlViewModel, the same instance as BaseFragment's appControlViewModel. */
fun Fragment.getAppControlViewModel(): AppControlViewModel =
    ViewModelProvider(requireActivity())[AppControlViewModel::class.java]
