/*
 * Wraps the fragment_solar_sign_in layout, a ConstraintLayout root with two MaterialButtons, two
 * EditTexts, a MaterialToolbar and a TextView, in one object. Its fields can be used without casts
 * or null checks. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the six children in a fixed order and throws a NullPointerException naming the first
 * one that is absent.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSolarSignInBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot typed as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRestoreSolarId;

  @NonNull
  public final MaterialButton btnSignIn;

  /**
   * Typed as a plain EditText, so only the EditText API is available through this field.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvForgotPassword;

  private FragmentSolarSignInBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRestoreSolarId, @NonNull MaterialButton btnSignIn, @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull MaterialToolbar toolbar, @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.btnRestoreSolarId = btnRestoreSolarId;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.toolbar = toolbar;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolarSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolarSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attachment, when requested, happens through addView
    // just below. A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_solar_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolarSignInBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies exactly the view that failed.
    int id;
    missingId: {
      // Lookups run in this order: btnRestoreSolarId, btnSignIn, etEmail, etPassword, toolbar,
      // tvForgotPassword. If both etEmail and toolbar are missing, only etEmail is reported,
      // because the first failure leaves the block.
      id = R.id.btnRestoreSolarId;
      MaterialButton btnRestoreSolarId = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreSolarId == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // findChildViewById's result is cast to the declared type at assignment, so a view of a
      // different class under this id throws ClassCastException instead of reaching the null
      // check.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentSolarSignInBinding((ConstraintLayout) rootView, btnRestoreSolarId, btnSignIn, etEmail, etPassword, toolbar, tvForgotPassword);
    }
    // Runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
