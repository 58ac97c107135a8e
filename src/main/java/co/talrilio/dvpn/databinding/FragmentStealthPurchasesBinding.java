/*
 * Wraps the fragment_stealth_purchases layout: a ConstraintLayout root with a MaterialToolbar, a
 * WebView and an included purchases layout. The include is exposed as a nested
 * LayoutStealthPurchasesBinding. Both inflate overloads pass the inflated root to bind. bind
 * resolves the include, then the toolbar, then the WebView, and throws naming the first one
 * absent.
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

public final class FragmentStealthPurchasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the include. The views inside it are reached through this object's
   * own fields.
   */
  @NonNull
  public final LayoutStealthPurchasesBinding purchases;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView wvSubscribeStealth;

  private FragmentStealthPurchasesBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutStealthPurchasesBinding purchases, @NonNull MaterialToolbar toolbar, @NonNull WebView wvSubscribeStealth) {
    this.rootView = rootView;
    this.purchases = purchases;
    this.toolbar = toolbar;
    this.wvSubscribeStealth = wvSubscribeStealth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStealthPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStealthPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only on request. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_stealth_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStealthPurchasesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.purchases;
      // Looked up as a plain View because it is an included layout's root. It is wrapped by
      // LayoutStealthPurchasesBinding.bind next.
      View purchases = ViewBindings.findChildViewById(rootView, id);
      if (purchases == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar and WebView are checked, so anything it throws
      // comes first.
      LayoutStealthPurchasesBinding binding_purchases = LayoutStealthPurchasesBinding.bind(purchases);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvSubscribeStealth;
      WebView wvSubscribeStealth = ViewBindings.findChildViewById(rootView, id);
      if (wvSubscribeStealth == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentStealthPurchasesBinding((ConstraintLayout) rootView, binding_purchases, toolbar, wvSubscribeStealth);
    }
    // For example, if purchases and toolbar are found but wvSubscribeStealth is not, id is
    // R.id.wvSubscribeStealth and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
