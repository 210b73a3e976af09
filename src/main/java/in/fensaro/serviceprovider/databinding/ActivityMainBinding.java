/*
 * Binds the activity_main layout's two buttons, a switch, two LinearLayout tiles and three
 * TextViews to final fields of one object, so callers reach them without repeated lookups. inflate
 * builds the tree and hands its root to bind. bind checks the eight children in a fixed order and
 * either builds the object or throws, naming the first child missing. The object holds nothing but
 * references into that one tree.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.fensaro.serviceprovider.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; it is a ScrollView only because bind casts
   * it so.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnInbox;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final SwitchCompat switchOnline;

  /**
   * Found and cast as a LinearLayout rather than a button, so the layout must declare this id with
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout tileInvoice;

  @NonNull
  public final LinearLayout tileProfile;

  @NonNull
  public final TextView txtGreeting;

  @NonNull
  public final TextView txtLastGps;

  @NonNull
  public final TextView txtStatus;

  /**
   * Reached only through bind, after all eight children are found, so no field is ever null.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnInbox,
      @NonNull MaterialButton btnLogout, @NonNull SwitchCompat switchOnline,
      @NonNull LinearLayout tileInvoice, @NonNull LinearLayout tileProfile,
      @NonNull TextView txtGreeting, @NonNull TextView txtLastGps, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnInbox = btnInbox;
    this.btnLogout = btnLogout;
    this.switchOnline = switchOnline;
    this.tileInvoice = tileInvoice;
    this.tileProfile = tileProfile;
    this.txtGreeting = txtGreeting;
    this.txtLastGps = txtLastGps;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the root is returned; it is added by hand below when
    // asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order, so if both btnLogout and txtStatus were absent, only btnLogout
      // would be reported.
      id = R.id.btnInbox;
      MaterialButton btnInbox = ViewBindings.findChildViewById(rootView, id);
      if (btnInbox == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.switchOnline;
      // SwitchCompat and the platform Switch do not extend each other, so a platform Switch at
      // this id throws ClassCastException here.
      SwitchCompat switchOnline = ViewBindings.findChildViewById(rootView, id);
      if (switchOnline == null) {
        break missingId;
      }

      id = R.id.tileInvoice;
      LinearLayout tileInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tileInvoice == null) {
        break missingId;
      }

      id = R.id.tileProfile;
      LinearLayout tileProfile = ViewBindings.findChildViewById(rootView, id);
      if (tileProfile == null) {
        break missingId;
      }

      id = R.id.txtGreeting;
      TextView txtGreeting = ViewBindings.findChildViewById(rootView, id);
      if (txtGreeting == null) {
        break missingId;
      }

      id = R.id.txtLastGps;
      TextView txtLastGps = ViewBindings.findChildViewById(rootView, id);
      if (txtLastGps == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast then needs the root itself to
      // be a ScrollView.
      return new ActivityMainBinding((ScrollView) rootView, btnInbox, btnLogout, switchOnline,
          tileInvoice, tileProfile, txtGreeting, txtLastGps, txtStatus);
    }
    // The exception names the resource in full, for example one ending in id/txtLastGps when the
    // seven views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
