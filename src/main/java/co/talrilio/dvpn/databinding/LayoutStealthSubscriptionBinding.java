/*
 * Binds layout_stealth_subscription, whose root is a MaterialCardView holding a stealth icon and
 * two status texts. inflate loads the layout and calls bind. bind takes the card from the root
 * itself rather than by lookup, then searches for the three children, throwing a
 * NullPointerException that names the first id not found.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.card.MaterialCardView;

public final class LayoutStealthSubscriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field is the same object as rootView, because bind casts the root instead of searching
   * for it. getRoot() and cvSubscription can be used interchangeably.
   */
  @NonNull
  public final MaterialCardView cvSubscription;

  @NonNull
  public final ImageView ivStealth;

  @NonNull
  public final TextView tvStealthVpnStatus;

  @NonNull
  public final TextView tvStealthVpnSubtitle;

  private LayoutStealthSubscriptionBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cvSubscription, @NonNull ImageView ivStealth, @NonNull TextView tvStealthVpnStatus, @NonNull TextView tvStealthVpnSubtitle) {
    this.rootView = rootView;
    this.cvSubscription = cvSubscription;
    this.ivStealth = ivStealth;
    this.tvStealthVpnStatus = tvStealthVpnStatus;
    this.tvStealthVpnSubtitle = tvStealthVpnSubtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStealthSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStealthSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stealth_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStealthSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root, and findChildViewById searches only below the root, so a lookup by
      // id would not find it. The cast needs no null check, and a root that is not a
      // MaterialCardView throws ClassCastException before any child lookup.
      MaterialCardView cvSubscription = (MaterialCardView) rootView;

      // id is first assigned here, so every break that follows leaves id holding a real lookup
      // target for the error message.
      id = R.id.ivStealth;
      ImageView ivStealth = ViewBindings.findChildViewById(rootView, id);
      if (ivStealth == null) {
        break missingId;
      }

      id = R.id.tvStealthVpnStatus;
      TextView tvStealthVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStealthVpnStatus == null) {
        break missingId;
      }

      id = R.id.tvStealthVpnSubtitle;
      TextView tvStealthVpnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStealthVpnSubtitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both arguments end up as the
      // same card instance.
      return new LayoutStealthSubscriptionBinding((MaterialCardView) rootView, cvSubscription, ivStealth, tvStealthVpnStatus, tvStealthVpnSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
