/*
 * Holds typed references to the continents screen's views: a progress indicator, a RecyclerView
 * and a message TextView under a ConstraintLayout root. inflate builds the tree from
 * R.layout.fragment_continents and hands the new root to bind. bind looks up each child by id and
 * either returns a binding or throws, naming the first absent view. The constructor is private and
 * only bind calls it, so a binding exists only when every field is non-null.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentContinentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator pbProgress;

  @NonNull
  public final RecyclerView rvContinents;

  @NonNull
  public final TextView tvMessage;

  private FragmentContinentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator pbProgress, @NonNull RecyclerView rvContinents,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.rvContinents = rvContinents;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContinentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent only supplies layout parameters. Attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_continents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContinentsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pbProgress;
      CircularProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvContinents;
      RecyclerView rvContinents = ViewBindings.findChildViewById(rootView, id);
      if (rvContinents == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, so a root of
      // another type passes the checks and then fails with ClassCastException.
      return new FragmentContinentsBinding((ConstraintLayout) rootView, pbProgress, rvContinents,
          tvMessage);
    }
    // getResourceName turns the int id into its full resource name for the message. For example, a
    // layout lacking only rvContinents reports that id and not pbProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
