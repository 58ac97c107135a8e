/*
 * Turns the welcome screen layout into a holder for its three buttons under a linear-layout root.
 * inflate(inflater) forwards to the three-argument inflate with no parent. That overload inflates
 * without attaching, optionally adds the root to parent, and then defers to bind. bind looks up
 * each button in a fixed order and builds the holder only once all three are present.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentWelcomeScreenBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given view to that class; a layout whose top
   * element is another type fails there with a ClassCastException rather than in a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinueWithoutSolarId;

  @NonNull
  public final MaterialButton btnSignInSolarId;

  @NonNull
  public final MaterialButton btnSignUpSolarId;

  private FragmentWelcomeScreenBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnContinueWithoutSolarId, @NonNull MaterialButton btnSignInSolarId, @NonNull MaterialButton btnSignUpSolarId) {
    this.rootView = rootView;
    this.btnContinueWithoutSolarId = btnContinueWithoutSolarId;
    this.btnSignInSolarId = btnSignInSolarId;
    this.btnSignUpSolarId = btnSignUpSolarId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If btnSignInSolarId and btnSignUpSolarId are both absent,
    // the exception names btnSignInSolarId, because it is checked first and the later lookup never
    // runs.
    missingId: {
      id = R.id.btnContinueWithoutSolarId;
      MaterialButton btnContinueWithoutSolarId = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithoutSolarId == null) {
        break missingId;
      }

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

      return new FragmentWelcomeScreenBinding((LinearLayout) rootView, btnContinueWithoutSolarId, btnSignInSolarId, btnSignUpSolarId);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message is readable; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
