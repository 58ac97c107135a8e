/*
 * Binds activity_main_layout, whose CoordinatorLayout root doubles as baseContainer, to typed
 * fields for a progress overlay frame, the navigation host container, a no-connection text bar and
 * a bottom navigation view. inflate builds the tree and delegates to bind, which resolves the four
 * children in a fixed order and stops at the first one absent. The result is all-or-nothing:
 * either every field is set or a NullPointerException names the missing id.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMainLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout baseContainer;

  @NonNull
  public final FrameLayout blockingProgress;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialTextView noConnectionBar;

  @NonNull
  public final BottomNavigationView nodeBottomNav;

  private ActivityMainLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout baseContainer, @NonNull FrameLayout blockingProgress,
      @NonNull FragmentContainerView navHostFragment, @NonNull MaterialTextView noConnectionBar,
      @NonNull BottomNavigationView nodeBottomNav) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.blockingProgress = blockingProgress;
    this.navHostFragment = navHostFragment;
    this.noConnectionBar = noConnectionBar;
    this.nodeBottomNav = nodeBottomNav;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params; the
    // addView call below attaches only when requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLayoutBinding bind(@NonNull View rootView) {
    // The root itself is exposed as baseContainer, so there is no lookup for it; a root that is
    // not a CoordinatorLayout throws ClassCastException here before any child is checked.
    CoordinatorLayout baseContainer = (CoordinatorLayout) rootView;

    int id;
    // A null result jumps out of this block with id naming the lookup that failed; with
    // blockingProgress present but nav_host_fragment absent, the message carries
    // nav_host_fragment's resource name.
    missingId: {
      id = R.id.blockingProgress;
      FrameLayout blockingProgress = ViewBindings.findChildViewById(rootView, id);
      if (blockingProgress == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.noConnectionBar;
      MaterialTextView noConnectionBar = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionBar == null) {
        break missingId;
      }

      id = R.id.nodeBottomNav;
      BottomNavigationView nodeBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (nodeBottomNav == null) {
        break missingId;
      }

      return new ActivityMainLayoutBinding((CoordinatorLayout) rootView, baseContainer,
          blockingProgress, navHostFragment, noConnectionBar, nodeBottomNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
