/*
 * Binds card_template_crypto, a ConstraintLayout with an image view and an amount text view, to
 * typed fields. inflate builds the tree and hands it to bind, which finds ivCrypto then
 * mtvCryptoAmount and returns a binding only if both are present.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.textview.MaterialTextView;

public final class CardTemplateCryptoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCrypto;

  @NonNull
  public final MaterialTextView mtvCryptoAmount;

  private CardTemplateCryptoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCrypto, @NonNull MaterialTextView mtvCryptoAmount) {
    this.rootView = rootView;
    this.ivCrypto = ivCrypto;
    this.mtvCryptoAmount = mtvCryptoAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTemplateCryptoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTemplateCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays detached; addView attaches it only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.card_template_crypto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTemplateCryptoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this block with id at the failing view, so the code after it can turn
    // that id into a resource name for the exception; ivCrypto is checked first, so if both are
    // missing the message names ivCrypto.
    missingId: {
      id = R.id.ivCrypto;
      ImageView ivCrypto = ViewBindings.findChildViewById(rootView, id);
      if (ivCrypto == null) {
        break missingId;
      }

      id = R.id.mtvCryptoAmount;
      MaterialTextView mtvCryptoAmount = ViewBindings.findChildViewById(rootView, id);
      if (mtvCryptoAmount == null) {
        break missingId;
      }

      return new CardTemplateCryptoBinding((ConstraintLayout) rootView, ivCrypto, mtvCryptoAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
