/*
 * Binds layout_unblur, a ConstraintLayout with one required MaterialButton, btnTapToUnblur.
 * inflate loads the layout and calls bind. LayoutMnemonicBlurBinding also calls this bind on its
 * included unblur view, so a missing button fails that outer bind with this button's id.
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

public final class LayoutUnblurBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTapToUnblur;

  private LayoutUnblurBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnTapToUnblur) {
    this.rootView = rootView;
    this.btnTapToUnblur = btnTapToUnblur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnblurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnblurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unblur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnblurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only check: if the button is absent, the exception message names
      // btnTapToUnblur.
      id = R.id.btnTapToUnblur;
      MaterialButton btnTapToUnblur = ViewBindings.findChildViewById(rootView, id);
      if (btnTapToUnblur == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutUnblurBinding((ConstraintLayout) rootView, btnTapToUnblur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
