/*
 * Binds the activity_invoice_list layout: a FrameLayout root with a search field, a floating
 * action button, a progress bar, a RecyclerView, a SwipeRefreshLayout and a TextView. Inflating
 * goes through bind, which requires all six views by id and throws a NullPointerException naming
 * the first one that is absent. Otherwise it returns an instance whose final fields keep those
 * references.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import in.fensaro.serviceprovider.R;

public final class ActivityInvoiceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final FloatingActionButton fabCreate;

  @NonNull
  public final ProgressBar progress;

  /**
   * The binding sets no adapter or layout manager on recycler; it only stores the reference.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * swipe and recycler are separate required fields; whether recycler sits inside swipe is decided
   * by the layout, not here.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private, so bind builds the only instances, passing the six views in the alphabetical order of
   * their ids.
   */
  private ActivityInvoiceListBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText edtSearch, @NonNull FloatingActionButton fabCreate,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.fabCreate = fabCreate;
    this.progress = progress;
    this.recycler = recycler;
    this.swipe = swipe;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no LayoutParams from the inflater.
   */
  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root, not the parent; attaching then
    // happens by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Views are checked in alphabetical order of id name, so if fabCreate and txtEmpty are both
    // absent, id ends at R.id.fabCreate.
    missingId: {
      id = R.id.edtSearch;
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fabCreate;
      FloatingActionButton fabCreate = ViewBindings.findChildViewById(rootView, id);
      if (fabCreate == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the FrameLayout cast throws ClassCastException
      // if the bound root is another type.
      return new ActivityInvoiceListBinding((FrameLayout) rootView, edtSearch, fabCreate, progress,
          recycler, swipe, txtEmpty);
    }
    // The message names the missing view, e.g. "in.fensaro.serviceprovider:id/swipe".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException instead of a null result keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
