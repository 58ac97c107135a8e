/*
 * Gives typed access to a ConstraintLayout whose one required child is a text input field. inflate
 * builds the tree and delegates to bind, which returns a binding only if that input is found and
 * throws a NullPointerException naming its id otherwise.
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

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for dialog_redeem_code.
 */
public final class DialogRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText input;

  private DialogRedeemCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lends the root parent's layout params; when
    // attachToParent is true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemCodeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break can only come from a missing input, so id always names input
    // when the throw runs.
    missingId: {
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new DialogRedeemCodeBinding((ConstraintLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
