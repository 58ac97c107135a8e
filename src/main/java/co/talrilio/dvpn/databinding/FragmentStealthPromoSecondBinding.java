/*
 * Wraps the fragment_stealth_promo_second layout, exposing only its ConstraintLayout root. Both
 * inflate overloads end in bind, which casts the root and looks up no child views.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.talrilio.dvpn.R;

public final class FragmentStealthPromoSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentStealthPromoSecondBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStealthPromoSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStealthPromoSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stealth_promo_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStealthPromoSecondBinding bind(@NonNull View rootView) {
    // No child lookups are made, so no missing-view error is possible. A root of another class
    // throws ClassCastException at the cast.
    return new FragmentStealthPromoSecondBinding((ConstraintLayout) rootView);
  }
}
