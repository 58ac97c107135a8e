/*
 * Wraps the item_stealth_node layout so callers reach its country-name text and its nested
 * country-flag layout as typed fields. Either inflate overload loads the layout and passes the
 * root to bind. bind finds each child by id, wraps the vwCountry view in a ViewCountryFlagBinding,
 * and builds the instance through the private constructor. A missing child stops bind with a
 * NullPointerException that names the absent id.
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

public final class ItemStealthNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final ViewCountryFlagBinding vwCountry;

  private ItemStealthNodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountryName, @NonNull ViewCountryFlagBinding vwCountry) {
    this.rootView = rootView;
    this.tvCountryName = tvCountryName;
    this.vwCountry = vwCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStealthNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStealthNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent, while the check below decides whether to attach it. An attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stealth_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStealthNodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id at the view that was not found,
    // and the code after the block reports that view by resource name.
    missingId: {
      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.vwCountry;
      View vwCountry = ViewBindings.findChildViewById(rootView, id);
      if (vwCountry == null) {
        break missingId;
      }
      // The nested bind runs only after vwCountry has been found, and it applies
      // ViewCountryFlagBinding's own checks to that subtree.
      ViewCountryFlagBinding binding_vwCountry = ViewCountryFlagBinding.bind(vwCountry);

      return new ItemStealthNodeBinding((ConstraintLayout) rootView, tvCountryName, binding_vwCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
