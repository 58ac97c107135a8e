/*
 * Holds typed references to the five child views of the item_country layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up every child by id before
 * calling the private constructor. A binding is therefore either complete, with every field
 * non-null, or never created, because a missing child makes bind throw.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCountryFlag;

  @NonNull
  public final RelativeLayout ivCountryFlagWrapper;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAvailableNodes;

  @NonNull
  public final TextView tvCountryName;

  private ItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCountryFlag, @NonNull RelativeLayout ivCountryFlagWrapper,
      @NonNull ImageView ivSelect, @NonNull TextView tvAvailableNodes,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivCountryFlagWrapper = ivCountryFlagWrapper;
    this.ivSelect = ivSelect;
    this.tvAvailableNodes = tvAvailableNodes;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects,
    // rather than the parent; a given parent only supplies layout params, and attaching is done
    // below instead.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that, at any break, it holds the view that was just found
      // missing.
      id = R.id.ivCountryFlag;
      AppCompatImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.ivCountryFlagWrapper;
      RelativeLayout ivCountryFlagWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlagWrapper == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvAvailableNodes;
      TextView tvAvailableNodes = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableNodes == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after all five children were found.
      return new ItemCountryBinding((ConstraintLayout) rootView, ivCountryFlag,
          ivCountryFlagWrapper, ivSelect, tvAvailableNodes, tvCountryName);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing flag view
    // yields a message ending in id/ivCountryFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
