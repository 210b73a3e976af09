/*
 * Gives typed access to the row_invoice_item_detail layout and its txtItemAmount, txtItemDesc,
 * txtItemQty and txtItemRate text views. inflate creates the tree and delegates to bind. bind
 * looks up the four children in order and returns an immutable holder, or throws
 * NullPointerException naming the first ID it could not find. The public fields are final, so a
 * holder always refers to the same views.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.fensaro.serviceprovider.R;

public final class RowInvoiceItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtItemAmount;

  @NonNull
  public final TextView txtItemDesc;

  @NonNull
  public final TextView txtItemQty;

  @NonNull
  public final TextView txtItemRate;

  /**
   * Private, so a holder exists only after bind has confirmed all four children.
   */
  private RowInvoiceItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtItemAmount, @NonNull TextView txtItemDesc, @NonNull TextView txtItemQty,
      @NonNull TextView txtItemRate) {
    this.rootView = rootView;
    this.txtItemAmount = txtItemAmount;
    this.txtItemDesc = txtItemDesc;
    this.txtItemQty = txtItemQty;
    this.txtItemRate = txtItemRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvoiceItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvoiceItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done explicitly below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_invoice_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has been
    // attached.
    return bind(root);
  }

  @NonNull
  public static RowInvoiceItemDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.txtItemAmount;
      TextView txtItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtItemAmount == null) {
        break missingId;
      }

      // Example: if txtItemAmount and txtItemDesc exist but txtItemQty is missing, id is
      // R.id.txtItemQty at the break. The exception names it, and txtItemRate is never tried.
      id = R.id.txtItemDesc;
      TextView txtItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtItemDesc == null) {
        break missingId;
      }

      id = R.id.txtItemQty;
      TextView txtItemQty = ViewBindings.findChildViewById(rootView, id);
      if (txtItemQty == null) {
        break missingId;
      }

      id = R.id.txtItemRate;
      TextView txtItemRate = ViewBindings.findChildViewById(rootView, id);
      if (txtItemRate == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new RowInvoiceItemDetailBinding((LinearLayout) rootView, txtItemAmount, txtItemDesc,
          txtItemQty, txtItemRate);
    }
    // Gives the full resource name, e.g. in.fensaro.serviceprovider:id/txtItemRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
