/*
 * Binds the recovery layout: a toolbar, clear and paste buttons, and twenty-four EditText boxes
 * whose ids run from mnemonic_0 to mnemonic_23. Both inflate overloads hand the inflated root to
 * bind. bind checks all twenty-seven children one at a time and builds the holder only after every
 * one is found. Fields, constructor parameters and lookups all follow the text order of the names
 * rather than numeric order, so mnemonic_10 through mnemonic_19 come before mnemonic_2. Code that
 * needs the boxes in numeric order has to pick them by name.
 */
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
  /**
   * The ConstraintLayout root; getRoot returns it, and bind casts the given view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClear and btnPaste are looked up first, so a layout missing either button fails before any
   * EditText is checked.
   */
  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnPaste;

  /**
   * Each mnemonicN field holds the EditText with id R.id.mnemonic_N; the field name drops the
   * underscore that the resource id has.
   */
  @NonNull
  public final EditText mnemonic0;

  @NonNull
  public final EditText mnemonic1;

  /**
   * mnemonic10 follows mnemonic1 here because declarations are sorted as text, not by number; all
   * twenty-four fields follow that order.
   */
  @NonNull
  public final EditText mnemonic10;

  @NonNull
  public final EditText mnemonic11;

  @NonNull
  public final EditText mnemonic12;

  @NonNull
  public final EditText mnemonic13;

  @NonNull
  public final EditText mnemonic14;

  @NonNull
  public final EditText mnemonic15;

  @NonNull
  public final EditText mnemonic16;

  @NonNull
  public final EditText mnemonic17;

  @NonNull
  public final EditText mnemonic18;

  @NonNull
  public final EditText mnemonic19;

  /**
   * mnemonic2 is declared only after mnemonic19, in keeping with the text ordering of the names.
   */
  @NonNull
  public final EditText mnemonic2;

  @NonNull
  public final EditText mnemonic20;

  @NonNull
  public final EditText mnemonic21;

  @NonNull
  public final EditText mnemonic22;

  @NonNull
  public final EditText mnemonic23;

  @NonNull
  public final EditText mnemonic3;

  @NonNull
  public final EditText mnemonic4;

  @NonNull
  public final EditText mnemonic5;

  @NonNull
  public final EditText mnemonic6;

  @NonNull
  public final EditText mnemonic7;

  @NonNull
  public final EditText mnemonic8;

  @NonNull
  public final EditText mnemonic9;

  /**
   * The toolbar is declared last, after all twenty-four mnemonic fields, since its name sorts
   * after them.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Twenty-eight positional arguments, twenty-four of them EditText. Swapping two EditText
   * arguments would still compile but bind a field to the wrong box, so the argument order must
   * match the parameter order exactly.
   */
  private FragmentWithoutSolarRecoverBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClear, @NonNull MaterialButton btnPaste, @NonNull EditText mnemonic0, @NonNull EditText mnemonic1, @NonNull EditText mnemonic10, @NonNull EditText mnemonic11, @NonNull EditText mnemonic12, @NonNull EditText mnemonic13, @NonNull EditText mnemonic14, @NonNull EditText mnemonic15, @NonNull EditText mnemonic16, @NonNull EditText mnemonic17, @NonNull EditText mnemonic18, @NonNull EditText mnemonic19, @NonNull EditText mnemonic2, @NonNull EditText mnemonic20, @NonNull EditText mnemonic21, @NonNull EditText mnemonic22, @NonNull EditText mnemonic23, @NonNull EditText mnemonic3, @NonNull EditText mnemonic4, @NonNull EditText mnemonic5, @NonNull EditText mnemonic6, @NonNull EditText mnemonic7, @NonNull EditText mnemonic8, @NonNull EditText mnemonic9, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnPaste = btnPaste;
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
    // Inflates detached, then attaches by hand if asked; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_without_solar_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithoutSolarRecoverBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on any break it names the child that was missing
    // and the shared exit can report it.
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

      // The resource id mnemonic_0 differs from the field name mnemonic0; renaming one does not
      // rename the other.
      id = R.id.mnemonic_0;
      EditText mnemonic0 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic0 == null) {
        break missingId;
      }

      id = R.id.mnemonic_1;
      EditText mnemonic1 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic1 == null) {
        break missingId;
      }

      // Checked right after mnemonic_1. If both mnemonic_2 and mnemonic_15 are missing, the error
      // names mnemonic_15, because it is checked first in this sequence and the search stops at
      // the first miss.
      id = R.id.mnemonic_10;
      EditText mnemonic10 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic10 == null) {
        break missingId;
      }

      id = R.id.mnemonic_11;
      EditText mnemonic11 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic11 == null) {
        break missingId;
      }

      id = R.id.mnemonic_12;
      EditText mnemonic12 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic12 == null) {
        break missingId;
      }

      id = R.id.mnemonic_13;
      EditText mnemonic13 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic13 == null) {
        break missingId;
      }

      id = R.id.mnemonic_14;
      EditText mnemonic14 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic14 == null) {
        break missingId;
      }

      id = R.id.mnemonic_15;
      EditText mnemonic15 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic15 == null) {
        break missingId;
      }

      id = R.id.mnemonic_16;
      EditText mnemonic16 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic16 == null) {
        break missingId;
      }

      id = R.id.mnemonic_17;
      EditText mnemonic17 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic17 == null) {
        break missingId;
      }

      id = R.id.mnemonic_18;
      EditText mnemonic18 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic18 == null) {
        break missingId;
      }

      id = R.id.mnemonic_19;
      EditText mnemonic19 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic19 == null) {
        break missingId;
      }

      // mnemonic_2 is reached only after mnemonic_10 through mnemonic_19 all succeeded.
      id = R.id.mnemonic_2;
      EditText mnemonic2 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic2 == null) {
        break missingId;
      }

      id = R.id.mnemonic_20;
      EditText mnemonic20 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic20 == null) {
        break missingId;
      }

      id = R.id.mnemonic_21;
      EditText mnemonic21 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic21 == null) {
        break missingId;
      }

      id = R.id.mnemonic_22;
      EditText mnemonic22 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic22 == null) {
        break missingId;
      }

      id = R.id.mnemonic_23;
      EditText mnemonic23 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic23 == null) {
        break missingId;
      }

      id = R.id.mnemonic_3;
      EditText mnemonic3 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic3 == null) {
        break missingId;
      }

      id = R.id.mnemonic_4;
      EditText mnemonic4 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic4 == null) {
        break missingId;
      }

      id = R.id.mnemonic_5;
      EditText mnemonic5 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic5 == null) {
        break missingId;
      }

      id = R.id.mnemonic_6;
      EditText mnemonic6 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic6 == null) {
        break missingId;
      }

      id = R.id.mnemonic_7;
      EditText mnemonic7 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic7 == null) {
        break missingId;
      }

      id = R.id.mnemonic_8;
      EditText mnemonic8 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic8 == null) {
        break missingId;
      }

      id = R.id.mnemonic_9;
      EditText mnemonic9 = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic9 == null) {
        break missingId;
      }

      // Checked last, so a missing toolbar is reported only when all twenty-six views before it
      // were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the same text order as the parameters; for example, mnemonic2 sits
      // between mnemonic19 and mnemonic20.
      return new FragmentWithoutSolarRecoverBinding((ConstraintLayout) rootView, btnClear, btnPaste, mnemonic0, mnemonic1, mnemonic10, mnemonic11, mnemonic12, mnemonic13, mnemonic14, mnemonic15, mnemonic16, mnemonic17, mnemonic18, mnemonic19, mnemonic2, mnemonic20, mnemonic21, mnemonic22, mnemonic23, mnemonic3, mnemonic4, mnemonic5, mnemonic6, mnemonic7, mnemonic8, mnemonic9, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, which helps tell apart the
    // twenty-four similar ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
