/*
 * Binds card_template_copy, a LinearLayout with an image button and an address text view, to typed
 * fields. inflate builds the tree and delegates to bind, which checks ibCopy then tvAddress and
 * returns a binding only when both exist.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class CardTemplateCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibCopy;

  @NonNull
  public final TextView tvAddress;

  private CardTemplateCopyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibCopy,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ibCopy = ibCopy;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTemplateCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTemplateCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView when attachToParent
    // is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.card_template_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTemplateCopyBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still naming it, so the exception below reports exactly
    // which required view the layout lacks, for example tvAddress when only the button is present.
    missingId: {
      id = R.id.ibCopy;
      ImageButton ibCopy = ViewBindings.findChildViewById(rootView, id);
      if (ibCopy == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      return new CardTemplateCopyBinding((LinearLayout) rootView, ibCopy, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
