/*
 * Binds card_template_country, a ConstraintLayout with an image view and two text views for a
 * number and a node name, to typed fields. inflate creates the tree and passes it to bind, which
 * resolves ivCountryCrypto, mtvCountryNumber and mtvNodeName in that order and builds the binding
 * only when all three exist, throwing otherwise.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.textview.MaterialTextView;

public final class CardTemplateCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountryCrypto;

  @NonNull
  public final MaterialTextView mtvCountryNumber;

  @NonNull
  public final MaterialTextView mtvNodeName;

  private CardTemplateCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountryCrypto, @NonNull MaterialTextView mtvCountryNumber,
      @NonNull MaterialTextView mtvNodeName) {
    this.rootView = rootView;
    this.ivCountryCrypto = ivCountryCrypto;
    this.mtvCountryNumber = mtvCountryNumber;
    this.mtvNodeName = mtvNodeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTemplateCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTemplateCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it; the
    // optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.card_template_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTemplateCountryBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before every lookup, a break on a null result leaves it at the
    // failing view; with the first two views present and mtvNodeName absent, the message names
    // mtvNodeName.
    missingId: {
      id = R.id.ivCountryCrypto;
      ImageView ivCountryCrypto = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCrypto == null) {
        break missingId;
      }

      id = R.id.mtvCountryNumber;
      MaterialTextView mtvCountryNumber = ViewBindings.findChildViewById(rootView, id);
      if (mtvCountryNumber == null) {
        break missingId;
      }

      id = R.id.mtvNodeName;
      MaterialTextView mtvNodeName = ViewBindings.findChildViewById(rootView, id);
      if (mtvNodeName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new CardTemplateCountryBinding((ConstraintLayout) rootView, ivCountryCrypto,
          mtvCountryNumber, mtvNodeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
