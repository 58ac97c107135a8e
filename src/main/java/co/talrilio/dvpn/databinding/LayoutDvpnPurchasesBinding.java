/*
 * Gives typed access to the child views of the purchases layout, so callers don't have to look up
 * each one by ID. Both inflate methods create the view tree and then hand it to bind, which
 * callers can also use directly on a view tree they already have. bind looks up every required
 * child by ID and passes them all to the private constructor. If any child is missing, it throws
 * before an instance is built, so every field of a returned binding is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutDvpnPurchasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final ConstraintLayout clPurchasesWrapper;

  @NonNull
  public final ImageView ivGem;

  @NonNull
  public final CircularProgressIndicator pbProgress;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRestorePurchases;

  @NonNull
  public final TextView tvTermsOfService;

  @NonNull
  public final TextView tvTitle;

  private LayoutDvpnPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPurchase, @NonNull ConstraintLayout clPurchasesWrapper,
      @NonNull ImageView ivGem, @NonNull CircularProgressIndicator pbProgress,
      @NonNull RecyclerView rvPackages, @NonNull TextView tvFooter, @NonNull TextView tvMessage,
      @NonNull TextView tvRestorePurchases, @NonNull TextView tvTermsOfService,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.clPurchasesWrapper = clPurchasesWrapper;
    this.ivGem = ivGem;
    this.pbProgress = pbProgress;
    this.rvPackages = rvPackages;
    this.tvFooter = tvFooter;
    this.tvMessage = tvMessage;
    this.tvRestorePurchases = tvRestorePurchases;
    this.tvTermsOfService = tvTermsOfService;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDvpnPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and nothing
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDvpnPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters, because attachment is always passed as
    // false here and done by hand below. Passing attachToParent true with a null parent makes the
    // addView call throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dvpn_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDvpnPurchasesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before checking the result, so a break leaves id holding the
    // first missing view in declaration order. For example, if btnPurchase and clPurchasesWrapper
    // resolve but ivGem does not, id ends as R.id.ivGem and the remaining lookups are skipped.
    missingId: {
      id = R.id.btnPurchase;
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.clPurchasesWrapper;
      ConstraintLayout clPurchasesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clPurchasesWrapper == null) {
        break missingId;
      }

      id = R.id.ivGem;
      ImageView ivGem = ViewBindings.findChildViewById(rootView, id);
      if (ivGem == null) {
        break missingId;
      }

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

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRestorePurchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutDvpnPurchasesBinding((ConstraintLayout) rootView, btnPurchase,
          clPurchasesWrapper, ivGem, pbProgress, rvPackages, tvFooter, tvMessage,
          tvRestorePurchases, tvTermsOfService, tvTitle);
    }
    // This line runs only after a break, and it turns the numeric ID into its resource name so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
