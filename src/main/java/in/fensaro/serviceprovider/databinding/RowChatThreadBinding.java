/*
 * Binds the row_chat_thread layout to an immutable holder of typed references to its txtTitle,
 * txtSubtitle and txtMeta text views. inflate creates the tree and delegates to bind. bind checks
 * each required child in turn and either returns the holder or throws, naming the first child it
 * could not find.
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

public final class RowChatThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMeta;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes through bind, which has already checked that each child
   * exists.
   */
  private RowChatThreadBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMeta,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtMeta = txtMeta;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: the root is inflated without a parent, so it gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its LayoutParams be generated, and
    // addView then attaches the root exactly once when asked. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.row_chat_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatThreadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the last ID tried names the missing view.
    int id;
    missingId: {
      // Lookups run in the order txtMeta, txtSubtitle, txtTitle, and the first one that is missing
      // ends the search.
      id = R.id.txtMeta;
      TextView txtMeta = ViewBindings.findChildViewById(rootView, id);
      if (txtMeta == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new RowChatThreadBinding((LinearLayout) rootView, txtMeta, txtSubtitle, txtTitle);
    }
    // Gives the full resource name, e.g. in.fensaro.serviceprovider:id/txtMeta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
