/*
 * Gives the activity_profile layout one object holding its four buttons, twenty-two text fields, a
 * progress bar, a switch and a text view, each found once by id. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up all twenty-nine children in one fixed order;
 * the first one absent stops it, and its id is reported. The object has no state apart from these
 * final references, all into the same tree under a ScrollView root.
 */
package in.fensaro.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.fensaro.serviceprovider.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; all twenty-nine child views below sit inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddGallery;

  @NonNull
  public final MaterialButton btnAddVideo;

  @NonNull
  public final MaterialButton btnEditServices;

  /**
   * Belongs to this layout only; the btnSave field in ActivityInvoiceSettingsBinding is a separate
   * field bound from a separate tree.
   */
  @NonNull
  public final MaterialButton btnSave;

  /**
   * The edt fields are typed EditText, so a subclass such as TextInputEditText in the layout still
   * passes the lookup in bind.
   */
  @NonNull
  public final EditText edtAbout;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtBio;

  @NonNull
  public final EditText edtBusiness;

  @NonNull
  public final EditText edtCertifications;

  @NonNull
  public final EditText edtCity;

  @NonNull
  public final EditText edtCoverUrl;

  /**
   * edtExperience and edtExperienceText are two distinct views with two distinct ids; each is
   * found separately.
   */
  @NonNull
  public final EditText edtExperience;

  @NonNull
  public final EditText edtExperienceText;

  @NonNull
  public final EditText edtGalleryUrl;

  @NonNull
  public final EditText edtHoursNote;

  @NonNull
  public final EditText edtLanguages;

  @NonNull
  public final EditText edtLogoUrl;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhotoUrl;

  @NonNull
  public final EditText edtPricing;

  @NonNull
  public final EditText edtRadius;

  @NonNull
  public final EditText edtSocial;

  @NonNull
  public final EditText edtVideoTitle;

  @NonNull
  public final EditText edtVideoUrl;

  @NonNull
  public final EditText edtVisitingCardUrl;

  @NonNull
  public final EditText edtWebsite;

  /**
   * A ProgressBar; a view of any other class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * An appcompat SwitchCompat, matched by class just like the buttons and text fields.
   */
  @NonNull
  public final SwitchCompat switchShowMobile;

  /**
   * A TextView, the last view bind checks before it builds the object.
   */
  @NonNull
  public final TextView txtServices;

  /**
   * Private, so bind is its only caller, and bind calls it only once every lookup has returned a
   * view; every field is therefore non-null.
   */
  private ActivityProfileBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddGallery, @NonNull MaterialButton btnAddVideo,
      @NonNull MaterialButton btnEditServices, @NonNull MaterialButton btnSave,
      @NonNull EditText edtAbout, @NonNull EditText edtAddress, @NonNull EditText edtBio,
      @NonNull EditText edtBusiness, @NonNull EditText edtCertifications, @NonNull EditText edtCity,
      @NonNull EditText edtCoverUrl, @NonNull EditText edtExperience,
      @NonNull EditText edtExperienceText, @NonNull EditText edtGalleryUrl,
      @NonNull EditText edtHoursNote, @NonNull EditText edtLanguages, @NonNull EditText edtLogoUrl,
      @NonNull EditText edtName, @NonNull EditText edtPhotoUrl, @NonNull EditText edtPricing,
      @NonNull EditText edtRadius, @NonNull EditText edtSocial, @NonNull EditText edtVideoTitle,
      @NonNull EditText edtVideoUrl, @NonNull EditText edtVisitingCardUrl,
      @NonNull EditText edtWebsite, @NonNull ProgressBar progress,
      @NonNull SwitchCompat switchShowMobile, @NonNull TextView txtServices) {
    // Each assignment copies the matching parameter; since most parameters share the EditText
    // type, the compiler would not notice two of them swapped.
    this.rootView = rootView;
    this.btnAddGallery = btnAddGallery;
    this.btnAddVideo = btnAddVideo;
    this.btnEditServices = btnEditServices;
    this.btnSave = btnSave;
    this.edtAbout = edtAbout;
    this.edtAddress = edtAddress;
    this.edtBio = edtBio;
    this.edtBusiness = edtBusiness;
    this.edtCertifications = edtCertifications;
    this.edtCity = edtCity;
    this.edtCoverUrl = edtCoverUrl;
    this.edtExperience = edtExperience;
    this.edtExperienceText = edtExperienceText;
    this.edtGalleryUrl = edtGalleryUrl;
    this.edtHoursNote = edtHoursNote;
    this.edtLanguages = edtLanguages;
    this.edtLogoUrl = edtLogoUrl;
    this.edtName = edtName;
    this.edtPhotoUrl = edtPhotoUrl;
    this.edtPricing = edtPricing;
    this.edtRadius = edtRadius;
    this.edtSocial = edtSocial;
    this.edtVideoTitle = edtVideoTitle;
    this.edtVideoUrl = edtVideoUrl;
    this.edtVisitingCardUrl = edtVisitingCardUrl;
    this.edtWebsite = edtWebsite;
    this.progress = progress;
    this.switchShowMobile = switchShowMobile;
    this.txtServices = txtServices;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with no parent and attachToParent false, so the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself is returned; the parent, if given, only
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups go from the buttons to the text fields to the last three views, so when several
      // are missing only the first in this order is reported.
      id = R.id.btnAddGallery;
      MaterialButton btnAddGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGallery == null) {
        break missingId;
      }

      id = R.id.btnAddVideo;
      MaterialButton btnAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.btnEditServices;
      MaterialButton btnEditServices = ViewBindings.findChildViewById(rootView, id);
      if (btnEditServices == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // From here twenty-two EditText lookups follow, each stopping the block on null with id
      // still set to the one just tried.
      id = R.id.edtAbout;
      EditText edtAbout = ViewBindings.findChildViewById(rootView, id);
      if (edtAbout == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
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

      id = R.id.edtCertifications;
      EditText edtCertifications = ViewBindings.findChildViewById(rootView, id);
      if (edtCertifications == null) {
        break missingId;
      }

      id = R.id.edtCity;
      EditText edtCity = ViewBindings.findChildViewById(rootView, id);
      if (edtCity == null) {
        break missingId;
      }

      id = R.id.edtCoverUrl;
      EditText edtCoverUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtCoverUrl == null) {
        break missingId;
      }

      id = R.id.edtExperience;
      EditText edtExperience = ViewBindings.findChildViewById(rootView, id);
      if (edtExperience == null) {
        break missingId;
      }

      // Checked straight after edtExperience; if both were missing, edtExperience would be the one
      // reported.
      id = R.id.edtExperienceText;
      EditText edtExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (edtExperienceText == null) {
        break missingId;
      }

      id = R.id.edtGalleryUrl;
      EditText edtGalleryUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtGalleryUrl == null) {
        break missingId;
      }

      id = R.id.edtHoursNote;
      EditText edtHoursNote = ViewBindings.findChildViewById(rootView, id);
      if (edtHoursNote == null) {
        break missingId;
      }

      id = R.id.edtLanguages;
      EditText edtLanguages = ViewBindings.findChildViewById(rootView, id);
      if (edtLanguages == null) {
        break missingId;
      }

      id = R.id.edtLogoUrl;
      EditText edtLogoUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtLogoUrl == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPhotoUrl;
      EditText edtPhotoUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtPhotoUrl == null) {
        break missingId;
      }

      id = R.id.edtPricing;
      EditText edtPricing = ViewBindings.findChildViewById(rootView, id);
      if (edtPricing == null) {
        break missingId;
      }

      id = R.id.edtRadius;
      EditText edtRadius = ViewBindings.findChildViewById(rootView, id);
      if (edtRadius == null) {
        break missingId;
      }

      id = R.id.edtSocial;
      EditText edtSocial = ViewBindings.findChildViewById(rootView, id);
      if (edtSocial == null) {
        break missingId;
      }

      id = R.id.edtVideoTitle;
      EditText edtVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtVideoTitle == null) {
        break missingId;
      }

      id = R.id.edtVideoUrl;
      EditText edtVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtVideoUrl == null) {
        break missingId;
      }

      id = R.id.edtVisitingCardUrl;
      EditText edtVisitingCardUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtVisitingCardUrl == null) {
        break missingId;
      }

      // Twenty-sixth of twenty-nine lookups; if only this view were absent, the twenty-five before
      // it would succeed and the message would name edtWebsite.
      id = R.id.edtWebsite;
      EditText edtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (edtWebsite == null) {
        break missingId;
      }

      // The remaining three views are of different classes, so each is cast to its own field type
      // here.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.switchShowMobile;
      SwitchCompat switchShowMobile = ViewBindings.findChildViewById(rootView, id);
      if (switchShowMobile == null) {
        break missingId;
      }

      // The last check; only once it passes does control reach the constructor call.
      id = R.id.txtServices;
      TextView txtServices = ViewBindings.findChildViewById(rootView, id);
      if (txtServices == null) {
        break missingId;
      }

      // The thirty arguments are positional and must keep the constructor's parameter order, since
      // two swapped EditText arguments would compile and bind the wrong fields.
      return new ActivityProfileBinding((ScrollView) rootView, btnAddGallery, btnAddVideo,
          btnEditServices, btnSave, edtAbout, edtAddress, edtBio, edtBusiness, edtCertifications,
          edtCity, edtCoverUrl, edtExperience, edtExperienceText, edtGalleryUrl, edtHoursNote,
          edtLanguages, edtLogoUrl, edtName, edtPhotoUrl, edtPricing, edtRadius, edtSocial,
          edtVideoTitle, edtVideoUrl, edtVisitingCardUrl, edtWebsite, progress, switchShowMobile,
          txtServices);
    }
    // Runs only after a break, with id holding the first missing view's id, and turns it into a
    // full resource name ending in, for example, id/txtServices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
