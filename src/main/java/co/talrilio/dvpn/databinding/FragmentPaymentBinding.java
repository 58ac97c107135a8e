/*
 * Wraps the payment screen's layout. It holds cancel and subscribe buttons, an included coin
 * counter, a country flag and a progress container. It also holds text views for the node's
 * address, moniker, source and provider fee. The inflate overloads inflate the layout and hand it
 * to bind. bind looks up the nine children by id under the root and constructs the object only
 * when every one is found, so all public fields are non-null afterwards.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubscribe;

  /**
   * Holds the binding of the included counter layout rather than a plain view, so its own children
   * are reached through it.
   */
  @NonNull
  public final ItemDvpnCounterBinding counter;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvNodeAddress;

  @NonNull
  public final TextView tvNodeMoniker;

  @NonNull
  public final TextView tvNodeSource;

  @NonNull
  public final TextView tvProviderFee;

  /**
   * Private constructor; the only way in is bind, which makes sure every argument was found.
   */
  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubscribe, @NonNull ItemDvpnCounterBinding counter, @NonNull ImageView ivCountryFlag, @NonNull LinearLayout llProgress, @NonNull TextView tvNodeAddress, @NonNull TextView tvNodeMoniker, @NonNull TextView tvNodeSource, @NonNull TextView tvProviderFee) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubscribe = btnSubscribe;
    this.counter = counter;
    this.ivCountryFlag = ivCountryFlag;
    this.llProgress = llProgress;
    this.tvNodeAddress = tvNodeAddress;
    this.tvNodeMoniker = tvNodeMoniker;
    this.tvNodeSource = tvNodeSource;
    this.tvProviderFee = tvProviderFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params and never attaches the view. Attachment
   * happens by hand below when requested, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so breaking out of this block leaves id naming the first missing
    // view. The code after the block resolves that id for the error message.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.counter;
      View counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }
      // The counter's own bind runs as soon as its view is found, before the remaining lookups.
      // Any failure inside it therefore surfaces before ivCountryFlag and the later views are
      // checked.
      ItemDvpnCounterBinding binding_counter = ItemDvpnCounterBinding.bind(counter);

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tvNodeAddress;
      TextView tvNodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeAddress == null) {
        break missingId;
      }

      id = R.id.tvNodeMoniker;
      TextView tvNodeMoniker = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeMoniker == null) {
        break missingId;
      }

      id = R.id.tvNodeSource;
      TextView tvNodeSource = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeSource == null) {
        break missingId;
      }

      id = R.id.tvProviderFee;
      TextView tvProviderFee = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderFee == null) {
        break missingId;
      }

      return new FragmentPaymentBinding((ConstraintLayout) rootView, btnCancel, btnSubscribe, binding_counter, ivCountryFlag, llProgress, tvNodeAddress, tvNodeMoniker, tvNodeSource, tvProviderFee);
    }
    // getResourceName gives the full resource name of the missing id. A missing view is reported
    // as a NullPointerException; bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
