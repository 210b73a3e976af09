/*
 * Maps the activity_invoice_edit layout, whose root is a ScrollView, onto 22 typed fields: three
 * buttons, 16 text inputs, a LinearLayout, a Spinner and a TextView. The inflate overloads produce
 * the view tree, and bind turns it into an instance. bind walks the ids one by one and constructs
 * nothing while any of them is absent, naming the first gap in a NullPointerException. Every
 * reference is final and fixed at construction, so the binding does not follow later changes to
 * the tree, such as a view replaced under the same id.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.fensaro.serviceprovider.R;

public final class ActivityInvoiceEditBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ScrollView; bind casts the view it receives to
   * that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * btnAddItem, btnLookupCustomer and btnSave are plain references; this class sets no click
   * handling on them.
   */
  @NonNull
  public final MaterialButton btnAddItem;

  @NonNull
  public final MaterialButton btnLookupCustomer;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * The 16 edt fields are TextInputEditText, a subclass of EditText, so their text is read and set
   * with the ordinary EditText methods; the binding fills none of them.
   */
  @NonNull
  public final TextInputEditText edtCgst;

  @NonNull
  public final TextInputEditText edtCustomerAddress;

  @NonNull
  public final TextInputEditText edtCustomerEmail;

  @NonNull
  public final TextInputEditText edtCustomerGstin;

  @NonNull
  public final TextInputEditText edtCustomerMobile;

  @NonNull
  public final TextInputEditText edtCustomerName;

  @NonNull
  public final TextInputEditText edtDiscountAmount;

  @NonNull
  public final TextInputEditText edtDueDate;

  @NonNull
  public final TextInputEditText edtIgst;

  @NonNull
  public final TextInputEditText edtInvoiceDate;

  @NonNull
  public final TextInputEditText edtItemName;

  @NonNull
  public final TextInputEditText edtNotes;

  @NonNull
  public final TextInputEditText edtOtherCharges;

  @NonNull
  public final TextInputEditText edtQty;

  @NonNull
  public final TextInputEditText edtRate;

  @NonNull
  public final TextInputEditText edtSgst;

  /**
   * itemList is a LinearLayout, the one container among the fields, so callers can add or remove
   * child views in it.
   */
  @NonNull
  public final LinearLayout itemList;

  /**
   * The binding sets no adapter or selection on the Spinner; it only holds the reference.
   */
  @NonNull
  public final Spinner spinnerPayment;

  @NonNull
  public final TextView txtCustomerLink;

  /**
   * Only bind calls this private constructor, and only after every argument was found; the
   * parameters follow the alphabetical order of the id names.
   */
  private ActivityInvoiceEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddItem, @NonNull MaterialButton btnLookupCustomer,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText edtCgst,
      @NonNull TextInputEditText edtCustomerAddress, @NonNull TextInputEditText edtCustomerEmail,
      @NonNull TextInputEditText edtCustomerGstin, @NonNull TextInputEditText edtCustomerMobile,
      @NonNull TextInputEditText edtCustomerName, @NonNull TextInputEditText edtDiscountAmount,
      @NonNull TextInputEditText edtDueDate, @NonNull TextInputEditText edtIgst,
      @NonNull TextInputEditText edtInvoiceDate, @NonNull TextInputEditText edtItemName,
      @NonNull TextInputEditText edtNotes, @NonNull TextInputEditText edtOtherCharges,
      @NonNull TextInputEditText edtQty, @NonNull TextInputEditText edtRate,
      @NonNull TextInputEditText edtSgst, @NonNull LinearLayout itemList,
      @NonNull Spinner spinnerPayment, @NonNull TextView txtCustomerLink) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.btnLookupCustomer = btnLookupCustomer;
    this.btnSave = btnSave;
    this.edtCgst = edtCgst;
    this.edtCustomerAddress = edtCustomerAddress;
    this.edtCustomerEmail = edtCustomerEmail;
    this.edtCustomerGstin = edtCustomerGstin;
    this.edtCustomerMobile = edtCustomerMobile;
    this.edtCustomerName = edtCustomerName;
    this.edtDiscountAmount = edtDiscountAmount;
    this.edtDueDate = edtDueDate;
    this.edtIgst = edtIgst;
    this.edtInvoiceDate = edtInvoiceDate;
    this.edtItemName = edtItemName;
    this.edtNotes = edtNotes;
    this.edtOtherCharges = edtOtherCharges;
    this.edtQty = edtQty;
    this.edtRate = edtRate;
    this.edtSgst = edtSgst;
    this.itemList = itemList;
    this.spinnerPayment = spinnerPayment;
    this.txtCustomerLink = txtCustomerLink;
  }

  /**
   * Returns the ScrollView that bind received, the top of the tree that every field lives under.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent: the root then gets no LayoutParams from
   * the inflater, and its XML layout_ attributes go unused.
   */
  @NonNull
  public static ActivityInvoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only guides LayoutParams here and is not attached by the inflater.
    // The returned view is therefore the layout root, which is what bind expects to cast to
    // ScrollView.
    View root = inflater.inflate(R.layout.activity_invoice_edit, parent, false);
    // Attaching happens only when asked; a null parent with attachToParent true fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Either branch passes the same root to bind, whether it was attached or not.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a ScrollView with all 22 ids below
   * it; the lookups do not match rootView itself.
   */
  @NonNull
  public static ActivityInvoiceEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order here decides which id is reported: with both edtQty and spinnerPayment missing,
      // the block is left at edtQty and id holds R.id.edtQty.
      id = R.id.btnAddItem;
      // The generic lookup casts at this assignment, so a view with this id whose class is not
      // MaterialButton throws ClassCastException rather than counting as missing.
      MaterialButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnLookupCustomer;
      MaterialButton btnLookupCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnLookupCustomer == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtCgst;
      TextInputEditText edtCgst = ViewBindings.findChildViewById(rootView, id);
      if (edtCgst == null) {
        break missingId;
      }

      id = R.id.edtCustomerAddress;
      TextInputEditText edtCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerAddress == null) {
        break missingId;
      }

      id = R.id.edtCustomerEmail;
      TextInputEditText edtCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerEmail == null) {
        break missingId;
      }

      id = R.id.edtCustomerGstin;
      TextInputEditText edtCustomerGstin = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerGstin == null) {
        break missingId;
      }

      id = R.id.edtCustomerMobile;
      TextInputEditText edtCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerMobile == null) {
        break missingId;
      }

      id = R.id.edtCustomerName;
      TextInputEditText edtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (edtCustomerName == null) {
        break missingId;
      }

      id = R.id.edtDiscountAmount;
      TextInputEditText edtDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscountAmount == null) {
        break missingId;
      }

      id = R.id.edtDueDate;
      TextInputEditText edtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (edtDueDate == null) {
        break missingId;
      }

      id = R.id.edtIgst;
      TextInputEditText edtIgst = ViewBindings.findChildViewById(rootView, id);
      if (edtIgst == null) {
        break missingId;
      }

      id = R.id.edtInvoiceDate;
      TextInputEditText edtInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceDate == null) {
        break missingId;
      }

      id = R.id.edtItemName;
      TextInputEditText edtItemName = ViewBindings.findChildViewById(rootView, id);
      if (edtItemName == null) {
        break missingId;
      }

      id = R.id.edtNotes;
      TextInputEditText edtNotes = ViewBindings.findChildViewById(rootView, id);
      if (edtNotes == null) {
        break missingId;
      }

      id = R.id.edtOtherCharges;
      TextInputEditText edtOtherCharges = ViewBindings.findChildViewById(rootView, id);
      if (edtOtherCharges == null) {
        break missingId;
      }

      id = R.id.edtQty;
      TextInputEditText edtQty = ViewBindings.findChildViewById(rootView, id);
      if (edtQty == null) {
        break missingId;
      }

      id = R.id.edtRate;
      TextInputEditText edtRate = ViewBindings.findChildViewById(rootView, id);
      if (edtRate == null) {
        break missingId;
      }

      id = R.id.edtSgst;
      TextInputEditText edtSgst = ViewBindings.findChildViewById(rootView, id);
      if (edtSgst == null) {
        break missingId;
      }

      id = R.id.itemList;
      LinearLayout itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.spinnerPayment;
      Spinner spinnerPayment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPayment == null) {
        break missingId;
      }

      id = R.id.txtCustomerLink;
      TextView txtCustomerLink = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomerLink == null) {
        break missingId;
      }

      // All 22 lookups have passed at this point, and the cast of rootView is the last check: a
      // root that is not a ScrollView fails here with ClassCastException.
      return new ActivityInvoiceEditBinding((ScrollView) rootView, btnAddItem, btnLookupCustomer,
          btnSave, edtCgst, edtCustomerAddress, edtCustomerEmail, edtCustomerGstin, edtCustomerMobile,
          edtCustomerName, edtDiscountAmount, edtDueDate, edtIgst, edtInvoiceDate, edtItemName,
          edtNotes, edtOtherCharges, edtQty, edtRate, edtSgst, itemList, spinnerPayment,
          txtCustomerLink);
    }
    // The value of id is always a declared R.id here, so the name resolves, e.g.
    // "in.fensaro.serviceprovider:id/edtQty".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName runs only on this failure path, so a successful bind does no resource-name
    // lookup, and bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
