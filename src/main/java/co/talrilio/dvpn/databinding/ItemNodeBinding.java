/*
 * Binds the item_node layout, a ConstraintLayout holding two LinearLayout holders, several text
 * views and a nested layout bound by ViewCountryFlagBinding. bind looks up nine children by id in
 * field order. The last, vwCountry, is found as a plain View and then passed to
 * ViewCountryFlagBinding.bind, so this binding holds a nested binding object rather than a view.
 * Construction happens only after every lookup and the nested bind succeed; a missing id stops at
 * the first failure and throws, naming it.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout latencyHolder;

  @NonNull
  public final LinearLayout priceHolder;

  /**
   * tvLatency and tvPrice are MaterialTextView while the other text fields are AppCompatTextView;
   * the view found for each id must match its declared type here, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvLatency;

  @NonNull
  public final AppCompatTextView tvNodeAddress;

  @NonNull
  public final AppCompatTextView tvNodeMoniker;

  @NonNull
  public final AppCompatTextView tvNodeSource;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSeparator;

  @NonNull
  public final ViewCountryFlagBinding vwCountry;

  private ItemNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout latencyHolder, @NonNull LinearLayout priceHolder,
      @NonNull MaterialTextView tvLatency, @NonNull AppCompatTextView tvNodeAddress,
      @NonNull AppCompatTextView tvNodeMoniker, @NonNull AppCompatTextView tvNodeSource,
      @NonNull MaterialTextView tvPrice, @NonNull AppCompatTextView tvSeparator,
      @NonNull ViewCountryFlagBinding vwCountry) {
    this.rootView = rootView;
    this.latencyHolder = latencyHolder;
    this.priceHolder = priceHolder;
    this.tvLatency = tvLatency;
    this.tvNodeAddress = tvNodeAddress;
    this.tvNodeMoniker = tvNodeMoniker;
    this.tvNodeSource = tvNodeSource;
    this.tvPrice = tvPrice;
    this.tvSeparator = tvSeparator;
    this.vwCountry = vwCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; a parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.item_node, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each assignment to id precedes its lookup, so a break leaves id on the view that was not
      // found; a layout missing both latencyHolder and tvPrice reports latencyHolder.
      id = R.id.latencyHolder;
      LinearLayout latencyHolder = ViewBindings.findChildViewById(rootView, id);
      if (latencyHolder == null) {
        break missingId;
      }

      id = R.id.priceHolder;
      LinearLayout priceHolder = ViewBindings.findChildViewById(rootView, id);
      if (priceHolder == null) {
        break missingId;
      }

      id = R.id.tvLatency;
      MaterialTextView tvLatency = ViewBindings.findChildViewById(rootView, id);
      if (tvLatency == null) {
        break missingId;
      }

      id = R.id.tvNodeAddress;
      AppCompatTextView tvNodeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeAddress == null) {
        break missingId;
      }

      id = R.id.tvNodeMoniker;
      AppCompatTextView tvNodeMoniker = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeMoniker == null) {
        break missingId;
      }

      id = R.id.tvNodeSource;
      AppCompatTextView tvNodeSource = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeSource == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSeparator;
      AppCompatTextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = R.id.vwCountry;
      // Looked up as a plain View because the field type is the nested binding, not a view class.
      View vwCountry = ViewBindings.findChildViewById(rootView, id);
      if (vwCountry == null) {
        break missingId;
      }
      // Runs only after vwCountry was found; any exception thrown inside the nested bind
      // propagates out of this method rather than through the missingId path.
      ViewCountryFlagBinding binding_vwCountry = ViewCountryFlagBinding.bind(vwCountry);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemNodeBinding((ConstraintLayout) rootView, latencyHolder, priceHolder, tvLatency,
          tvNodeAddress, tvNodeMoniker, tvNodeSource, tvPrice, tvSeparator, binding_vwCountry);
    }
    // Example: without tvNodeSource the message ends in id/tvNodeSource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
