/*
 * Wraps the stealth welcome layout: two buttons and a toolbar under a constraint-layout root. Both
 * inflate overloads funnel into bind. bind resolves the children in the order sign-in, sign-up,
 * toolbar and constructs the holder only after all three succeed. A missing child ends in a
 * NullPointerException that carries the resource name of the first id not found.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentWelcomeStealthScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignInSolarId;

  @NonNull
  public final MaterialButton btnSignUpSolarId;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null because each
   * one was null-checked before this call.
   */
  private FragmentWelcomeStealthScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSignInSolarId, @NonNull MaterialButton btnSignUpSolarId, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSignInSolarId = btnSignInSolarId;
    this.btnSignUpSolarId = btnSignUpSolarId;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeStealthScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeStealthScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, then added by hand, so
    // bind always receives the inflated root itself and never the parent.
    View root = inflater.inflate(R.layout.fragment_welcome_stealth_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeStealthScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared error exit: each failed lookup breaks to the same
    // reporting code, with id holding the last id tried.
    missingId: {
      id = R.id.btnSignInSolarId;
      MaterialButton btnSignInSolarId = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInSolarId == null) {
        break missingId;
      }

      id = R.id.btnSignUpSolarId;
      MaterialButton btnSignUpSolarId = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpSolarId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all three children were found.
      return new FragmentWelcomeStealthScreenBinding((ConstraintLayout) rootView, btnSignInSolarId, btnSignUpSolarId, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never see a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
