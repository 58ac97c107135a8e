/*
 * Binds layout_stealth_purchases, a ConstraintLayout holding a subscribe button, a
 * restore-purchases text, a message text, a circular progress indicator and a packages
 * RecyclerView. It also holds an inner wrapper ConstraintLayout and an included empty-state
 * layout. inflate loads the layout and calls bind, which checks the seven children in order. For
 * emptyView, bind passes the found view to LayoutEmptyViewBinding.bind, so that layout's four
 * required children must be present too. The first absent view ends bind with a
 * NullPointerException naming its id.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutStealthPurchasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ConstraintLayout clPurchasesWrapper;

  /**
   * This holds a sub-binding rather than a view. Callers reach the included root through
   * emptyView.getRoot() and its parts through fields such as emptyView.btnAction.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final CircularProgressIndicator pbProgress;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRestorePurchases;

  private LayoutStealthPurchasesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSubscribe, @NonNull ConstraintLayout clPurchasesWrapper, @NonNull LayoutEmptyViewBinding emptyView, @NonNull CircularProgressIndicator pbProgress, @NonNull RecyclerView rvPackages, @NonNull TextView tvMessage, @NonNull TextView tvRestorePurchases) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.clPurchasesWrapper = clPurchasesWrapper;
    this.emptyView = emptyView;
    this.pbProgress = pbProgress;
    this.rvPackages = rvPackages;
    this.tvMessage = tvMessage;
    this.tvRestorePurchases = tvRestorePurchases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStealthPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStealthPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stealth_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStealthPurchasesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so clPurchasesWrapper is always a
      // descendant ConstraintLayout, never the root itself.
      id = R.id.clPurchasesWrapper;
      ConstraintLayout clPurchasesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clPurchasesWrapper == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before pbProgress is looked up. If the empty view lacks tvTitle and
      // pbProgress is also absent, the error names tvTitle from the included layout.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.pbProgress;
      CircularProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // tvRestorePurchases is the last check, so it is reported only when every earlier child,
      // including the whole empty-view subtree, was found.
      id = R.id.tvRestorePurchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new LayoutStealthPurchasesBinding((ConstraintLayout) rootView, btnSubscribe, clPurchasesWrapper, binding_emptyView, pbProgress, rvPackages, tvMessage, tvRestorePurchases);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
