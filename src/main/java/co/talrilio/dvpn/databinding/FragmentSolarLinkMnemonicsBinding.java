/*
 * Wraps the fragment_solar_link_mnemonics layout, a ConstraintLayout root holding two
 * MaterialButtons and a MaterialToolbar, in one object with typed fields. Both inflate overloads
 * end in bind. bind looks up each required child by id and either returns a filled instance or
 * throws a NullPointerException that names the first view it could not find.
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

public final class FragmentSolarLinkMnemonicsBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it as the ConstraintLayout it was
   * cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinueWithoutSolarId;

  @NonNull
  public final MaterialButton btnLinkToSolarId;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSolarLinkMnemonicsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinueWithoutSolarId, @NonNull MaterialButton btnLinkToSolarId, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnContinueWithoutSolarId = btnContinueWithoutSolarId;
    this.btnLinkToSolarId = btnLinkToSolarId;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolarLinkMnemonicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolarLinkMnemonicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the view is added to parent in a separate
    // step below, while parent, if given, still supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_solar_link_mnemonics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolarLinkMnemonicsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after any break it still names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.btnContinueWithoutSolarId;
      MaterialButton btnContinueWithoutSolarId = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithoutSolarId == null) {
        break missingId;
      }

      id = R.id.btnLinkToSolarId;
      MaterialButton btnLinkToSolarId = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkToSolarId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new FragmentSolarLinkMnemonicsBinding((ConstraintLayout) rootView, btnContinueWithoutSolarId, btnLinkToSolarId, toolbar);
    }
    // Reached only by a break. For example, if btnContinueWithoutSolarId is found but
    // btnLinkToSolarId is not, id still equals R.id.btnLinkToSolarId, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
