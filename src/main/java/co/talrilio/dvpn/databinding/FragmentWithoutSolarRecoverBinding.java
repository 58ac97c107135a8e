package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentWithoutSolarRecoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnPaste;

  @NonNull
  public final EditText mnemonic_0;

  @NonNull
  public final EditText mnemonic_1;

  @NonNull
  public final EditText mnemonic_10;

  @NonNull
  public final EditText mnemonic_11;

  @NonNull
  public final EditText mnemonic_12;

  @NonNull
  public final EditText mnemonic_13;

  @NonNull
  public final EditText mnemonic_14;

  @NonNull
  public final EditText mnemonic_15;

  @NonNull
  public final EditText mnemonic_16;

  @NonNull
  public final EditText mnemonic_17;

  @NonNull
  public final EditText mnemonic_18;

  @NonNull
  public final EditText mnemonic_19;

  @NonNull
  public final EditText mnemonic_2;

  @NonNull
  public final EditText mnemonic_20;

  @NonNull
  public final EditText mnemonic_21;

  @NonNull
  public final EditText mnemonic_22;

  @NonNull
  public final EditText mnemonic_23;

  @NonNull
  public final EditText mnemonic_3;

  @NonNull
  public final EditText mnemonic_4;

  @NonNull
  public final EditText mnemonic_5;

  @NonNull
  public final EditText mnemonic_6;

  @NonNull
  public final EditText mnemonic_7;

  @NonNull
  public final EditText mnemonic_8;

  @NonNull
  public final EditText mnemonic_9;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentWithoutSolarRecoverBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClear, @NonNull MaterialButton btnPaste, @NonNull EditText mnemonic_0, @NonNull EditText mnemonic_1, @NonNull EditText mnemonic_10, @NonNull EditText mnemonic_11, @NonNull EditText mnemonic_12, @NonNull EditText mnemonic_13, @NonNull EditText mnemonic_14, @NonNull EditText mnemonic_15, @NonNull EditText mnemonic_16, @NonNull EditText mnemonic_17, @NonNull EditText mnemonic_18, @NonNull EditText mnemonic_19, @NonNull EditText mnemonic_2, @NonNull EditText mnemonic_20, @NonNull EditText mnemonic_21, @NonNull EditText mnemonic_22, @NonNull EditText mnemonic_23, @NonNull EditText mnemonic_3, @NonNull EditText mnemonic_4, @NonNull EditText mnemonic_5, @NonNull EditText mnemonic_6, @NonNull EditText mnemonic_7, @NonNull EditText mnemonic_8, @NonNull EditText mnemonic_9, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnPaste = btnPaste;
    this.mnemonic_0 = mnemonic_0;
    this.mnemonic_1 = mnemonic_1;
    this.mnemonic_10 = mnemonic_10;
    this.mnemonic_11 = mnemonic_11;
    this.mnemonic_12 = mnemonic_12;
    this.mnemonic_13 = mnemonic_13;
    this.mnemonic_14 = mnemonic_14;
    this.mnemonic_15 = mnemonic_15;
    this.mnemonic_16 = mnemonic_16;
    this.mnemonic_17 = mnemonic_17;
    this.mnemonic_18 = mnemonic_18;
    this.mnemonic_19 = mnemonic_19;
    this.mnemonic_2 = mnemonic_2;
    this.mnemonic_20 = mnemonic_20;
    this.mnemonic_21 = mnemonic_21;
    this.mnemonic_22 = mnemonic_22;
    this.mnemonic_23 = mnemonic_23;
    this.mnemonic_3 = mnemonic_3;
    this.mnemonic_4 = mnemonic_4;
    this.mnemonic_5 = mnemonic_5;
    this.mnemonic_6 = mnemonic_6;
    this.mnemonic_7 = mnemonic_7;
    this.mnemonic_8 = mnemonic_8;
    this.mnemonic_9 = mnemonic_9;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithoutSolarRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithoutSolarRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_without_solar_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithoutSolarRecoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClear;
      MaterialButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      MaterialButton btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.mnemonic_0;
      EditText mnemonic_0 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_0 == null) {
        break missingId;
      }

      id = R.id.mnemonic_1;
      EditText mnemonic_1 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_1 == null) {
        break missingId;
      }

      id = R.id.mnemonic_10;
      EditText mnemonic_10 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_10 == null) {
        break missingId;
      }

      id = R.id.mnemonic_11;
      EditText mnemonic_11 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_11 == null) {
        break missingId;
      }

      id = R.id.mnemonic_12;
      EditText mnemonic_12 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_12 == null) {
        break missingId;
      }

      id = R.id.mnemonic_13;
      EditText mnemonic_13 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_13 == null) {
        break missingId;
      }

      id = R.id.mnemonic_14;
      EditText mnemonic_14 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_14 == null) {
        break missingId;
      }

      id = R.id.mnemonic_15;
      EditText mnemonic_15 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_15 == null) {
        break missingId;
      }

      id = R.id.mnemonic_16;
      EditText mnemonic_16 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_16 == null) {
        break missingId;
      }

      id = R.id.mnemonic_17;
      EditText mnemonic_17 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_17 == null) {
        break missingId;
      }

      id = R.id.mnemonic_18;
      EditText mnemonic_18 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_18 == null) {
        break missingId;
      }

      id = R.id.mnemonic_19;
      EditText mnemonic_19 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_19 == null) {
        break missingId;
      }

      id = R.id.mnemonic_2;
      EditText mnemonic_2 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_2 == null) {
        break missingId;
      }

      id = R.id.mnemonic_20;
      EditText mnemonic_20 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_20 == null) {
        break missingId;
      }

      id = R.id.mnemonic_21;
      EditText mnemonic_21 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_21 == null) {
        break missingId;
      }

      id = R.id.mnemonic_22;
      EditText mnemonic_22 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_22 == null) {
        break missingId;
      }

      id = R.id.mnemonic_23;
      EditText mnemonic_23 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_23 == null) {
        break missingId;
      }

      id = R.id.mnemonic_3;
      EditText mnemonic_3 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_3 == null) {
        break missingId;
      }

      id = R.id.mnemonic_4;
      EditText mnemonic_4 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_4 == null) {
        break missingId;
      }

      id = R.id.mnemonic_5;
      EditText mnemonic_5 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_5 == null) {
        break missingId;
      }

      id = R.id.mnemonic_6;
      EditText mnemonic_6 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_6 == null) {
        break missingId;
      }

      id = R.id.mnemonic_7;
      EditText mnemonic_7 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_7 == null) {
        break missingId;
      }

      id = R.id.mnemonic_8;
      EditText mnemonic_8 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_8 == null) {
        break missingId;
      }

      id = R.id.mnemonic_9;
      EditText mnemonic_9 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_9 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWithoutSolarRecoverBinding((ConstraintLayout) rootView, btnClear, btnPaste, mnemonic_0, mnemonic_1, mnemonic_10, mnemonic_11, mnemonic_12, mnemonic_13, mnemonic_14, mnemonic_15, mnemonic_16, mnemonic_17, mnemonic_18, mnemonic_19, mnemonic_2, mnemonic_20, mnemonic_21, mnemonic_22, mnemonic_23, mnemonic_3, mnemonic_4, mnemonic_5, mnemonic_6, mnemonic_7, mnemonic_8, mnemonic_9, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
