/*
 * Binds layout_mnemonic_blur, a FrameLayout holding a plain blurView and two included layouts,
 * each wrapped in its own binding: LayoutMnemonicsBinding with its 24 word texts and
 * LayoutUnblurBinding with its tap-to-unblur button. bind finds the children in the order
 * blurView, mnemonics, unblur, and passes each found included root to that binding's bind method.
 * A missing view inside either included layout therefore throws from the nested call with its own
 * id.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class LayoutMnemonicBlurBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blurView;

  @NonNull
  public final LayoutMnemonicsBinding mnemonics;

  @NonNull
  public final LayoutUnblurBinding unblur;

  private LayoutMnemonicBlurBinding(@NonNull FrameLayout rootView, @NonNull View blurView, @NonNull LayoutMnemonicsBinding mnemonics, @NonNull LayoutUnblurBinding unblur) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.mnemonics = mnemonics;
    this.unblur = unblur;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMnemonicBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMnemonicBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mnemonic_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMnemonicBlurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blurView;
      View blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.mnemonics;
      View mnemonics = ViewBindings.findChildViewById(rootView, id);
      if (mnemonics == null) {
        break missingId;
      }
      // This nested bind runs before unblur is looked up. If mnemonic_5 inside the mnemonics
      // include and the unblur view are both absent, the error names mnemonic_5.
      LayoutMnemonicsBinding binding_mnemonics = LayoutMnemonicsBinding.bind(mnemonics);

      id = R.id.unblur;
      View unblur = ViewBindings.findChildViewById(rootView, id);
      if (unblur == null) {
        break missingId;
      }
      LayoutUnblurBinding binding_unblur = LayoutUnblurBinding.bind(unblur);

      // The root is cast to FrameLayout; a root of another type fails with ClassCastException.
      return new LayoutMnemonicBlurBinding((FrameLayout) rootView, blurView, binding_mnemonics, binding_unblur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
