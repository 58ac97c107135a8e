/*
 * Binds the tunnel-list screen layout: three MaterialButtons, three MaterialCardViews and a
 * RecyclerView for tunnels, all under a ConstraintLayout root. inflate creates the view tree from
 * R.layout.fragment_dvpn_list and passes it to bind. bind resolves the seven ids one after another
 * and builds the binding only when every one is found. Callers keep the returned object and read
 * its public final fields, and getRoot gives back the root that was passed to bind.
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
import com.google.android.material.card.MaterialCardView;

public final class FragmentDvpnListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreateTunnel;

  @NonNull
  public final MaterialButton btnSentinelNode;

  @NonNull
  public final MaterialButton btnWallet;

  @NonNull
  public final MaterialCardView cardData;

  @NonNull
  public final MaterialCardView cardNode;

  @NonNull
  public final MaterialCardView cardValidity;

  @NonNull
  public final RecyclerView rvTunnels;

  private FragmentDvpnListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateTunnel, @NonNull MaterialButton btnSentinelNode,
      @NonNull MaterialButton btnWallet, @NonNull MaterialCardView cardData,
      @NonNull MaterialCardView cardNode, @NonNull MaterialCardView cardValidity,
      @NonNull RecyclerView rvTunnels) {
    this.rootView = rootView;
    this.btnCreateTunnel = btnCreateTunnel;
    this.btnSentinelNode = btnSentinelNode;
    this.btnWallet = btnWallet;
    this.cardData = cardData;
    this.cardNode = cardNode;
    this.cardValidity = cardValidity;
    this.rvTunnels = rvTunnels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDvpnListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. Without a parent, the root's layout parameters
    // from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDvpnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dvpn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDvpnListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the reported id depends on that order. A layout missing both
    // cardNode and rvTunnels reports cardNode, since the break at cardNode skips the rest.
    missingId: {
      id = R.id.btnCreateTunnel;
      MaterialButton btnCreateTunnel = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTunnel == null) {
        break missingId;
      }

      id = R.id.btnSentinelNode;
      MaterialButton btnSentinelNode = ViewBindings.findChildViewById(rootView, id);
      if (btnSentinelNode == null) {
        break missingId;
      }

      id = R.id.btnWallet;
      MaterialButton btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.cardData;
      MaterialCardView cardData = ViewBindings.findChildViewById(rootView, id);
      if (cardData == null) {
        break missingId;
      }

      id = R.id.cardNode;
      MaterialCardView cardNode = ViewBindings.findChildViewById(rootView, id);
      if (cardNode == null) {
        break missingId;
      }

      id = R.id.cardValidity;
      MaterialCardView cardValidity = ViewBindings.findChildViewById(rootView, id);
      if (cardValidity == null) {
        break missingId;
      }

      id = R.id.rvTunnels;
      RecyclerView rvTunnels = ViewBindings.findChildViewById(rootView, id);
      if (rvTunnels == null) {
        break missingId;
      }

      return new FragmentDvpnListBinding((ConstraintLayout) rootView, btnCreateTunnel,
          btnSentinelNode, btnWallet, cardData, cardNode, cardValidity, rvTunnels);
    }
    // The NullPointerException carries the resource name, so the missing view can be identified
    // from the stack trace without decoding the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
