/*
 * Binds the purchases screen: a MaterialToolbar, a WebView and an included section exposed as its
 * own LayoutDvpnPurchasesBinding. bind looks up the included section's root by id and binds it
 * through LayoutDvpnPurchasesBinding.bind. It then checks the toolbar and the WebView before
 * building the object. The nested binding is created before those later checks, so a failure
 * inside it surfaces first.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentDvpnPurchasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included section; the views inside that section are reached through
   * this object, not as direct fields here.
   */
  @NonNull
  public final LayoutDvpnPurchasesBinding purchases;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView wvPurchaseDvpn;

  private FragmentDvpnPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDvpnPurchasesBinding purchases, @NonNull MaterialToolbar toolbar,
      @NonNull WebView wvPurchaseDvpn) {
    this.rootView = rootView;
    this.purchases = purchases;
    this.toolbar = toolbar;
    this.wvPurchaseDvpn = wvPurchaseDvpn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDvpnPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDvpnPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dvpn_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDvpnPurchasesBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.purchases;
      View purchases = ViewBindings.findChildViewById(rootView, id);
      if (purchases == null) {
        break missingId;
      }
      // If the nested bind throws, the exception propagates straight out. In that case the toolbar
      // and WebView are never checked, and the message comes from the inner binding rather than
      // from this method.
      LayoutDvpnPurchasesBinding binding_purchases = LayoutDvpnPurchasesBinding.bind(purchases);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvPurchaseDvpn;
      WebView wvPurchaseDvpn = ViewBindings.findChildViewById(rootView, id);
      if (wvPurchaseDvpn == null) {
        break missingId;
      }

      return new FragmentDvpnPurchasesBinding((ConstraintLayout) rootView, binding_purchases,
          toolbar, wvPurchaseDvpn);
    }
    // For example, when only wvPurchaseDvpn is absent, id was last set to R.id.wvPurchaseDvpn, so
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
