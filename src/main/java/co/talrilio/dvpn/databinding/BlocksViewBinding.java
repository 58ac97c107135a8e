/*
 * Binds blocks_view, a LinearLayoutCompat holding five child views block0 through block4, to typed
 * fields. inflate builds the tree and passes it to bind, which looks the children up in index
 * order and returns a binding only when all five exist. The fields are typed as plain View, so
 * callers get no widget-specific type.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class BlocksViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View block0;

  @NonNull
  public final View block1;

  @NonNull
  public final View block2;

  @NonNull
  public final View block3;

  @NonNull
  public final View block4;

  private BlocksViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull View block0,
      @NonNull View block1, @NonNull View block2, @NonNull View block3, @NonNull View block4) {
    this.rootView = rootView;
    this.block0 = block0;
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.block4 = block4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocksViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; attaching is done by addView only when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.blocks_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocksViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when one is null the break leaves id at that
    // view; if block3 is missing, block0 to block2 are found first and the exception names block3.
    missingId: {
      id = R.id.block0;
      View block0 = ViewBindings.findChildViewById(rootView, id);
      if (block0 == null) {
        break missingId;
      }

      id = R.id.block1;
      View block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = R.id.block2;
      View block2 = ViewBindings.findChildViewById(rootView, id);
      if (block2 == null) {
        break missingId;
      }

      id = R.id.block3;
      View block3 = ViewBindings.findChildViewById(rootView, id);
      if (block3 == null) {
        break missingId;
      }

      id = R.id.block4;
      View block4 = ViewBindings.findChildViewById(rootView, id);
      if (block4 == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root and throws ClassCastException otherwise.
      return new BlocksViewBinding((LinearLayoutCompat) rootView, block0, block1, block2, block3,
          block4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
