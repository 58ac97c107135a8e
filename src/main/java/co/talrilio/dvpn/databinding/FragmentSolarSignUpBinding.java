/*
 * Wraps the fragment_sign_up layout, whose ConstraintLayout root holds a ProgressBar, a
 * MaterialToolbar and a WebView, in typed fields. The inflate overloads create the view hierarchy
 * and hand it to bind. bind resolves the three children by id and either builds the instance or
 * throws naming the missing one.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSolarSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView wvSignUp;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentSolarSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbProgress, @NonNull MaterialToolbar toolbar, @NonNull WebView wvSignUp) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.wvSignUp = wvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolarSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolarSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true. In that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_solar_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolarSignUpBinding bind(@NonNull View rootView) {
    // Tracks which id is being checked, so the message after a break names the right view.
    int id;
    missingId: {
      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvSignUp;
      WebView wvSignUp = ViewBindings.findChildViewById(rootView, id);
      // For example, with pbProgress and toolbar present but wvSignUp absent, the break leaves id
      // equal to R.id.wvSignUp, and that name appears in the exception.
      if (wvSignUp == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSolarSignUpBinding((ConstraintLayout) rootView, pbProgress, toolbar, wvSignUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
