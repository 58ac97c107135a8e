/*
 * Holds direct references to the three image views of the country flag layout, so callers reach
 * them without looking each one up. Both inflate overloads end in bind, which checks that every
 * required child exists and wraps the root; the root is cast to FrameLayout, so a root of another
 * type throws ClassCastException.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class ViewCountryFlagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivStealthNode;

  @NonNull
  public final ImageView ivVerified;

  private ViewCountryFlagBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCountryFlag, @NonNull ImageView ivStealthNode, @NonNull ImageView ivVerified) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivStealthNode = ivStealthNode;
    this.ivVerified = ivVerified;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountryFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountryFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind gets the
    // inflated root rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_country_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountryFlagBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a missing view breaks out with id naming that absent
    // child, and the exception message carries its resource name.
    missingId: {
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivStealthNode;
      ImageView ivStealthNode = ViewBindings.findChildViewById(rootView, id);
      if (ivStealthNode == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      return new ViewCountryFlagBinding((FrameLayout) rootView, ivCountryFlag, ivStealthNode, ivVerified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
