/*
 * Wraps the fragment_stealth_promo layout, a ConstraintLayout root with a MaterialButton, a
 * TabLayout, a MaterialToolbar and a ViewPager2, in typed fields. The inflate overloads inflate
 * the layout and call bind. bind checks each child in turn and either returns the binding or
 * throws for the first one missing.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStealthPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Only looked up here. Nothing in this class connects it to vpPromo.
   */
  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 vpPromo;

  private FragmentStealthPromoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull TabLayout tabIndicator, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 vpPromo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tabIndicator = tabIndicator;
    this.toolbar = toolbar;
    this.vpPromo = vpPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStealthPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStealthPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. With attachToParent true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.fragment_stealth_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStealthPromoBinding bind(@NonNull View rootView) {
    // Stores the id of the current lookup, so a break reports exactly the view that failed.
    int id;
    missingId: {
      // Order of checks: btnContinue, tabIndicator, toolbar, vpPromo. If several are missing, only
      // the earliest is named.
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpPromo;
      // Cast to ViewPager2 at assignment, so a view of another class under this id throws
      // ClassCastException instead of returning null.
      ViewPager2 vpPromo = ViewBindings.findChildViewById(rootView, id);
      if (vpPromo == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a ConstraintLayout.
      return new FragmentStealthPromoBinding((ConstraintLayout) rootView, btnContinue, tabIndicator, toolbar, vpPromo);
    }
    // For example, with tabIndicator absent, the break leaves id at R.id.tabIndicator, and the
    // toolbar and vpPromo are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
