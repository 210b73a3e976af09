/*
 * Wraps the inflated activity_invoice_settings layout in one object whose fields point straight at
 * its save button and eight text inputs. Either inflate overload builds the view tree and passes
 * its root to bind, which finds each required child by id once and stops at the first one that is
 * absent. bind can also be called alone on a tree inflated elsewhere. The fields never change
 * after construction, so every reference stays tied to that single tree.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.fensaro.serviceprovider.R;

public final class ActivityInvoiceSettingsBinding implements ViewBinding {
  /**
   * The ScrollView the layout inflates to; every view held by the public fields below lies inside
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText edtAddress;

  @NonNull
  public final TextInputEditText edtBusiness;

  @NonNull
  public final TextInputEditText edtCity;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFooter;

  @NonNull
  public final TextInputEditText edtGstin;

  @NonNull
  public final TextInputEditText edtLogo;

  @NonNull
  public final TextInputEditText edtMobile;

  private ActivityInvoiceSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText edtAddress,
      @NonNull TextInputEditText edtBusiness, @NonNull TextInputEditText edtCity,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtFooter,
      @NonNull TextInputEditText edtGstin, @NonNull TextInputEditText edtLogo,
      @NonNull TextInputEditText edtMobile) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtAddress = edtAddress;
    this.edtBusiness = edtBusiness;
    this.edtCity = edtCity;
    this.edtEmail = edtEmail;
    this.edtFooter = edtFooter;
    this.edtGstin = edtGstin;
    this.edtLogo = edtLogo;
    this.edtMobile = edtMobile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent LayoutParams are applied to the root, and the tree stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the root itself and not the parent; the
    // parent is still passed so the root gets LayoutParams that suit it.
    View root = inflater.inflate(R.layout.activity_invoice_settings, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnSave;
      // The result is assigned to a MaterialButton, so a view of another class under this id
      // throws ClassCastException instead of giving null.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      TextInputEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtBusiness;
      TextInputEditText edtBusiness = ViewBindings.findChildViewById(rootView, id);
      if (edtBusiness == null) {
        break missingId;
      }

      id = R.id.edtCity;
      TextInputEditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFooter;
      TextInputEditText edtFooter = ViewBindings.findChildViewById(rootView, id);
      if (edtFooter == null) {
        break missingId;
      }

      id = R.id.edtGstin;
      TextInputEditText edtGstin = ViewBindings.findChildViewById(rootView, id);
      if (edtGstin == null) {
        break missingId;
      }

      id = R.id.edtLogo;
      TextInputEditText edtLogo = ViewBindings.findChildViewById(rootView, id);
      if (edtLogo == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      TextInputEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root class throws ClassCastException here, even
      // after all nine lookups pass.
      return new ActivityInvoiceSettingsBinding((ScrollView) rootView, btnSave, edtAddress,
          edtBusiness, edtCity, edtEmail, edtFooter, edtGstin, edtLogo, edtMobile);
    }
    // Turns the id of the first missing view into its full resource name, for example one ending
    // in id/edtLogo when btnSave through edtGstin were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
