/*
 * Empty ViewModel with no state or members of its own.
 */
package dev.norletor.controlcenter.util

import androidx.lifecycle.ViewModel

class InstalledAppViewModel : ViewModel()
