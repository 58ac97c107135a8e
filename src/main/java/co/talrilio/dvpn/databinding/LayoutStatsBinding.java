/*
 * Binds layout_stats, a LinearLayout showing bandwidth, download and upload, each with an icon and
 * two texts, nine children in all. inflate loads the layout and calls bind. bind looks up the nine
 * views in field-name order, all three icons first and then the six texts, and passes them by
 * position to the private constructor. A missing child stops bind with a NullPointerException
 * naming that id, and a root that is not a LinearLayout fails the cast with ClassCastException.
 */
package co.talrilio.dvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.talrilio.dvpn.R;

public final class LayoutStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageViews share one type, so only their names and positions in the constructor keep
   * bandwidth, download and upload apart.
   */
  @NonNull
  public final ImageView ivBandwidth;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivUpload;

  /**
   * The six TextViews come in pairs per metric: the bare name and its Label or SpeedLabel partner.
   * Because all six share a type, the pairing is kept only by the constructor's argument order.
   */
  @NonNull
  public final TextView tvBandwidth;

  @NonNull
  public final TextView tvBandwidthLabel;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadSpeedLabel;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadSpeedLabel;

  /**
   * All parameters after the root are ImageView or TextView, so swapping, for example, tvDownload
   * and tvUpload in the call from bind would compile and quietly show each value in the other's
   * place.
   */
  private LayoutStatsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBandwidth, @NonNull ImageView ivDownload, @NonNull ImageView ivUpload, @NonNull TextView tvBandwidth, @NonNull TextView tvBandwidthLabel, @NonNull TextView tvDownload, @NonNull TextView tvDownloadSpeedLabel, @NonNull TextView tvUpload, @NonNull TextView tvUploadSpeedLabel) {
    this.rootView = rootView;
    this.ivBandwidth = ivBandwidth;
    this.ivDownload = ivDownload;
    this.ivUpload = ivUpload;
    this.tvBandwidth = tvBandwidth;
    this.tvBandwidthLabel = tvBandwidthLabel;
    this.tvDownload = tvDownload;
    this.tvDownloadSpeedLabel = tvDownloadSpeedLabel;
    this.tvUpload = tvUpload;
    this.tvUploadSpeedLabel = tvUploadSpeedLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first failure. If both ivUpload and tvBandwidth are absent, ivUpload
      // is checked third and tvBandwidth fourth, so the error names ivUpload.
      id = R.id.ivBandwidth;
      ImageView ivBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (ivBandwidth == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.tvBandwidth;
      TextView tvBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (tvBandwidth == null) {
        break missingId;
      }

      id = R.id.tvBandwidthLabel;
      TextView tvBandwidthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBandwidthLabel == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadSpeedLabel;
      TextView tvDownloadSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tvUploadSpeedLabel;
      TextView tvUploadSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeedLabel == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; the root cast
      // fixes the root type to LinearLayout.
      return new LayoutStatsBinding((LinearLayout) rootView, ivBandwidth, ivDownload, ivUpload, tvBandwidth, tvBandwidthLabel, tvDownload, tvDownloadSpeedLabel, tvUpload, tvUploadSpeedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
