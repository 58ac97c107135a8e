/*
 * Gives typed access to a LinearLayout card with a flag image, a name text view and two material
 * text views for a rank and a change value. inflate builds the tree and delegates to bind, which
 * resolves ivCountryFlag, tvChange, tvCountryName and tvCountryRank in that order. Either all four
 * are found and a binding is returned, or the first missing one is reported in a
 * NullPointerException.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for card_template_large.
 */
public final class CardTemplateLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final MaterialTextView tvChange;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final MaterialTextView tvCountryRank;

  private CardTemplateLargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCountryFlag, @NonNull MaterialTextView tvChange,
      @NonNull TextView tvCountryName, @NonNull MaterialTextView tvCountryRank) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.tvChange = tvChange;
    this.tvCountryName = tvCountryName;
    this.tvCountryRank = tvCountryRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTemplateLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTemplateLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without the root being attached; attachToParent true adds
    // it with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_template_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTemplateLargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup; a null result breaks out so the shared throw below
    // names that view. For example, if tvCountryName is absent, the flag and change views are
    // found, the message names tvCountryName, and tvCountryRank is never looked up.
    missingId: {
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tvChange;
      MaterialTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvCountryRank;
      MaterialTextView tvCountryRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryRank == null) {
        break missingId;
      }

      return new CardTemplateLargeBinding((LinearLayout) rootView, ivCountryFlag, tvChange,
          tvCountryName, tvCountryRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
