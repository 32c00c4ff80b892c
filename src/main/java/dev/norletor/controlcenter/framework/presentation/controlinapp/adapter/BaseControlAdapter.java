package dev.norletor.controlcenter.framework.presentation.controlinapp.adapter;

import androidx.recyclerview.widget.a1_2;

/**
 * Declares no members of its own; subclasses inherit everything from a1_2.
 */
public abstract class BaseControlAdapter extends a1_2 {
}
