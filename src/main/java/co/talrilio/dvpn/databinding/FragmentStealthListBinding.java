/*
 * Wraps the fragment_stealth_list layout: a ConstraintLayout root with a ProgressBar, an
 * InfiniteLoadRecyclerView, a MaterialToolbar and an included empty-view layout. The include is
 * exposed as a nested LayoutEmptyViewBinding. Both inflate overloads feed bind, which resolves the
 * include first and then the remaining children. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import co.talrilio.dvpn.core.platform.view.InfiniteLoadRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentStealthListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included layout, not the include's root view itself.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Declared with the project's own InfiniteLoadRecyclerView type, so the view under this id must
   * be that class or a subclass.
   */
  @NonNull
  public final InfiniteLoadRecyclerView rvList;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentStealthListBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutEmptyViewBinding emptyView, @NonNull ProgressBar pbProgress, @NonNull InfiniteLoadRecyclerView rvList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.pbProgress = pbProgress;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStealthListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no container: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStealthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below attaches only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_stealth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStealthListBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the exception after a break names the right view.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Found as a plain View because it is the root of an included layout.
      // LayoutEmptyViewBinding.bind then wraps it.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before pbProgress is looked up, so anything the nested bind throws comes ahead of
      // checks on the later views.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvList;
      InfiniteLoadRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new FragmentStealthListBinding((ConstraintLayout) rootView, binding_emptyView, pbProgress, rvList, toolbar);
    }
    // For example, if emptyView and pbProgress exist but rvList does not, id is R.id.rvList and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
