/*
 * Binds the setup screen: two buttons and a toolbar under a constraint-layout root.
 * inflate(inflater) forwards to the three-argument overload, which inflates detached, attaches if
 * requested, and calls bind. bind looks up btnNewMnemonics, then btnOldMnemonics, then toolbar. It
 * returns a holder only if none is null and throws with the first missing id's name otherwise.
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

public final class FragmentWithoutSolarSetupBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNewMnemonics;

  @NonNull
  public final MaterialButton btnOldMnemonics;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWithoutSolarSetupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNewMnemonics, @NonNull MaterialButton btnOldMnemonics, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnNewMnemonics = btnNewMnemonics;
    this.btnOldMnemonics = btnOldMnemonics;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithoutSolarSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithoutSolarSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout params can be built from
    // it; addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_without_solar_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithoutSolarSetupBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block used as a shared exit: the three lookups break to the reporting code below,
    // and id holds whichever id was tried last.
    missingId: {
      id = R.id.btnNewMnemonics;
      MaterialButton btnNewMnemonics = ViewBindings.findChildViewById(rootView, id);
      if (btnNewMnemonics == null) {
        break missingId;
      }

      id = R.id.btnOldMnemonics;
      MaterialButton btnOldMnemonics = ViewBindings.findChildViewById(rootView, id);
      if (btnOldMnemonics == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentWithoutSolarSetupBinding((ConstraintLayout) rootView, btnNewMnemonics, btnOldMnemonics, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a descriptive message is thrown instead of returning a holder
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
