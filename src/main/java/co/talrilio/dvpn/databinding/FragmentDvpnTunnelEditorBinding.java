/*
 * Binds the tunnel editor layout, exposing create and delete MaterialButtons and a disclaimer
 * TextView under a ConstraintLayout root. inflate builds the view from
 * R.layout.fragment_dvpn_tunnel_editor and passes it to bind. bind can also be called on a view
 * tree inflated elsewhere, as long as that tree holds all three ids. The first absent id stops
 * binding with a NullPointerException naming it.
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

import com.google.android.material.button.MaterialButton;

public final class FragmentDvpnTunnelEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreateTunnel;

  @NonNull
  public final MaterialButton btnDeleteTunnel;

  @NonNull
  public final TextView disclaimer;

  private FragmentDvpnTunnelEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreateTunnel, @NonNull MaterialButton btnDeleteTunnel,
      @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.btnCreateTunnel = btnCreateTunnel;
    this.btnDeleteTunnel = btnDeleteTunnel;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDvpnTunnelEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDvpnTunnelEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout parameters suited to that parent.
    // Attaching, if asked, happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dvpn_tunnel_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDvpnTunnelEditorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCreateTunnel;
      // A view found under this id but of a class other than MaterialButton fails here with
      // ClassCastException, not through the missing-id exit.
      MaterialButton btnCreateTunnel = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTunnel == null) {
        break missingId;
      }

      id = R.id.btnDeleteTunnel;
      MaterialButton btnDeleteTunnel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteTunnel == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; this cast runs only after all three lookups
      // have succeeded.
      return new FragmentDvpnTunnelEditorBinding((ConstraintLayout) rootView, btnCreateTunnel,
          btnDeleteTunnel, disclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
