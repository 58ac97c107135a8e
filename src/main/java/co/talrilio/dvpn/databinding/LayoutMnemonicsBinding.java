/*
 * Binds layout_mnemonics, a ConstraintLayout holding 24 TextViews with ids mnemonic_0 through
 * mnemonic_23. The matching fields drop the underscore, so mnemonic_7 becomes mnemonic7. inflate
 * loads the layout and calls bind, which looks up all 24 children and passes them to the private
 * constructor. LayoutMnemonicBlurBinding also calls this bind on its included mnemonics view.
 * Fields, constructor parameters and lookups are all sorted as text rather than by number, so 10
 * through 19 fall between 1 and 2.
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

public final class LayoutMnemonicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * To fill the texts in numeric order 0 to 23, a caller must go by the number in each field name,
   * not by declaration order: the third declared field is mnemonic10, not mnemonic2.
   */
  @NonNull
  public final TextView mnemonic0;

  @NonNull
  public final TextView mnemonic1;

  @NonNull
  public final TextView mnemonic10;

  @NonNull
  public final TextView mnemonic11;

  @NonNull
  public final TextView mnemonic12;

  @NonNull
  public final TextView mnemonic13;

  @NonNull
  public final TextView mnemonic14;

  @NonNull
  public final TextView mnemonic15;

  @NonNull
  public final TextView mnemonic16;

  @NonNull
  public final TextView mnemonic17;

  @NonNull
  public final TextView mnemonic18;

  @NonNull
  public final TextView mnemonic19;

  @NonNull
  public final TextView mnemonic2;

  @NonNull
  public final TextView mnemonic20;

  @NonNull
  public final TextView mnemonic21;

  @NonNull
  public final TextView mnemonic22;

  @NonNull
  public final TextView mnemonic23;

  @NonNull
  public final TextView mnemonic3;

  @NonNull
  public final TextView mnemonic4;

  @NonNull
  public final TextView mnemonic5;

  @NonNull
  public final TextView mnemonic6;

  @NonNull
  public final TextView mnemonic7;

  @NonNull
  public final TextView mnemonic8;

  @NonNull
  public final TextView mnemonic9;

  /**
   * Every parameter is a TextView, so the compiler cannot catch swapped arguments. The call at the
   * end of bind must list the views in exactly this text-sorted order; otherwise mnemonic2 could
   * silently receive the view with id mnemonic_10.
   */
  private LayoutMnemonicsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mnemonic0, @NonNull TextView mnemonic1, @NonNull TextView mnemonic10, @NonNull TextView mnemonic11, @NonNull TextView mnemonic12, @NonNull TextView mnemonic13, @NonNull TextView mnemonic14, @NonNull TextView mnemonic15, @NonNull TextView mnemonic16, @NonNull TextView mnemonic17, @NonNull TextView mnemonic18, @NonNull TextView mnemonic19, @NonNull TextView mnemonic2, @NonNull TextView mnemonic20, @NonNull TextView mnemonic21, @NonNull TextView mnemonic22, @NonNull TextView mnemonic23, @NonNull TextView mnemonic3, @NonNull TextView mnemonic4, @NonNull TextView mnemonic5, @NonNull TextView mnemonic6, @NonNull TextView mnemonic7, @NonNull TextView mnemonic8, @NonNull TextView mnemonic9) {
    this.rootView = rootView;
    this.mnemonic0 = mnemonic0;
    this.mnemonic1 = mnemonic1;
    this.mnemonic10 = mnemonic10;
    this.mnemonic11 = mnemonic11;
    this.mnemonic12 = mnemonic12;
    this.mnemonic13 = mnemonic13;
    this.mnemonic14 = mnemonic14;
    this.mnemonic15 = mnemonic15;
    this.mnemonic16 = mnemonic16;
    this.mnemonic17 = mnemonic17;
    this.mnemonic18 = mnemonic18;
    this.mnemonic19 = mnemonic19;
    this.mnemonic2 = mnemonic2;
    this.mnemonic20 = mnemonic20;
    this.mnemonic21 = mnemonic21;
    this.mnemonic22 = mnemonic22;
    this.mnemonic23 = mnemonic23;
    this.mnemonic3 = mnemonic3;
    this.mnemonic4 = mnemonic4;
    this.mnemonic5 = mnemonic5;
    this.mnemonic6 = mnemonic6;
    this.mnemonic7 = mnemonic7;
    this.mnemonic8 = mnemonic8;
    this.mnemonic9 = mnemonic9;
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
    // The parent only supplies layout params; the view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mnemonics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMnemonicsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id before searching, so the first null breaks out with id naming
    // that view, and the code after the block turns it into the error message.
    missingId: {
      // Checks run in text order, and the first absent view ends the search. If mnemonic_2 and
      // mnemonic_15 are both missing, mnemonic_15 is checked eighth and mnemonic_2 thirteenth, so
      // the error names mnemonic_15.
      id = R.id.mnemonic_0;
      TextView mnemonic0 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic0 == null) {
        break missingId;
      }

      id = R.id.mnemonic_1;
      TextView mnemonic1 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic1 == null) {
        break missingId;
      }

      id = R.id.mnemonic_10;
      TextView mnemonic10 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic10 == null) {
        break missingId;
      }

      id = R.id.mnemonic_11;
      TextView mnemonic11 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic11 == null) {
        break missingId;
      }

      id = R.id.mnemonic_12;
      TextView mnemonic12 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic12 == null) {
        break missingId;
      }

      id = R.id.mnemonic_13;
      TextView mnemonic13 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic13 == null) {
        break missingId;
      }

      id = R.id.mnemonic_14;
      TextView mnemonic14 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic14 == null) {
        break missingId;
      }

      id = R.id.mnemonic_15;
      TextView mnemonic15 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic15 == null) {
        break missingId;
      }

      id = R.id.mnemonic_16;
      TextView mnemonic16 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic16 == null) {
        break missingId;
      }

      id = R.id.mnemonic_17;
      TextView mnemonic17 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic17 == null) {
        break missingId;
      }

      id = R.id.mnemonic_18;
      TextView mnemonic18 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic18 == null) {
        break missingId;
      }

      id = R.id.mnemonic_19;
      TextView mnemonic19 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic19 == null) {
        break missingId;
      }

      // mnemonic_2 is checked only after all ten ids from mnemonic_10 to mnemonic_19, following
      // the text ordering used throughout.
      id = R.id.mnemonic_2;
      TextView mnemonic2 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic2 == null) {
        break missingId;
      }

      id = R.id.mnemonic_20;
      TextView mnemonic20 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic20 == null) {
        break missingId;
      }

      id = R.id.mnemonic_21;
      TextView mnemonic21 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic21 == null) {
        break missingId;
      }

      id = R.id.mnemonic_22;
      TextView mnemonic22 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic22 == null) {
        break missingId;
      }

      id = R.id.mnemonic_23;
      TextView mnemonic23 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic23 == null) {
        break missingId;
      }

      id = R.id.mnemonic_3;
      TextView mnemonic3 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic3 == null) {
        break missingId;
      }

      id = R.id.mnemonic_4;
      TextView mnemonic4 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic4 == null) {
        break missingId;
      }

      id = R.id.mnemonic_5;
      TextView mnemonic5 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic5 == null) {
        break missingId;
      }

      id = R.id.mnemonic_6;
      TextView mnemonic6 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic6 == null) {
        break missingId;
      }

      id = R.id.mnemonic_7;
      TextView mnemonic7 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic7 == null) {
        break missingId;
      }

      id = R.id.mnemonic_8;
      TextView mnemonic8 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic8 == null) {
        break missingId;
      }

      id = R.id.mnemonic_9;
      TextView mnemonic9 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic9 == null) {
        break missingId;
      }

      // The arguments follow the constructor's text-sorted parameter order one to one. The root is
      // cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new LayoutMnemonicsBinding((ConstraintLayout) rootView, mnemonic0, mnemonic1, mnemonic10, mnemonic11, mnemonic12, mnemonic13, mnemonic14, mnemonic15, mnemonic16, mnemonic17, mnemonic18, mnemonic19, mnemonic2, mnemonic20, mnemonic21, mnemonic22, mnemonic23, mnemonic3, mnemonic4, mnemonic5, mnemonic6, mnemonic7, mnemonic8, mnemonic9);
    }
    // Reached only after a lookup failed. getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
