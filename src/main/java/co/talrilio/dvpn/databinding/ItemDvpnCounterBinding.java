/*
 * Binds the item_dvpn_counter layout: a ConstraintLayout holding two MaterialButtons and two
 * TextViews. Inflation and binding both funnel through bind, which resolves the four ids in field
 * order and builds the binding only when every one is present; otherwise it throws, naming the
 * first id not found.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;

public final class ItemDvpnCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, like tvCounterPlus, so button APIs apply to it.
   */
  @NonNull
  public final MaterialButton tvCounterMinus;

  @NonNull
  public final MaterialButton tvCounterPlus;

  @NonNull
  public final TextView tvGB;

  @NonNull
  public final TextView tvGBCounter;

  private ItemDvpnCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton tvCounterMinus, @NonNull MaterialButton tvCounterPlus,
      @NonNull TextView tvGB, @NonNull TextView tvGBCounter) {
    this.rootView = rootView;
    this.tvCounterMinus = tvCounterMinus;
    this.tvCounterPlus = tvCounterPlus;
    this.tvGB = tvGB;
    this.tvGBCounter = tvGBCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDvpnCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDvpnCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root that bind needs; a parent
    // still lends its layout params.
    View root = inflater.inflate(R.layout.item_dvpn_counter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDvpnCounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: a layout lacking tvGB but having tvGBCounter breaks at tvGB, since tvGB is looked
    // up first.
    missingId: {
      id = R.id.tvCounterMinus;
      MaterialButton tvCounterMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterMinus == null) {
        break missingId;
      }

      id = R.id.tvCounterPlus;
      MaterialButton tvCounterPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterPlus == null) {
        break missingId;
      }

      id = R.id.tvGB;
      TextView tvGB = ViewBindings.findChildViewById(rootView, id);
      if (tvGB == null) {
        break missingId;
      }

      id = R.id.tvGBCounter;
      TextView tvGBCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvGBCounter == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, else ClassCastException.
      return new ItemDvpnCounterBinding((ConstraintLayout) rootView, tvCounterMinus, tvCounterPlus,
          tvGB, tvGBCounter);
    }
    // The id is converted to its resource name so the exception text identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
