/*
 * Binds a layout holding an image and two text views under a constraint-layout root. The inflate
 * overloads inflate the layout and pass the root to bind, which finds each child in turn. bind
 * constructs the holder only after every child is found. A missing child raises a
 * NullPointerException naming its resource, and the constructor is reachable only through bind.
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

public final class ItemContinentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContinent;

  @NonNull
  public final TextView tvAvailableNodes;

  @NonNull
  public final TextView tvContinentName;

  private ItemContinentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContinent, @NonNull TextView tvAvailableNodes, @NonNull TextView tvContinentName) {
    this.rootView = rootView;
    this.ivContinent = ivContinent;
    this.tvAvailableNodes = tvAvailableNodes;
    this.tvContinentName = tvContinentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. If attachToParent is true, parent is added to by hand, so a null
    // parent in that case fails at addView.
    View root = inflater.inflate(R.layout.item_continent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivContinent, tvAvailableNodes, tvContinentName; the first one that returns null
    // breaks out, leaving id set to that view's id.
    missingId: {
      id = R.id.ivContinent;
      ImageView ivContinent = ViewBindings.findChildViewById(rootView, id);
      if (ivContinent == null) {
        break missingId;
      }

      id = R.id.tvAvailableNodes;
      TextView tvAvailableNodes = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableNodes == null) {
        break missingId;
      }

      id = R.id.tvContinentName;
      TextView tvContinentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContinentName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here even though all children were found.
      return new ItemContinentBinding((ConstraintLayout) rootView, ivContinent, tvAvailableNodes, tvContinentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; any later ones are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
