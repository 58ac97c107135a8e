/*
 * Binds the layout with a continue button, a timer and its title, a toolbar, and an included block
 * wrapped in its own binding class. The inflate overloads inflate the layout and pass its root to
 * bind, which checks each child in a fixed order. For the included block, bind finds its root view
 * and hands it to LayoutMnemonicBlurBinding.bind. The resulting nested binding, not a raw view, is
 * stored so callers reach that block's children through it.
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

public final class FragmentWithoutSolarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Holds a nested binding whose root is the view found under R.id.mnemonicBlur; its own children
   * are resolved by LayoutMnemonicBlurBinding, not by this class.
   */
  @NonNull
  public final LayoutMnemonicBlurBinding mnemonicBlur;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerTitle;

  private FragmentWithoutSolarNewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull LayoutMnemonicBlurBinding mnemonicBlur, @NonNull MaterialToolbar toolbar, @NonNull TextView tvTimer, @NonNull TextView tvTimerTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.mnemonicBlur = mnemonicBlur;
    this.toolbar = toolbar;
    this.tvTimer = tvTimer;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithoutSolarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithoutSolarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches this with parent null and attachToParent false, so the root is
    // neither given container layout params nor attached.
    View root = inflater.inflate(R.layout.fragment_without_solar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithoutSolarNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.mnemonicBlur;
      // Fetched as a plain View, since only its presence is checked here and the nested bind takes
      // a View.
      View mnemonicBlur = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicBlur == null) {
        break missingId;
      }
      // Runs before the toolbar and timer lookups, and this method catches nothing, so anything
      // the nested bind throws reaches the caller before those later children are checked.
      LayoutMnemonicBlurBinding binding_mnemonicBlur = LayoutMnemonicBlurBinding.bind(mnemonicBlur);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerTitle;
      TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // The constructor gets the nested binding rather than the mnemonicBlur view, so getRoot on
      // the nested binding is how to reach that view.
      return new FragmentWithoutSolarNewBinding((ConstraintLayout) rootView, btnContinue, binding_mnemonicBlur, toolbar, tvTimer, tvTimerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names the first child that was null, for example
    // R.id.tvTimer when every earlier lookup succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
