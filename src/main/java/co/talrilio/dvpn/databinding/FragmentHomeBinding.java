/*
 * Binds the home screen layout. It mixes plain views (three buttons, an ImageView, a progress
 * indicator, a balance text and an inner ConstraintLayout panel) with six included sections, each
 * exposed as its own binding object. bind walks the ids in a fixed order. For an included section
 * it finds the section's root view and binds it at once with that section's binding class. The
 * resulting object is the single entry point to the whole screen, including the views reached
 * through the nested bindings. It exists only when every lookup succeeded.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final MaterialButton btnRenewStealth;

  @NonNull
  public final MaterialButton btnSwitchToDVPN;

  @NonNull
  public final LayoutHomeNodeBinding homeNode;

  @NonNull
  public final ImageView ivGem;

  /**
   * mapGreen and mapRed are found through the ids map_green and map_red. bind depends only on
   * those ids, not on the field names.
   */
  @NonNull
  public final LayoutMapGreenBinding mapGreen;

  @NonNull
  public final LayoutMapRedBinding mapRed;

  @NonNull
  public final CircularProgressIndicator pbProgress;

  @NonNull
  public final LayoutStatsBinding stats;

  @NonNull
  public final LayoutStealthSubscriptionBinding stealthSubscription;

  /**
   * An inner ConstraintLayout, separate from the root. It is held as a plain view rather than a
   * binding, so its children are not exposed as fields.
   */
  @NonNull
  public final ConstraintLayout subscriptionActionPanel;

  /**
   * Despite the name, this is a nested binding for an included section, built with
   * ItemHomeToolbarBinding, not a toolbar widget.
   */
  @NonNull
  public final ItemHomeToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvBalance;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConnect, @NonNull MaterialButton btnRenewStealth,
      @NonNull MaterialButton btnSwitchToDVPN, @NonNull LayoutHomeNodeBinding homeNode,
      @NonNull ImageView ivGem, @NonNull LayoutMapGreenBinding mapGreen,
      @NonNull LayoutMapRedBinding mapRed, @NonNull CircularProgressIndicator pbProgress,
      @NonNull LayoutStatsBinding stats, @NonNull LayoutStealthSubscriptionBinding stealthSubscription,
      @NonNull ConstraintLayout subscriptionActionPanel, @NonNull ItemHomeToolbarBinding toolbar,
      @NonNull MaterialTextView tvBalance) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnRenewStealth = btnRenewStealth;
    this.btnSwitchToDVPN = btnSwitchToDVPN;
    this.homeNode = homeNode;
    this.ivGem = ivGem;
    this.mapGreen = mapGreen;
    this.mapRed = mapRed;
    this.pbProgress = pbProgress;
    this.stats = stats;
    this.stealthSubscription = stealthSubscription;
    this.subscriptionActionPanel = subscriptionActionPanel;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only guides layout parameters. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConnect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnRenewStealth;
      MaterialButton btnRenewStealth = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewStealth == null) {
        break missingId;
      }

      id = R.id.btnSwitchToDVPN;
      MaterialButton btnSwitchToDVPN = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToDVPN == null) {
        break missingId;
      }

      id = R.id.homeNode;
      // Included sections are looked up as plain View, since only their root is needed for the
      // nested bind that follows.
      View homeNode = ViewBindings.findChildViewById(rootView, id);
      if (homeNode == null) {
        break missingId;
      }
      // The nested bind runs right after the root is found. If it throws, the later ids, from
      // ivGem onward, are never checked.
      LayoutHomeNodeBinding binding_homeNode = LayoutHomeNodeBinding.bind(homeNode);

      id = R.id.ivGem;
      ImageView ivGem = ViewBindings.findChildViewById(rootView, id);
      if (ivGem == null) {
        break missingId;
      }

      id = R.id.map_green;
      View mapGreen = ViewBindings.findChildViewById(rootView, id);
      if (mapGreen == null) {
        break missingId;
      }
      LayoutMapGreenBinding binding_mapGreen = LayoutMapGreenBinding.bind(mapGreen);

      id = R.id.map_red;
      View mapRed = ViewBindings.findChildViewById(rootView, id);
      if (mapRed == null) {
        break missingId;
      }
      LayoutMapRedBinding binding_mapRed = LayoutMapRedBinding.bind(mapRed);

      id = R.id.pbProgress;
      CircularProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.stats;
      View stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }
      LayoutStatsBinding binding_stats = LayoutStatsBinding.bind(stats);

      id = R.id.stealthSubscription;
      View stealthSubscription = ViewBindings.findChildViewById(rootView, id);
      if (stealthSubscription == null) {
        break missingId;
      }
      LayoutStealthSubscriptionBinding binding_stealthSubscription = LayoutStealthSubscriptionBinding.bind(stealthSubscription);

      id = R.id.subscriptionActionPanel;
      // Typed as ConstraintLayout, so this id must belong to a ConstraintLayout or a subclass of
      // it; any other view class throws ClassCastException at this assignment.
      ConstraintLayout subscriptionActionPanel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActionPanel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and handed to ItemHomeToolbarBinding.bind, unlike the
      // MaterialToolbar lookups in the other screens.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ItemHomeToolbarBinding binding_toolbar = ItemHomeToolbarBinding.bind(toolbar);

      id = R.id.tvBalance;
      MaterialTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The six included sections go in
      // as their binding objects, not as raw views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnConnect, btnRenewStealth,
          btnSwitchToDVPN, binding_homeNode, ivGem, binding_mapGreen, binding_mapRed, pbProgress,
          binding_stats, binding_stealthSubscription, subscriptionActionPanel, binding_toolbar,
          tvBalance);
    }
    // For example, if stats is missing, id is R.id.stats when the block breaks. The message names
    // stats even though homeNode, map_green and map_red were already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
