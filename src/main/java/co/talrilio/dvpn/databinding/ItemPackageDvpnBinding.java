/*
 * Binds a package row: a nested wrapper layout, a best-offer label, a radio button and three
 * price-related text views, all under a constraint-layout root. Both inflate overloads end in
 * bind, which looks up the six children in declaration order and creates the holder only when all
 * are present. The holder exposes each child as a final field. The private root is returned
 * through getRoot.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class ItemPackageDvpnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, distinct from rootView; it is found by
   * R.id.clPurchasesWrapper, while the root is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clPurchasesWrapper;

  @NonNull
  public final TextView labelBestOffer;

  /**
   * Typed as RadioButton, so a view with this id but another class fails at the assignment in bind
   * with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final RadioButton rbPackage;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPackagePricePerGem;

  private ItemPackageDvpnBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPurchasesWrapper, @NonNull TextView labelBestOffer, @NonNull RadioButton rbPackage, @NonNull TextView tvDiscount, @NonNull TextView tvPackagePrice, @NonNull TextView tvPackagePricePerGem) {
    this.rootView = rootView;
    this.clPurchasesWrapper = clPurchasesWrapper;
    this.labelBestOffer = labelBestOffer;
    this.rbPackage = rbPackage;
    this.tvDiscount = tvDiscount;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackagePricePerGem = tvPackagePricePerGem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageDvpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageDvpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it; addView then runs only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_package_dvpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageDvpnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clPurchasesWrapper is checked first, so a missing wrapper is reported ahead of any missing
      // text view.
      id = R.id.clPurchasesWrapper;
      ConstraintLayout clPurchasesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clPurchasesWrapper == null) {
        break missingId;
      }

      id = R.id.labelBestOffer;
      TextView labelBestOffer = ViewBindings.findChildViewById(rootView, id);
      if (labelBestOffer == null) {
        break missingId;
      }

      id = R.id.rbPackage;
      RadioButton rbPackage = ViewBindings.findChildViewById(rootView, id);
      if (rbPackage == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPackagePrice;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      // Checked last; a missing tvPackagePricePerGem is reported only if the five views before it
      // were found.
      id = R.id.tvPackagePricePerGem;
      TextView tvPackagePricePerGem = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePricePerGem == null) {
        break missingId;
      }

      // Argument order must match the parameter order. Four of the six children are TextViews, so
      // swapping two of them would compile but bind the wrong fields.
      return new ItemPackageDvpnBinding((ConstraintLayout) rootView, clPurchasesWrapper, labelBestOffer, rbPackage, tvDiscount, tvPackagePrice, tvPackagePricePerGem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the id whose lookup was null, and getResourceName turns it into a readable
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
