/*
 * Binds a package layout with three text views (discount, price and price per period) under a
 * constraint-layout root. The inflate overloads inflate detached, optionally attach to parent, and
 * hand the root to bind. bind resolves the three children in order and returns a holder only when
 * none is null. Otherwise it throws, naming the first missing id.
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

public final class ItemPackageStealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three TextView fields are set once in the constructor and never change.
   */
  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePerPeriod;

  private ItemPackageStealthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDiscount, @NonNull TextView tvPrice, @NonNull TextView tvPricePerPeriod) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvPrice = tvPrice;
    this.tvPricePerPeriod = tvPricePerPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageStealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageStealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_package_stealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageStealthBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id set to that view's id, skipping
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPricePerPeriod;
      TextView tvPricePerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerPeriod == null) {
        break missingId;
      }

      // Reached only when tvDiscount, tvPrice and tvPricePerPeriod were all found; the cast
      // assumes a ConstraintLayout root.
      return new ItemPackageStealthBinding((ConstraintLayout) rootView, tvDiscount, tvPrice, tvPricePerPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name from getResourceName rather than the bare integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
