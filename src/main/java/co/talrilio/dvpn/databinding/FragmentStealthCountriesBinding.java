/*
 * Wraps the fragment_stealth_countries layout, a ConstraintLayout root with a ProgressBar, a
 * RecyclerView, a MaterialToolbar and a TextView, in typed fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the four children in order and either builds
 * the binding or throws a NullPointerException for the first missing one.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentStealthCountriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once, in the private constructor, from bind's lookups.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  private FragmentStealthCountriesBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbProgress, @NonNull RecyclerView rvCountries, @NonNull MaterialToolbar toolbar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.rvCountries = rvCountries;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStealthCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStealthCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with attachment done afterwards by addView. Passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_stealth_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStealthCountriesBinding bind(@NonNull View rootView) {
    // Set before every lookup, so a break carries the id of the view that was not found.
    int id;
    missingId: {
      // Checked in this order: pbProgress, rvCountries, toolbar, tvMessage. Only the first missing
      // view is reported.
      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      // The lookup's result is cast to RecyclerView at assignment, so a view of another class
      // under this id throws ClassCastException.
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast requires a ConstraintLayout.
      return new FragmentStealthCountriesBinding((ConstraintLayout) rootView, pbProgress, rvCountries, toolbar, tvMessage);
    }
    // For example, if tvMessage alone is absent, id is R.id.tvMessage here, and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
