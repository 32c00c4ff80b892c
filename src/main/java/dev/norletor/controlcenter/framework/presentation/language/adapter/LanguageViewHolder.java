/*
 * Wraps one inflated item_language row and builds an ItemLanguageBinding from its root and four
 * child views, which LanguageAdapter reads when binding. The constructor looks up each child in
 * turn and throws at the first one that is missing.
 */
package dev.norletor.controlcenter.framework.presentation.language.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;

import databinding.ItemLanguageBinding;

public final class LanguageViewHolder
extends RecyclerView.ViewHolder
{

  /**
   * Assigned once in the constructor. Each view it holds is non-null, because the constructor
   * throws before this point if any lookup fails.
   */
  public final ItemLanguageBinding binding;

  public LanguageViewHolder(View view)
  {
    super(view);
    // Lookups run in the order imgLanguage, llBackground, rbLanguage, tvLanguage. A layout missing
    // several of these reports only the first missing one, named through its resource name.
    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.imgLanguage);
    if(imageView != null)
    {
      LinearLayout backgroundLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.llBackground);
      if(backgroundLayout != null)
      {
        RadioButton radioButton = (RadioButton)ViewBindings.findChildViewById(view, R.id.rbLanguage);
        if(radioButton != null)
        {
          TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.tvLanguage);
          if(textView != null)
          {
            // The row's root view is cast to FrameLayout, so an item layout with any other root
            // type throws ClassCastException here.
            binding = new ItemLanguageBinding((FrameLayout)view, imageView, backgroundLayout, radioButton, textView);
            return;
          } else
          {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvLanguage)));
          }
        } else
        {
          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rbLanguage)));
        }
      } else
      {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llBackground)));
      }
    } else
    {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imgLanguage)));
    }
  }
}
