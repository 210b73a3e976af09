/*
 * Gives typed access to the views of the activity_invoice_detail layout: 22 required descendants
 * plus a FrameLayout root. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks each view up by id in a fixed order and builds an instance only once every lookup has
 * returned a view. The first absent id stops the lookup and is reported in a NullPointerException,
 * so a caller either gets a fully populated object or none. The fields are final and set once, so
 * an instance stays tied to the one view tree it was built from.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.fensaro.serviceprovider.R;

public final class ActivityInvoiceDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same object bind received,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four buttons are only held here; the binding attaches no listeners to them.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnMarkPaid;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * itemRows is the only ViewGroup among the child fields, so it is the one place where callers
   * can add or remove child views.
   */
  @NonNull
  public final LinearLayout itemRows;

  @NonNull
  public final ProgressBar progress;

  /**
   * The 16 TextView fields run from txtBillTo to txtVendorContact in alphabetical order, the same
   * order bind checks them in.
   */
  @NonNull
  public final TextView txtBillTo;

  @NonNull
  public final TextView txtCgst;

  @NonNull
  public final TextView txtContactHelp;

  @NonNull
  public final TextView txtDateValue;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDueValue;

  @NonNull
  public final TextView txtGrandTotal;

  @NonNull
  public final TextView txtIgst;

  @NonNull
  public final TextView txtInvoiceNumber;

  @NonNull
  public final TextView txtNotes;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtSgst;

  @NonNull
  public final TextView txtStatusValue;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtVendorCompany;

  @NonNull
  public final TextView txtVendorContact;

  /**
   * Private, so bind is the only way to build an instance; bind passes the arguments in field
   * order, and only after each one has been checked for null.
   */
  private ActivityInvoiceDetailBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnEdit,
      @NonNull MaterialButton btnMarkPaid, @NonNull MaterialButton btnShare,
      @NonNull LinearLayout itemRows, @NonNull ProgressBar progress, @NonNull TextView txtBillTo,
      @NonNull TextView txtCgst, @NonNull TextView txtContactHelp, @NonNull TextView txtDateValue,
      @NonNull TextView txtDiscount, @NonNull TextView txtDueValue, @NonNull TextView txtGrandTotal,
      @NonNull TextView txtIgst, @NonNull TextView txtInvoiceNumber, @NonNull TextView txtNotes,
      @NonNull TextView txtOther, @NonNull TextView txtSgst, @NonNull TextView txtStatusValue,
      @NonNull TextView txtSubtotal, @NonNull TextView txtVendorCompany,
      @NonNull TextView txtVendorContact) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnMarkPaid = btnMarkPaid;
    this.btnShare = btnShare;
    this.itemRows = itemRows;
    this.progress = progress;
    this.txtBillTo = txtBillTo;
    this.txtCgst = txtCgst;
    this.txtContactHelp = txtContactHelp;
    this.txtDateValue = txtDateValue;
    this.txtDiscount = txtDiscount;
    this.txtDueValue = txtDueValue;
    this.txtGrandTotal = txtGrandTotal;
    this.txtIgst = txtIgst;
    this.txtInvoiceNumber = txtInvoiceNumber;
    this.txtNotes = txtNotes;
    this.txtOther = txtOther;
    this.txtSgst = txtSgst;
    this.txtStatusValue = txtStatusValue;
    this.txtSubtotal = txtSubtotal;
    this.txtVendorCompany = txtVendorCompany;
    this.txtVendorContact = txtVendorContact;
  }

  /**
   * Returns the view given to bind; when the binding comes from inflate, that is the layout's own
   * root, not the parent passed in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root, so the root's layout_
   * attributes from the XML are not applied until some later container assigns its own.
   */
  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching below means bind receives the layout root;
    // passing true instead would make inflate return the parent, and the cast in bind would then
    // apply to the parent.
    View root = inflater.inflate(R.layout.activity_invoice_detail, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, not rootView itself, and requires rootView to be a
   * FrameLayout, or the cast at the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivityInvoiceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent only the first is named: if
      // btnEdit and txtNotes are both missing, id holds R.id.btnEdit when the block is left.
      id = R.id.btnCancel;
      // findChildViewById is generic, so its result is cast to MaterialButton at this assignment;
      // a view with this id but of another class throws ClassCastException instead of yielding
      // null.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMarkPaid;
      MaterialButton btnMarkPaid = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkPaid == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.itemRows;
      LinearLayout itemRows = ViewBindings.findChildViewById(rootView, id);
      if (itemRows == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txtBillTo;
      TextView txtBillTo = ViewBindings.findChildViewById(rootView, id);
      if (txtBillTo == null) {
        break missingId;
      }

      id = R.id.txtCgst;
      TextView txtCgst = ViewBindings.findChildViewById(rootView, id);
      if (txtCgst == null) {
        break missingId;
      }

      id = R.id.txtContactHelp;
      TextView txtContactHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtContactHelp == null) {
        break missingId;
      }

      id = R.id.txtDateValue;
      TextView txtDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDateValue == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtDueValue;
      TextView txtDueValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDueValue == null) {
        break missingId;
      }

      id = R.id.txtGrandTotal;
      TextView txtGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtGrandTotal == null) {
        break missingId;
      }

      id = R.id.txtIgst;
      TextView txtIgst = ViewBindings.findChildViewById(rootView, id);
      if (txtIgst == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNumber;
      TextView txtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.txtNotes;
      TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txtOther;
      TextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txtSgst;
      TextView txtSgst = ViewBindings.findChildViewById(rootView, id);
      if (txtSgst == null) {
        break missingId;
      }

      id = R.id.txtStatusValue;
      TextView txtStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusValue == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtVendorCompany;
      TextView txtVendorCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtVendorCompany == null) {
        break missingId;
      }

      id = R.id.txtVendorContact;
      TextView txtVendorContact = ViewBindings.findChildViewById(rootView, id);
      if (txtVendorContact == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded, which is what backs the @NonNull on every
      // field.
      return new ActivityInvoiceDetailBinding((FrameLayout) rootView, btnCancel, btnEdit,
          btnMarkPaid, btnShare, itemRows, progress, txtBillTo, txtCgst, txtContactHelp,
          txtDateValue, txtDiscount, txtDueValue, txtGrandTotal, txtIgst, txtInvoiceNumber, txtNotes,
          txtOther, txtSgst, txtStatusValue, txtSubtotal, txtVendorCompany, txtVendorContact);
    }
    // id always holds a real R.id value here, so the message names it, e.g.
    // "in.fensaro.serviceprovider:id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
