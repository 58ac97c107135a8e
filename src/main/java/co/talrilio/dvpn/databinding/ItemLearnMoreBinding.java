/*
 * Binds the item_learn_more layout: a ConstraintLayout with two icons and a title and subtitle
 * text view. Both inflate overloads inflate that layout and pass the root to bind. bind must find
 * all four children before it calls the private constructor, and on the first missing id it throws
 * instead of returning a partial binding.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class ItemLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExtraForwardIcon;

  @NonNull
  public final ImageView ivLearnMoreIcon;

  @NonNull
  public final TextView tvLearnMoreSubtitle;

  @NonNull
  public final TextView tvLearnMoreTitle;

  private ItemLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExtraForwardIcon, @NonNull ImageView ivLearnMoreIcon,
      @NonNull TextView tvLearnMoreSubtitle, @NonNull TextView tvLearnMoreTitle) {
    this.rootView = rootView;
    this.ivExtraForwardIcon = ivExtraForwardIcon;
    this.ivLearnMoreIcon = ivLearnMoreIcon;
    this.tvLearnMoreSubtitle = tvLearnMoreSubtitle;
    this.tvLearnMoreTitle = tvLearnMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_learn_more, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent view in it is the one reported.
      id = R.id.ivExtraForwardIcon;
      ImageView ivExtraForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraForwardIcon == null) {
        break missingId;
      }

      id = R.id.ivLearnMoreIcon;
      ImageView ivLearnMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLearnMoreIcon == null) {
        break missingId;
      }

      id = R.id.tvLearnMoreSubtitle;
      TextView tvLearnMoreSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.tvLearnMoreTitle;
      TextView tvLearnMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLearnMoreBinding((ConstraintLayout) rootView, ivExtraForwardIcon,
          ivLearnMoreIcon, tvLearnMoreSubtitle, tvLearnMoreTitle);
    }
    // Example: if tvLearnMoreSubtitle and tvLearnMoreTitle are both absent, the break at the
    // subtitle leaves id on it, so the message ends in id/tvLearnMoreSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
