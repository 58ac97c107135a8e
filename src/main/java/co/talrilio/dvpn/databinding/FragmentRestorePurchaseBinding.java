/*
 * Binds the restore-purchase layout, rooted at a ConstraintLayout, to typed references for its two
 * buttons, toolbar and four text views. Both inflate overloads funnel into bind, which finds each
 * child by id and builds the binding through the private constructor only when none is missing;
 * otherwise it throws naming the first absent id.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentRestorePurchaseBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once from a lookup that bind has already checked for null.
   */
  @NonNull
  public final MaterialButton btnContactSupport;

  @NonNull
  public final MaterialButton btnRestorePurchase;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvFooterSubtitle;

  @NonNull
  public final TextView tvFooterTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance has passed the null checks in bind; argument order must match
   * the call there.
   */
  private FragmentRestorePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContactSupport, @NonNull MaterialButton btnRestorePurchase,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvFooterSubtitle,
      @NonNull TextView tvFooterTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContactSupport = btnContactSupport;
    this.btnRestorePurchase = btnRestorePurchase;
    this.toolbar = toolbar;
    this.tvFooterSubtitle = tvFooterSubtitle;
    this.tvFooterTitle = tvFooterTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestorePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's declared layout parameters are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root itself while parent
    // still supplies layout parameters; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_restore_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in field order; rootView must be a ConstraintLayout for the final
   * cast to succeed.
   */
  @NonNull
  public static FragmentRestorePurchaseBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnContactSupport;
      MaterialButton btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btnRestorePurchase;
      MaterialButton btnRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFooterSubtitle;
      TextView tvFooterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterSubtitle == null) {
        break missingId;
      }

      id = R.id.tvFooterTitle;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new FragmentRestorePurchaseBinding((ConstraintLayout) rootView, btnContactSupport,
          btnRestorePurchase, toolbar, tvFooterSubtitle, tvFooterTitle, tvSubtitle, tvTitle);
    }
    // Example: with tvSubtitle missing, the block breaks with id = R.id.tvSubtitle and the message
    // ends in that id's resource name; tvTitle is never looked up, so only the first gap is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
