/*
 * Wraps the fragment_solar_new_mnemonics layout: a ConstraintLayout root with a MaterialButton, a
 * MaterialToolbar and an included layout. The include is exposed as its own
 * LayoutMnemonicBlurBinding rather than as a bare view. Both inflate overloads delegate to bind,
 * which checks btnContinue, then the include, then the toolbar, and stops at the first one that is
 * absent.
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

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSolarNewMnemonicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * A nested binding, so callers reach the views inside the include through this field's own
   * fields.
   */
  @NonNull
  public final LayoutMnemonicBlurBinding mnemonicBlur;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSolarNewMnemonicsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue, @NonNull LayoutMnemonicBlurBinding mnemonicBlur, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.mnemonicBlur = mnemonicBlur;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolarNewMnemonicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolarNewMnemonicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_solar_new_mnemonics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolarNewMnemonicsBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the exception after a break can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.mnemonicBlur;
      // Looked up as a plain View because it is the root of an included layout. It becomes typed
      // only when LayoutMnemonicBlurBinding.bind wraps it on the next step.
      View mnemonicBlur = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicBlur == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so anything it throws surfaces ahead of a
      // missing-toolbar report.
      LayoutMnemonicBlurBinding binding_mnemonicBlur = LayoutMnemonicBlurBinding.bind(mnemonicBlur);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSolarNewMnemonicsBinding((ConstraintLayout) rootView, btnContinue, binding_mnemonicBlur, toolbar);
    }
    // For example, if btnContinue exists but mnemonicBlur does not, id still holds
    // R.id.mnemonicBlur, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
