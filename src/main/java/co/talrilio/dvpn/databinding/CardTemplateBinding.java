/*
 * Binds card_template, a ConstraintLayout with a main value and a description text view, to typed
 * fields. inflate produces the tree and calls bind, which resolves the description first, then the
 * main value, and builds the binding only when both are found.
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

import com.google.android.material.textview.MaterialTextView;

public final class CardTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView mtvDescriptionValue;

  @NonNull
  public final MaterialTextView mtvMainValue;

  private CardTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView mtvDescriptionValue, @NonNull MaterialTextView mtvMainValue) {
    this.rootView = rootView;
    this.mtvDescriptionValue = mtvDescriptionValue;
    this.mtvMainValue = mtvMainValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the inflated root detached but gives it layout params from
    // parent; attachToParent true attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.card_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTemplateBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control leaves this block with id set to that view, and the code
    // after it turns the id into its full resource name for the exception message; a layout
    // lacking mtvMainValue fails only after mtvDescriptionValue was found.
    missingId: {
      id = R.id.mtvDescriptionValue;
      MaterialTextView mtvDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (mtvDescriptionValue == null) {
        break missingId;
      }

      id = R.id.mtvMainValue;
      MaterialTextView mtvMainValue = ViewBindings.findChildViewById(rootView, id);
      if (mtvMainValue == null) {
        break missingId;
      }

      return new CardTemplateBinding((ConstraintLayout) rootView, mtvDescriptionValue, mtvMainValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
