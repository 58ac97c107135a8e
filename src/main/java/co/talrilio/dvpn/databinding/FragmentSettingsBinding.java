/*
 * Binds the settings layout, rooted at a LinearLayout, to its reset button, toolbar, three text
 * views and a nested binding for an included item. bind looks up children in field order; for
 * itemDefaultDns it finds the included view and passes it to ItemDefaultDnsBinding.bind, so the
 * nested binding is built before the remaining views are checked. Any absent child found directly
 * here makes bind throw with the first missing id.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnResetConfiguration;

  /**
   * Holds a nested binding rather than a view, so the included layout's own views are reached
   * through this object instead of being looked up from the root.
   */
  @NonNull
  public final ItemDefaultDnsBinding itemDefaultDns;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDnsTitle;

  @NonNull
  public final TextView tvRemoveVpnConfiguration;

  @NonNull
  public final TextView tvRemoveVpnConfigurationText;

  /**
   * Private; receives the nested binding already built, not the raw included view.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnResetConfiguration, @NonNull ItemDefaultDnsBinding itemDefaultDns,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDnsTitle,
      @NonNull TextView tvRemoveVpnConfiguration, @NonNull TextView tvRemoveVpnConfigurationText) {
    this.rootView = rootView;
    this.btnResetConfiguration = btnResetConfiguration;
    this.itemDefaultDns = itemDefaultDns;
    this.toolbar = toolbar;
    this.tvDnsTitle = tvDnsTitle;
    this.tvRemoveVpnConfiguration = tvRemoveVpnConfiguration;
    this.tvRemoveVpnConfigurationText = tvRemoveVpnConfigurationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching so the inflated root is returned, while parent still
    // shapes its layout parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the cast in the return to succeed.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnResetConfiguration;
      MaterialButton btnResetConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (btnResetConfiguration == null) {
        break missingId;
      }

      id = R.id.itemDefaultDns;
      // Fetched as a plain View because only its presence is checked here; its contents are
      // handled by the nested bind below.
      View itemDefaultDns = ViewBindings.findChildViewById(rootView, id);
      if (itemDefaultDns == null) {
        break missingId;
      }
      // Runs before toolbar and the text views are looked up, so if this call throws, none of the
      // later ids are checked and the error path below is bypassed.
      ItemDefaultDnsBinding binditemDefaultDns = ItemDefaultDnsBinding.bind(itemDefaultDns);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDnsTitle;
      TextView tvDnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDnsTitle == null) {
        break missingId;
      }

      id = R.id.tvRemoveVpnConfiguration;
      TextView tvRemoveVpnConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveVpnConfiguration == null) {
        break missingId;
      }

      id = R.id.tvRemoveVpnConfigurationText;
      TextView tvRemoveVpnConfigurationText = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveVpnConfigurationText == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, btnResetConfiguration,
          binditemDefaultDns, toolbar, tvDnsTitle, tvRemoveVpnConfiguration,
          tvRemoveVpnConfigurationText);
    }
    // Only ids looked up directly in this method can appear here: with tvDnsTitle missing the
    // message names tvDnsTitle, and itemDefaultDns appears only when the included view itself is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
