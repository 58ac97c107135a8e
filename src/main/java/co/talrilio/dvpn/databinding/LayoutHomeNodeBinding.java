/*
 * Gives typed access to the views of the home node layout, built either by inflating the layout or
 * by binding an existing root. bind checks the required children in a fixed order and stops at the
 * first missing one, throwing an exception that names its ID. Two fields need no lookup of their
 * own: node is the root itself, and vwCountry is a nested binding created from an included child
 * view.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutHomeNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSwitch;

  @NonNull
  public final LinearLayout node;

  @NonNull
  public final AppCompatTextView tvNodeAddress;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final AppCompatTextView tvNodeSource;

  @NonNull
  public final AppCompatTextView tvSeparator;

  @NonNull
  public final ViewCountryFlagBinding vwCountry;

  private LayoutHomeNodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSwitch,
      @NonNull LinearLayout node, @NonNull AppCompatTextView tvNodeAddress,
      @NonNull TextView tvNodeName, @NonNull AppCompatTextView tvNodeSource,
      @NonNull AppCompatTextView tvSeparator, @NonNull ViewCountryFlagBinding vwCountry) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.node = node;
    this.tvNodeAddress = tvNodeAddress;
    this.tvNodeName = tvNodeName;
    this.tvNodeSource = tvNodeSource;
    this.tvSeparator = tvSeparator;
    this.vwCountry = vwCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the purchases binding, attachment is done manually, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnSwitch is checked before the root is cast, so a missing button is reported even when
      // the root is not a LinearLayout.
      id = R.id.btnSwitch;
      MaterialButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      // The root view itself is the "node" layout.
      LinearLayout node = (LinearLayout) rootView;

      id = R.id.tvNodeAddress;
      AppCompatTextView tvNodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeAddress == null) {
        break missingId;
      }

      id = R.id.tvNodeName;
      TextView tvNodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeName == null) {
        break missingId;
      }

      id = R.id.tvNodeSource;
      AppCompatTextView tvNodeSource = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeSource == null) {
        break missingId;
      }

      id = R.id.tvSeparator;
      AppCompatTextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = R.id.vwCountry;
      // The included view is fetched as a plain View because only its presence is checked here;
      // resolving its children is left to ViewCountryFlagBinding.bind.
      View vwCountry = ViewBindings.findChildViewById(rootView, id);
      if (vwCountry == null) {
        break missingId;
      }
      ViewCountryFlagBinding binding_vwCountry = ViewCountryFlagBinding.bind(vwCountry);

      // rootView and node end up pointing at the same LinearLayout, so getRoot() and the node
      // field return the same object.
      return new LayoutHomeNodeBinding((LinearLayout) rootView, btnSwitch, node, tvNodeAddress,
          tvNodeName, tvNodeSource, tvSeparator, binding_vwCountry);
    }
    // This line runs only after a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
