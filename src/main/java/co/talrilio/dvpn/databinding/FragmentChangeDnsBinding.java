/*
 * Binds fragment_change_dns, a LinearLayout with a list view and a material toolbar, to typed
 * fields. inflate builds the tree and hands it to bind, which checks lvDns before toolbar and
 * returns a binding only when both exist.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentChangeDnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvDns;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentChangeDnsBinding(@NonNull LinearLayout rootView, @NonNull ListView lvDns,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.lvDns = lvDns;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeDnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeDnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by addView when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_dns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeDnsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this block with id set to the view that failed, and the lines after it
    // turn that id into a resource name for the exception; if lvDns is missing, toolbar is not
    // looked up at all.
    missingId: {
      id = R.id.lvDns;
      ListView lvDns = ViewBindings.findChildViewById(rootView, id);
      if (lvDns == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChangeDnsBinding((LinearLayout) rootView, lvDns, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
