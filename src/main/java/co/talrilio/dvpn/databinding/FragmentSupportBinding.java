/*
 * Binds the support screen's layout to typed references: a progress bar, a toolbar and a web view
 * under a constraint-layout root. Both inflate overloads end in bind, and bind can also take a
 * view inflated elsewhere. bind looks up all three children before building anything, so an
 * instance exists only when every view was found; otherwise it throws, naming the first id it
 * could not find.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns, so it is the view a caller hands
   * back as the screen's content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView wvSupport;

  private FragmentSupportBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbProgress, @NonNull MaterialToolbar toolbar, @NonNull WebView wvSupport) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.wvSupport = wvSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // parent without adding it yet; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this labeled
    // block, id still holds the id that failed and the code after the block can report it.
    missingId: {
      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvSupport;
      WebView wvSupport = ViewBindings.findChildViewById(rootView, id);
      if (wvSupport == null) {
        break missingId;
      }

      return new FragmentSupportBinding((ConstraintLayout) rootView, pbProgress, toolbar, wvSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
