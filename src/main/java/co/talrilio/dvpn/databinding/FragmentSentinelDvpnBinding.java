/*
 * Binds a ConstraintLayout-rooted layout to its subscribed-nodes button and its RecyclerView, the
 * only two children it looks up. Every inflate path ends in bind, which returns a binding only
 * when both ids are found and otherwise throws naming the first one that is missing.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentSentinelDvpnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribedNodes;

  /**
   * Only the list view is held; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvVpnNodes;

  private FragmentSentinelDvpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribedNodes, @NonNull RecyclerView rvVpnNodes) {
    this.rootView = rootView;
    this.btnSubscribedNodes = btnSubscribedNodes;
    this.rvVpnNodes = rvVpnNodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSentinelDvpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSentinelDvpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent yet returns the root
    // itself; attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sentinel_dvpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast in the return comes only after both lookups
   * succeed.
   */
  @NonNull
  public static FragmentSentinelDvpnBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnSubscribedNodes;
      MaterialButton btnSubscribedNodes = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribedNodes == null) {
        break missingId;
      }

      id = R.id.rvVpnNodes;
      RecyclerView rvVpnNodes = ViewBindings.findChildViewById(rootView, id);
      if (rvVpnNodes == null) {
        break missingId;
      }

      return new FragmentSentinelDvpnBinding((ConstraintLayout) rootView, btnSubscribedNodes,
          rvVpnNodes);
    }
    // If btnSubscribedNodes is missing, rvVpnNodes is never searched and the message names
    // btnSubscribedNodes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
