/*
 * Binds the activity_register layout's register button, six text fields, a progress bar, a spinner
 * and a text view to final fields of one object. Either inflate overload builds the tree and hands
 * its root to bind. bind finds the ten children by id in a fixed order and builds the object only
 * if all of them are present; otherwise it throws, naming the first one missing. The fields keep
 * references into that one tree and are never reassigned.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.fensaro.serviceprovider.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final EditText edtBio;

  @NonNull
  public final EditText edtBusiness;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final ProgressBar progress;

  /**
   * A Spinner, found and cast like the other views; the layout must use Spinner or a subclass
   * under this id.
   */
  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView txtLogin;

  /**
   * Private and called only from bind after all ten lookups succeed, so every field may be marked
   * non-null.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegister, @NonNull EditText edtBio, @NonNull EditText edtBusiness,
      @NonNull EditText edtCity, @NonNull EditText edtMobile, @NonNull EditText edtName,
      @NonNull EditText edtPassword, @NonNull ProgressBar progress,
      @NonNull Spinner spinnerCategory, @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.edtBio = edtBio;
    this.edtBusiness = edtBusiness;
    this.edtCity = edtCity;
    this.edtMobile = edtMobile;
    this.edtName = edtName;
    this.edtPassword = edtPassword;
    this.progress = progress;
    this.spinnerCategory = spinnerCategory;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; a given parent only
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Adds the root by hand when asked; parent must then be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups follow field order; if both edtMobile and txtLogin were missing, edtMobile would
      // be the one reported.
      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edtBio;
      EditText edtBio = ViewBindings.findChildViewById(rootView, id);
      if (edtBio == null) {
        break missingId;
      }

      id = R.id.edtBusiness;
      EditText edtBusiness = ViewBindings.findChildViewById(rootView, id);
      if (edtBusiness == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      // Assigning to a Spinner casts the found view, so another view class under this id throws
      // ClassCastException rather than giving null.
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast then needs the root itself to be a
      // ScrollView.
      return new ActivityRegisterBinding((ScrollView) rootView, btnRegister, edtBio, edtBusiness,
          edtCity, edtMobile, edtName, edtPassword, progress, spinnerCategory, txtLogin);
    }
    // Runs only after a break, and names the missing view in full, for example a name ending in
    // id/edtPassword when the six views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
