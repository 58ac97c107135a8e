/*
 * Binds the search filter layout, rooted at a LinearLayout, to typed references for an apply
 * button, two TextInputLayout wrappers, three AutoCompleteTextView fields and two
 * TextInputEditText fields. Callers inflate through either overload or pass an existing view to
 * bind; both end in the same lookup, which fills the final fields through the private constructor
 * only when all eight children are present. A missing child makes bind throw with the name of the
 * first absent id rather than return a partial binding.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSearchFilterBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other screens in this package, this root is a
   * LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once the binding exists, since bind rejects any absent
   * view before construction.
   */
  @NonNull
  public final MaterialButton btnApplyFilters;

  /**
   * Held separately from the editable fields below, which bind looks up by their own ids.
   */
  @NonNull
  public final TextInputLayout inputCountry;

  @NonNull
  public final TextInputLayout inputOrderBy;

  @NonNull
  public final AutoCompleteTextView tvContinents;

  @NonNull
  public final AutoCompleteTextView tvCountries;

  /**
   * Only the view is held; nothing in this class reads or converts the price text.
   */
  @NonNull
  public final TextInputEditText tvMaxPrice;

  @NonNull
  public final TextInputEditText tvMinPrice;

  @NonNull
  public final AutoCompleteTextView tvOrderBy;

  /**
   * Private; the parameter order must match the call at the end of bind.
   */
  private FragmentSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnApplyFilters, @NonNull TextInputLayout inputCountry,
      @NonNull TextInputLayout inputOrderBy, @NonNull AutoCompleteTextView tvContinents,
      @NonNull AutoCompleteTextView tvCountries, @NonNull TextInputEditText tvMaxPrice,
      @NonNull TextInputEditText tvMinPrice, @NonNull AutoCompleteTextView tvOrderBy) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.inputCountry = inputCountry;
    this.inputOrderBy = inputOrderBy;
    this.tvContinents = tvContinents;
    this.tvCountries = tvCountries;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMinPrice = tvMinPrice;
    this.tvOrderBy = tvOrderBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's declared layout parameters are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the inflated root rather than parent,
    // while parent still shapes the layout parameters; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in field order; rootView must be a LinearLayout, or the cast in
   * the return throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.btnApplyFilters;
      MaterialButton btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.inputCountry;
      TextInputLayout inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.inputOrderBy;
      TextInputLayout inputOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (inputOrderBy == null) {
        break missingId;
      }

      id = R.id.tvContinents;
      // The lookup result is cast to AutoCompleteTextView at this assignment, so a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      AutoCompleteTextView tvContinents = ViewBindings.findChildViewById(rootView, id);
      if (tvContinents == null) {
        break missingId;
      }

      id = R.id.tvCountries;
      AutoCompleteTextView tvCountries = ViewBindings.findChildViewById(rootView, id);
      if (tvCountries == null) {
        break missingId;
      }

      id = R.id.tvMaxPrice;
      TextInputEditText tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPrice == null) {
        break missingId;
      }

      id = R.id.tvMinPrice;
      TextInputEditText tvMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderBy;
      AutoCompleteTextView tvOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBy == null) {
        break missingId;
      }

      return new FragmentSearchFilterBinding((LinearLayout) rootView, btnApplyFilters, inputCountry,
          inputOrderBy, tvContinents, tvCountries, tvMaxPrice, tvMinPrice, tvOrderBy);
    }
    // For example, if only tvMinPrice and tvOrderBy are missing, the break happens at tvMinPrice,
    // so the message names tvMinPrice alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
