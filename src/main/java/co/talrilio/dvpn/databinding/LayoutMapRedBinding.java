/*
 * Wraps the layout_map_red layout, which has no children referenced by id, so the binding holds
 * only its root. inflate loads the layout, and bind stores the given view as it is, with no
 * lookups and no missing-view error.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.talrilio.dvpn.R;

public final class LayoutMapRedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutMapRedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_map_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapRedBinding bind(@NonNull View rootView) {
    return new LayoutMapRedBinding((View) rootView);
  }
}
