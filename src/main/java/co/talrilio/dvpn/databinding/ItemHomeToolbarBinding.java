/*
 * Binds the item_home_toolbar layout, a LinearLayout root with two image views and two text views.
 * bind looks up ivProfile, ivSettings, tvUsername and tvWallet by id and fills the toolbar field
 * without any lookup. The binding is built only when all four lookups succeed; otherwise bind
 * throws, naming the first missing id.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class ItemHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Public alias of the private rootView, so callers can reach the root both here and through
   * getRoot().
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWallet;

  private ItemHomeToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProfile,
      @NonNull ImageView ivSettings, @NonNull LinearLayout toolbar, @NonNull TextView tvUsername,
      @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.ivSettings = ivSettings;
    this.toolbar = toolbar;
    this.tvUsername = tvUsername;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the optional parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_home_toolbar, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The toolbar is the root view itself.
      LinearLayout toolbar = (LinearLayout) rootView;

      // Because the toolbar step does no lookup, it cannot trigger the break; id still holds
      // ivSettings there and is reassigned here.
      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // A root that is not a LinearLayout already fails at the toolbar cast with
      // ClassCastException, after ivProfile and ivSettings were found.
      return new ItemHomeToolbarBinding((LinearLayout) rootView, ivProfile, ivSettings, toolbar,
          tvUsername, tvWallet);
    }
    // Example: with ivSettings absent, the message names ivSettings, even if tvWallet is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
