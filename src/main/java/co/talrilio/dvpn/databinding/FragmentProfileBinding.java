/*
 * Binds the profile screen's layout to typed references for its 24 child views plus the root
 * ConstraintLayout. A caller either inflates the layout through one of the two inflate overloads
 * or hands an existing view to bind; both routes end in bind, which finds every child by id in a
 * fixed order and only then builds the object through the private constructor. The fields are
 * final and set once, so the binding holds the view tree as it was found at bind time. If any
 * required child is absent, bind throws instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor from a view that bind
   * has already checked for null, so callers can use them without null checks.
   */
  @NonNull
  public final MaterialButton btnGetSupport;

  @NonNull
  public final MaterialButton btnRedeemCode;

  @NonNull
  public final MaterialButton btnShareWithFriends;

  @NonNull
  public final MaterialButton btnSignInWithSolarId;

  @NonNull
  public final MaterialButton btnTopUp;

  @NonNull
  public final ImageView ivBigQrCode;

  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivQrCodeBackground;

  /**
   * Although typed as ConstraintLayout, this is a child container found under the root, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout llFullScreenQrCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvBalance;

  @NonNull
  public final TextView tvFreeGemsText1;

  @NonNull
  public final TextView tvFreeGemsText2;

  @NonNull
  public final TextView tvFreeGemsTitle;

  @NonNull
  public final TextView tvHaveQuestion;

  @NonNull
  public final TextView tvReachOut;

  @NonNull
  public final TextView tvSentinelAddress;

  @NonNull
  public final TextView tvSentinelAddressTitle;

  @NonNull
  public final TextView tvSolarId;

  @NonNull
  public final TextView tvSolarIdTitle;

  @NonNull
  public final TextView tvUpdated;

  @NonNull
  public final TextView tvYourAccount;

  @NonNull
  public final TextView tvYourBalance;

  /**
   * Private, so every instance comes from bind after all arguments have passed its null checks;
   * the parameter order must match the call at the end of bind.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGetSupport, @NonNull MaterialButton btnRedeemCode,
      @NonNull MaterialButton btnShareWithFriends, @NonNull MaterialButton btnSignInWithSolarId,
      @NonNull MaterialButton btnTopUp, @NonNull ImageView ivBigQrCode,
      @NonNull ImageView ivCopyAddress, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivQrCodeBackground, @NonNull ConstraintLayout llFullScreenQrCode,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvBalance,
      @NonNull TextView tvFreeGemsText1, @NonNull TextView tvFreeGemsText2,
      @NonNull TextView tvFreeGemsTitle, @NonNull TextView tvHaveQuestion,
      @NonNull TextView tvReachOut, @NonNull TextView tvSentinelAddress,
      @NonNull TextView tvSentinelAddressTitle, @NonNull TextView tvSolarId,
      @NonNull TextView tvSolarIdTitle, @NonNull TextView tvUpdated, @NonNull TextView tvYourAccount,
      @NonNull TextView tvYourBalance) {
    this.rootView = rootView;
    this.btnGetSupport = btnGetSupport;
    this.btnRedeemCode = btnRedeemCode;
    this.btnShareWithFriends = btnShareWithFriends;
    this.btnSignInWithSolarId = btnSignInWithSolarId;
    this.btnTopUp = btnTopUp;
    this.ivBigQrCode = ivBigQrCode;
    this.ivCopyAddress = ivCopyAddress;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeBackground = ivQrCodeBackground;
    this.llFullScreenQrCode = llFullScreenQrCode;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvFreeGemsText1 = tvFreeGemsText1;
    this.tvFreeGemsText2 = tvFreeGemsText2;
    this.tvFreeGemsTitle = tvFreeGemsTitle;
    this.tvHaveQuestion = tvHaveQuestion;
    this.tvReachOut = tvReachOut;
    this.tvSentinelAddress = tvSentinelAddress;
    this.tvSentinelAddressTitle = tvSentinelAddressTitle;
    this.tvSolarId = tvSolarId;
    this.tvSolarIdTitle = tvSolarIdTitle;
    this.tvUpdated = tvUpdated;
    this.tvYourAccount = tvYourAccount;
    this.tvYourBalance = tvYourBalance;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's real class
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching; without a parent, the layout parameters declared on
   * the layout's root are not applied, so whoever adds the view later must supply them.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_profile and binds it; when attachToParent is true, parent must be non-null
   * because it receives addView.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false stops the
    // inflater from attaching, so it returns the inflated root rather than the parent; attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attached before bind runs, so the binding's root is already inside the parent's hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in field order and returns a binding only when all 24 are found;
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException after
   * every lookup has succeeded.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnGetSupport;
      MaterialButton btnGetSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSupport == null) {
        break missingId;
      }

      id = R.id.btnRedeemCode;
      MaterialButton btnRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemCode == null) {
        break missingId;
      }

      id = R.id.btnShareWithFriends;
      MaterialButton btnShareWithFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWithFriends == null) {
        break missingId;
      }

      id = R.id.btnSignInWithSolarId;
      MaterialButton btnSignInWithSolarId = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInWithSolarId == null) {
        break missingId;
      }

      id = R.id.btnTopUp;
      MaterialButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.ivBigQrCode;
      ImageView ivBigQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBigQrCode == null) {
        break missingId;
      }

      id = R.id.ivCopyAddress;
      ImageView ivCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAddress == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCodeBackground;
      ImageView ivQrCodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeBackground == null) {
        break missingId;
      }

      id = R.id.llFullScreenQrCode;
      ConstraintLayout llFullScreenQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llFullScreenQrCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      // The generic lookup is cast to MaterialTextView at this assignment, so a view of another
      // class under this id fails with ClassCastException rather than with the missing-view error.
      MaterialTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvFreeGemsText1;
      TextView tvFreeGemsText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGemsText1 == null) {
        break missingId;
      }

      id = R.id.tvFreeGemsText2;
      TextView tvFreeGemsText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGemsText2 == null) {
        break missingId;
      }

      id = R.id.tvFreeGemsTitle;
      TextView tvFreeGemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGemsTitle == null) {
        break missingId;
      }

      id = R.id.tvHaveQuestion;
      TextView tvHaveQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveQuestion == null) {
        break missingId;
      }

      id = R.id.tvReachOut;
      TextView tvReachOut = ViewBindings.findChildViewById(rootView, id);
      if (tvReachOut == null) {
        break missingId;
      }

      id = R.id.tvSentinelAddress;
      TextView tvSentinelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSentinelAddress == null) {
        break missingId;
      }

      id = R.id.tvSentinelAddressTitle;
      TextView tvSentinelAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentinelAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvSolarId;
      TextView tvSolarId = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarId == null) {
        break missingId;
      }

      id = R.id.tvSolarIdTitle;
      TextView tvSolarIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarIdTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      id = R.id.tvYourAccount;
      TextView tvYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvYourAccount == null) {
        break missingId;
      }

      id = R.id.tvYourBalance;
      TextView tvYourBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvYourBalance == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnGetSupport, btnRedeemCode,
          btnShareWithFriends, btnSignInWithSolarId, btnTopUp, ivBigQrCode, ivCopyAddress, ivQrCode,
          ivQrCodeBackground, llFullScreenQrCode, toolbar, tvBalance, tvFreeGemsText1,
          tvFreeGemsText2, tvFreeGemsTitle, tvHaveQuestion, tvReachOut, tvSentinelAddress,
          tvSentinelAddressTitle, tvSolarId, tvSolarIdTitle, tvUpdated, tvYourAccount,
          tvYourBalance);
    }
    // Worked case: if tvFreeGemsText2 is absent, the block breaks with id = R.id.tvFreeGemsText2
    // and getResourceName turns it into a readable name of the form package:id/tvFreeGemsText2;
    // later views are never looked up, so only the first missing id in order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a handler for other exception types will not catch a
    // layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
