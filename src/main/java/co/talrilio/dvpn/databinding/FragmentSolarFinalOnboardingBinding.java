/*
 * Wraps the final onboarding screen's layout, whose root is a ConstraintLayout holding one start
 * button. The inflate overloads inflate that layout and pass it to bind. bind finds the button by
 * id and builds the object, or throws when the button is absent.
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

import com.google.android.material.button.MaterialButton;

public final class FragmentSolarFinalOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStartTheApp;

  private FragmentSolarFinalOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnStartTheApp) {
    this.rootView = rootView;
    this.btnStartTheApp = btnStartTheApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolarFinalOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so the parent only lends layout params. With attachToParent true the parent
   * must be non-null, since the view is then added to it here.
   */
  @NonNull
  public static FragmentSolarFinalOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_solar_final_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolarFinalOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the code after this block is a missing
    // btnStartTheApp, whose name the exception then carries.
    missingId: {
      id = R.id.btnStartTheApp;
      MaterialButton btnStartTheApp = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTheApp == null) {
        break missingId;
      }

      return new FragmentSolarFinalOnboardingBinding((ConstraintLayout) rootView, btnStartTheApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
