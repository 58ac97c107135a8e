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

public final class LayoutMnemonicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mnemonic_0;

  @NonNull
  public final TextView mnemonic_1;

  @NonNull
  public final TextView mnemonic_10;

  @NonNull
  public final TextView mnemonic_11;

  @NonNull
  public final TextView mnemonic_12;

  @NonNull
  public final TextView mnemonic_13;

  @NonNull
  public final TextView mnemonic_14;

  @NonNull
  public final TextView mnemonic_15;

  @NonNull
  public final TextView mnemonic_16;

  @NonNull
  public final TextView mnemonic_17;

  @NonNull
  public final TextView mnemonic_18;

  @NonNull
  public final TextView mnemonic_19;

  @NonNull
  public final TextView mnemonic_2;

  @NonNull
  public final TextView mnemonic_20;

  @NonNull
  public final TextView mnemonic_21;

  @NonNull
  public final TextView mnemonic_22;

  @NonNull
  public final TextView mnemonic_23;

  @NonNull
  public final TextView mnemonic_3;

  @NonNull
  public final TextView mnemonic_4;

  @NonNull
  public final TextView mnemonic_5;

  @NonNull
  public final TextView mnemonic_6;

  @NonNull
  public final TextView mnemonic_7;

  @NonNull
  public final TextView mnemonic_8;

  @NonNull
  public final TextView mnemonic_9;

  private LayoutMnemonicsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mnemonic_0, @NonNull TextView mnemonic_1, @NonNull TextView mnemonic_10, @NonNull TextView mnemonic_11, @NonNull TextView mnemonic_12, @NonNull TextView mnemonic_13, @NonNull TextView mnemonic_14, @NonNull TextView mnemonic_15, @NonNull TextView mnemonic_16, @NonNull TextView mnemonic_17, @NonNull TextView mnemonic_18, @NonNull TextView mnemonic_19, @NonNull TextView mnemonic_2, @NonNull TextView mnemonic_20, @NonNull TextView mnemonic_21, @NonNull TextView mnemonic_22, @NonNull TextView mnemonic_23, @NonNull TextView mnemonic_3, @NonNull TextView mnemonic_4, @NonNull TextView mnemonic_5, @NonNull TextView mnemonic_6, @NonNull TextView mnemonic_7, @NonNull TextView mnemonic_8, @NonNull TextView mnemonic_9) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMnemonicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMnemonicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mnemonics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMnemonicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mnemonic_0;
      TextView mnemonic_0 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_0 == null) {
        break missingId;
      }

      id = R.id.mnemonic_1;
      TextView mnemonic_1 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_1 == null) {
        break missingId;
      }

      id = R.id.mnemonic_10;
      TextView mnemonic_10 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_10 == null) {
        break missingId;
      }

      id = R.id.mnemonic_11;
      TextView mnemonic_11 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_11 == null) {
        break missingId;
      }

      id = R.id.mnemonic_12;
      TextView mnemonic_12 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_12 == null) {
        break missingId;
      }

      id = R.id.mnemonic_13;
      TextView mnemonic_13 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_13 == null) {
        break missingId;
      }

      id = R.id.mnemonic_14;
      TextView mnemonic_14 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_14 == null) {
        break missingId;
      }

      id = R.id.mnemonic_15;
      TextView mnemonic_15 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_15 == null) {
        break missingId;
      }

      id = R.id.mnemonic_16;
      TextView mnemonic_16 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_16 == null) {
        break missingId;
      }

      id = R.id.mnemonic_17;
      TextView mnemonic_17 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_17 == null) {
        break missingId;
      }

      id = R.id.mnemonic_18;
      TextView mnemonic_18 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_18 == null) {
        break missingId;
      }

      id = R.id.mnemonic_19;
      TextView mnemonic_19 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_19 == null) {
        break missingId;
      }

      id = R.id.mnemonic_2;
      TextView mnemonic_2 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_2 == null) {
        break missingId;
      }

      id = R.id.mnemonic_20;
      TextView mnemonic_20 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_20 == null) {
        break missingId;
      }

      id = R.id.mnemonic_21;
      TextView mnemonic_21 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_21 == null) {
        break missingId;
      }

      id = R.id.mnemonic_22;
      TextView mnemonic_22 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_22 == null) {
        break missingId;
      }

      id = R.id.mnemonic_23;
      TextView mnemonic_23 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_23 == null) {
        break missingId;
      }

      id = R.id.mnemonic_3;
      TextView mnemonic_3 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_3 == null) {
        break missingId;
      }

      id = R.id.mnemonic_4;
      TextView mnemonic_4 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_4 == null) {
        break missingId;
      }

      id = R.id.mnemonic_5;
      TextView mnemonic_5 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_5 == null) {
        break missingId;
      }

      id = R.id.mnemonic_6;
      TextView mnemonic_6 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_6 == null) {
        break missingId;
      }

      id = R.id.mnemonic_7;
      TextView mnemonic_7 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_7 == null) {
        break missingId;
      }

      id = R.id.mnemonic_8;
      TextView mnemonic_8 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_8 == null) {
        break missingId;
      }

      id = R.id.mnemonic_9;
      TextView mnemonic_9 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic_9 == null) {
        break missingId;
      }

      return new LayoutMnemonicsBinding((ConstraintLayout) rootView, mnemonic_0, mnemonic_1, mnemonic_10, mnemonic_11, mnemonic_12, mnemonic_13, mnemonic_14, mnemonic_15, mnemonic_16, mnemonic_17, mnemonic_18, mnemonic_19, mnemonic_2, mnemonic_20, mnemonic_21, mnemonic_22, mnemonic_23, mnemonic_3, mnemonic_4, mnemonic_5, mnemonic_6, mnemonic_7, mnemonic_8, mnemonic_9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
