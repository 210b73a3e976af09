/*
 * Gives typed access to the row_invoice layout and its five text views: txtCustomer, txtDate,
 * txtInvoiceNumber, txtPaymentStatus and txtTotal. Both inflate overloads end in bind, which
 * checks the children in declaration order. bind then either builds the immutable holder or throws
 * NullPointerException naming the missing ID. An adapter or screen can also call bind directly on
 * a view it already inflated.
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

public final class RowInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCustomer;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtInvoiceNumber;

  @NonNull
  public final TextView txtPaymentStatus;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so a holder only exists once bind has found all five children.
   */
  private RowInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCustomer,
      @NonNull TextView txtDate, @NonNull TextView txtInvoiceNumber,
      @NonNull TextView txtPaymentStatus, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.txtCustomer = txtCustomer;
    this.txtDate = txtDate;
    this.txtInvoiceNumber = txtInvoiceNumber;
    this.txtPaymentStatus = txtPaymentStatus;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent, so no parent-specific layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment happens separately below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static RowInvoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.txtCustomer;
      TextView txtCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomer == null) {
        break missingId;
      }

      // Example: if txtCustomer is found but txtDate isn't, the break leaves id at R.id.txtDate.
      // The exception names txtDate, and the last three IDs are never tried.
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNumber;
      TextView txtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.txtPaymentStatus;
      TextView txtPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentStatus == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new RowInvoiceBinding((LinearLayout) rootView, txtCustomer, txtDate, txtInvoiceNumber,
          txtPaymentStatus, txtTotal);
    }
    // Gives the full resource name, e.g. in.fensaro.serviceprovider:id/txtTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
