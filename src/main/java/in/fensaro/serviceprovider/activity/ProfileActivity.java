/*
 * Lets a service provider view and edit their profile: the form is prefilled from the local
 * session, then replaced by the server copy when the profile request returns, and Save sends every
 * field back in one update call. The category list and the provider's chosen service keys arrive
 * on separate asynchronous requests. selectedKeys holds the committed choice, and
 * syncCategorySelection copies it onto each category's selected flag, so the two requests may
 * finish in either order. Service changes, gallery items and videos are each sent by their own
 * button as a separate request, reported only through toasts. When the server can't be reached,
 * categories fall back to a built-in list, and name, business, bio, address and city are still
 * written to the session on save.
 */
package in.fensaro.serviceprovider.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.CategoriesResponse;
import in.fensaro.serviceprovider.model.ProviderProfileResponse;
import in.fensaro.serviceprovider.model.SimpleStatusResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no state beyond its views and the two collections below; the provider id and API token for
 * every request are read from ProviderSession each time a call is built.
 */
public class ProfileActivity extends AppCompatActivity {

    private ProgressBar progress;
    private EditText edtName;
    private EditText edtBusiness;
    private EditText edtAbout;
    private EditText edtBio;
    private EditText edtAddress;
    private EditText edtCity;
    private EditText edtExperience;
    private EditText edtExperienceText;
    private EditText edtLanguages;
    private EditText edtPricing;
    private EditText edtCertifications;
    private EditText edtWebsite;
    private EditText edtSocial;
    private EditText edtRadius;
    private EditText edtHoursNote;
    private EditText edtPhotoUrl;
    private EditText edtCoverUrl;
    private EditText edtLogoUrl;
    private EditText edtVisitingCardUrl;
    private EditText edtGalleryUrl;
    private EditText edtVideoUrl;
    private EditText edtVideoTitle;
    private SwitchCompat switchShowMobile;
    private TextView txtServices;
    private MaterialButton btnSave;

    /**
     * Categories offered in the services dialog, filled from the server or from the built-in
     * fallback list. Each entry's selected flag is scratch state for the dialog and is overwritten
     * from selectedKeys by syncCategorySelection.
     */
    private final List<CategoriesResponse.Category> categories = new ArrayList<>();
    /**
     * The committed set of chosen category keys: replaced from the server's service list in
     * bindProfile and from the dialog's ticks when OK is pressed, and sent by saveServices.
     * Because it is a set, a key listed twice collapses to one.
     */
    private final Set<String> selectedKeys = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.profile_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progress = findViewById(R.id.progress);
        edtName = findViewById(R.id.edtName);
        edtBusiness = findViewById(R.id.edtBusiness);
        edtAbout = findViewById(R.id.edtAbout);
        edtBio = findViewById(R.id.edtBio);
        edtAddress = findViewById(R.id.edtAddress);
        edtCity = findViewById(R.id.edtCity);
        edtExperience = findViewById(R.id.edtExperience);
        edtExperienceText = findViewById(R.id.edtExperienceText);
        edtLanguages = findViewById(R.id.edtLanguages);
        edtPricing = findViewById(R.id.edtPricing);
        edtCertifications = findViewById(R.id.edtCertifications);
        edtWebsite = findViewById(R.id.edtWebsite);
        edtSocial = findViewById(R.id.edtSocial);
        edtRadius = findViewById(R.id.edtRadius);
        edtHoursNote = findViewById(R.id.edtHoursNote);
        edtPhotoUrl = findViewById(R.id.edtPhotoUrl);
        edtCoverUrl = findViewById(R.id.edtCoverUrl);
        edtLogoUrl = findViewById(R.id.edtLogoUrl);
        edtVisitingCardUrl = findViewById(R.id.edtVisitingCardUrl);
        edtGalleryUrl = findViewById(R.id.edtGalleryUrl);
        edtVideoUrl = findViewById(R.id.edtVideoUrl);
        edtVideoTitle = findViewById(R.id.edtVideoTitle);
        switchShowMobile = findViewById(R.id.switchShowMobile);
        txtServices = findViewById(R.id.txtServices);
        btnSave = findViewById(R.id.btnSave);

        findViewById(R.id.btnEditServices).setOnClickListener(v -> showServicePicker());
        findViewById(R.id.btnAddGallery).setOnClickListener(v -> addGallery());
        findViewById(R.id.btnAddVideo).setOnClickListener(v -> addVideo());
        btnSave.setOnClickListener(v -> saveProfile());

        // These five values are cached locally, so the form shows something before the profile
        // request returns; bindProfile overwrites them, and saveProfile writes them back to the
        // session.
        ProviderSession session = ProviderSession.get(this);
        edtName.setText(session.getFullName());
        edtBusiness.setText(session.getBusinessName());
        edtBio.setText(session.getBio());
        edtAddress.setText(session.getAddress());
        edtCity.setText(session.getCity());

        // The two loads run concurrently and may complete in either order. Each success path calls
        // syncCategorySelection, so whichever finishes second brings the category flags in line
        // with selectedKeys.
        loadCategories();
        loadProfile();
    }

    /**
     * Shows the spinner and disables Save while a profile load or save is in flight. Callers that
     * want Save to stay off afterwards, as the failed-load paths do, must disable it again after
     * calling this with false.
     */
    private void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSave.setEnabled(!loading);
    }

    private void loadCategories() {
        // The empty argument is passed as is to the category endpoint.
        RetroInstance.api().fsCategories("").enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                // Cleared first, so a repeat call such as the retry from showServicePicker
                // replaces the list instead of appending duplicates. A response that fails or
                // reports no success leaves the list empty, which triggers the fallback below.
                categories.clear();
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().isSuccess()) {
                    categories.addAll(response.body().getCategories());
                }
                if (categories.isEmpty()) {
                    addFallbackCategories();
                }
                syncCategorySelection();
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                // Keeps any list already loaded and supplies the fallback only when nothing is
                // there. No sync runs here, but showServicePicker syncs before it builds the
                // dialog.
                if (categories.isEmpty()) {
                    addFallbackCategories();
                }
            }
        });
    }

    /**
     * Built-in list of thirteen categories, used when the server returns none or can't be reached.
     * syncCategorySelection compares keys by plain string equality, so a profile service shows as
     * ticked only if its key equals one of these.
     */
    private void addFallbackCategories() {
        categories.add(new CategoriesResponse.Category("plumber", "Plumber", ""));
        categories.add(new CategoriesResponse.Category("electrician", "Electrician", ""));
        categories.add(new CategoriesResponse.Category("welder", "Welder", ""));
        categories.add(new CategoriesResponse.Category("carpenter", "Carpenter", ""));
        categories.add(new CategoriesResponse.Category("painter", "Painter", ""));
        categories.add(new CategoriesResponse.Category("mechanic", "Mechanic", ""));
        categories.add(new CategoriesResponse.Category("ac_repair", "AC / Refrigerator Repair", ""));
        categories.add(new CategoriesResponse.Category("cleaning", "Cleaning", ""));
        categories.add(new CategoriesResponse.Category("driver", "Driver", ""));
        categories.add(new CategoriesResponse.Category("beauty", "Beauty / Salon", ""));
        categories.add(new CategoriesResponse.Category("tutor", "Tutor", ""));
        categories.add(new CategoriesResponse.Category("newspaper", "Newspaper", ""));
        categories.add(new CategoriesResponse.Category("milkman", "Milk Delivery", ""));
    }

    private void loadProfile() {
        ProviderSession session = ProviderSession.get(this);
        // Save stays disabled unless this request succeeds, so a save cannot go out from a form that
        // still holds only the five session-prefilled fields.
        setLoading(true);
        RetroInstance.api()
                .profileGet(session.getProviderId(), session.getApiToken())
                .enqueue(new Callback<ProviderProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProviderProfileResponse> call,
                                           Response<ProviderProfileResponse> response) {
                        setLoading(false);
                        ProviderProfileResponse body = response.body();
                        // Any of four conditions counts as failure: an HTTP error, no body, a
                        // false success flag, or no provider object. The toast prefers the
                        // server's message and falls back to the local-only notice when the body
                        // is missing or its message is empty.
                        if (!response.isSuccessful() || body == null || !body.isSuccess()
                                || body.getProvider() == null) {
                            btnSave.setEnabled(false);
                            Toast.makeText(ProfileActivity.this,
                                    body != null && !body.getMessage().isEmpty()
                                            ? body.getMessage()
                                            : getString(R.string.profile_load_local_only),
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        bindProfile(body);
                    }

                    @Override
                    public void onFailure(Call<ProviderProfileResponse> call, Throwable t) {
                        setLoading(false);
                        btnSave.setEnabled(false);
                        Toast.makeText(ProfileActivity.this,
                                getString(R.string.profile_load_local_only),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Copies every server value into the form, replacing the session prefill from onCreate. The
     * gallery and video inputs are left alone because they only collect new items to add.
     */
    private void bindProfile(ProviderProfileResponse body) {
        ProviderProfileResponse.Provider p = body.getProvider();
        edtName.setText(p.getFullName());
        edtBusiness.setText(p.getBusinessName());
        edtAbout.setText(p.getAboutText());
        edtBio.setText(p.getBio());
        edtAddress.setText(p.getAddressLine());
        edtCity.setText(p.getCity());
        edtExperience.setText(p.getExperienceYears());
        edtExperienceText.setText(p.getExperienceText());
        edtLanguages.setText(p.getLanguages());
        edtPricing.setText(p.getPricingInfo());
        edtCertifications.setText(p.getCertifications());
        edtWebsite.setText(p.getWebsiteUrl());
        edtSocial.setText(p.getSocialLinks());
        edtRadius.setText(p.getServiceRadiusKm());
        edtHoursNote.setText(p.getWorkingHoursNote());
        edtPhotoUrl.setText(p.getPhotoUrl());
        edtCoverUrl.setText(p.getCoverPhotoUrl());
        edtLogoUrl.setText(p.getLogoUrl());
        edtVisitingCardUrl.setText(p.getVisitingCardUrl());
        switchShowMobile.setChecked(p.isShowMobile());

        // Rebuilds the committed selection from the server's services. Example: items with keys
        // plumber and an empty key give selectedKeys {plumber}, while the text shows both labels
        // as two bullet lines. An item with no key is listed but can't be ticked in the dialog.
        selectedKeys.clear();
        StringBuilder svc = new StringBuilder();
        for (ProviderProfileResponse.ServiceItem s : body.getServices()) {
            String key = s.getCategoryKeySafe();
            if (!key.isEmpty()) {
                selectedKeys.add(key);
            }
            if (svc.length() > 0) {
                svc.append('\n');
            }
            svc.append("• ").append(s.getLabel());
        }
        // An empty service list shows the tap-to-select hint instead of a blank view.
        txtServices.setText(svc.length() == 0
                ? getString(R.string.services_tap_to_select)
                : svc.toString());
        syncCategorySelection();
    }

    /**
     * Marks each category as selected exactly when its key is in selectedKeys. Categories whose
     * key is absent are unticked, which clears stale ticks left by a cancelled dialog.
     */
    private void syncCategorySelection() {
        for (CategoriesResponse.Category c : categories) {
            c.selected = selectedKeys.contains(c.getCategoryKey());
        }
    }

    private void showServicePicker() {
        // With no categories yet the dialog would be empty, so this shows the category error and
        // starts another category load instead.
        if (categories.isEmpty()) {
            Toast.makeText(this, R.string.error_category, Toast.LENGTH_SHORT).show();
            loadCategories();
            return;
        }
        // Needed because ticking inside a cancelled dialog still changed the selected flags;
        // resyncing makes the dialog open on the committed choice.
        syncCategorySelection();
        String[] labels = new String[categories.size()];
        boolean[] checked = new boolean[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            labels[i] = categories.get(i).toString();
            checked[i] = categories.get(i).selected;
        }
        // Each tick writes straight to the category's selected flag. selectedKeys changes only
        // when OK is pressed, and Cancel leaves it as it was.
        new AlertDialog.Builder(this)
                .setTitle(R.string.services_pick)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) ->
                        categories.get(which).selected = isChecked)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Rebuilds the committed set and the bullet text from the ticked categories,
                    // in list order. Example: ticking Plumber and Painter sets selectedKeys to
                    // {plumber, painter} and shows two lines, Plumber then Painter.
                    selectedKeys.clear();
                    StringBuilder sb = new StringBuilder();
                    for (CategoriesResponse.Category c : categories) {
                        if (!c.selected) {
                            continue;
                        }
                        selectedKeys.add(c.getCategoryKey());
                        if (sb.length() > 0) {
                            sb.append('\n');
                        }
                        sb.append("• ").append(c.getDisplayName());
                    }
                    txtServices.setText(sb.length() == 0
                            ? getString(R.string.services_tap_to_select)
                            : sb.toString());
                    // The server call goes out right away. If nothing was ticked, the text has
                    // already reset to the hint, and saveServices refuses to send.
                    saveServices();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void saveServices() {
        // An empty selection is never sent, so the server keeps its previous services and the user
        // sees the category error.
        if (selectedKeys.isEmpty()) {
            Toast.makeText(this, R.string.error_category, Toast.LENGTH_SHORT).show();
            return;
        }
        ProviderSession session = ProviderSession.get(this);
        StringBuilder keys = new StringBuilder();
        String primary = "";
        // Joins the keys with commas in the set's iteration order and takes the first one as
        // primary. With {plumber, painter} the call sends either "plumber,painter" with primary
        // plumber or "painter,plumber" with primary painter, since a HashSet has no fixed order.
        for (String k : selectedKeys) {
            if (keys.length() > 0) {
                keys.append(',');
            }
            keys.append(k);
            if (primary.isEmpty()) {
                primary = k;
            }
        }
        // The final empty argument is passed as is; the outcome is reported only through the
        // shared toast callback.
        RetroInstance.api()
                .setServices(session.getProviderId(), session.getApiToken(),
                        keys.toString(), primary, "")
                .enqueue(toastCallback(R.string.services_saved));
    }

    private void addGallery() {
        // Trimmed, so a URL made only of spaces counts as empty and is rejected before any
        // request.
        String url = edtGalleryUrl.getText().toString().trim();
        if (url.isEmpty()) {
            Toast.makeText(this, R.string.gallery_url_required, Toast.LENGTH_SHORT).show();
            return;
        }
        ProviderSession session = ProviderSession.get(this);
        // Sends the URL tagged as a gallery item, with an empty final argument.
        RetroInstance.api()
                .mediaAdd(session.getProviderId(), session.getApiToken(),
                        url, "gallery", "")
                .enqueue(toastCallback(R.string.gallery_added));
        // Cleared as soon as the request is queued, before its result is known; the toast is the
        // only report of success or failure.
        edtGalleryUrl.setText("");
    }

    private void addVideo() {
        String url = edtVideoUrl.getText().toString().trim();
        if (url.isEmpty()) {
            Toast.makeText(this, R.string.video_url_required, Toast.LENGTH_SHORT).show();
            return;
        }
        ProviderSession session = ProviderSession.get(this);
        // The title may be empty; only the URL is required.
        String title = edtVideoTitle.getText().toString().trim();
        RetroInstance.api()
                .videoAdd(session.getProviderId(), session.getApiToken(),
                        url, title, "", "")
                .enqueue(toastCallback(R.string.video_added));
        edtVideoUrl.setText("");
        edtVideoTitle.setText("");
    }

    /**
     * Shared callback for the one-shot service, gallery and video requests. It shows the given
     * success string when the HTTP call succeeded and the body reports success. Otherwise it shows
     * the body's message, or a generic save-failed text when there is no body.
     */
    private Callback<SimpleStatusResponse> toastCallback(int successRes) {
        return new Callback<SimpleStatusResponse>() {
            @Override
            public void onResponse(Call<SimpleStatusResponse> call, Response<SimpleStatusResponse> response) {
                SimpleStatusResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess()) {
                    Toast.makeText(ProfileActivity.this, successRes, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this,
                            body != null ? body.getMessage() : getString(R.string.save_failed),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleStatusResponse> call, Throwable t) {
                // Transport failures, such as no connection, land here; the exception's message is
                // inserted into the network-error string.
                Toast.makeText(ProfileActivity.this,
                        getString(R.string.network_error, t.getMessage()),
                        Toast.LENGTH_LONG).show();
            }
        };
    }

    private void saveProfile() {
        ProviderSession session = ProviderSession.get(this);
        // Disables Save so a second tap cannot queue a duplicate update while this one is pending.
        setLoading(true);
        // Every form field is sent trimmed, changed or not, so the update carries the whole form.
        // The arguments are positional and must keep the order the API method declares: bio comes
        // before about, certifications follow the website and social fields, and the
        // mobile-visibility switch goes as the string 1 or 0.
        RetroInstance.api()
                .profileUpdate(
                        session.getProviderId(),
                        session.getApiToken(),
                        edtName.getText().toString().trim(),
                        edtBusiness.getText().toString().trim(),
                        edtBio.getText().toString().trim(),
                        edtAbout.getText().toString().trim(),
                        edtAddress.getText().toString().trim(),
                        edtCity.getText().toString().trim(),
                        edtExperience.getText().toString().trim(),
                        edtExperienceText.getText().toString().trim(),
                        edtLanguages.getText().toString().trim(),
                        edtPricing.getText().toString().trim(),
                        edtWebsite.getText().toString().trim(),
                        edtSocial.getText().toString().trim(),
                        edtCertifications.getText().toString().trim(),
                        edtPhotoUrl.getText().toString().trim(),
                        edtCoverUrl.getText().toString().trim(),
                        edtLogoUrl.getText().toString().trim(),
                        edtVisitingCardUrl.getText().toString().trim(),
                        edtHoursNote.getText().toString().trim(),
                        edtRadius.getText().toString().trim(),
                        switchShowMobile.isChecked() ? "1" : "0")
                .enqueue(new Callback<SimpleStatusResponse>() {
                    @Override
                    public void onResponse(Call<SimpleStatusResponse> call,
                                           Response<SimpleStatusResponse> response) {
                        // The five session-backed fields are written to the session on success, on
                        // a server-reported failure and on a network failure alike, so the local
                        // copy follows the form whatever the server did. Only success closes the
                        // screen.
                        setLoading(false);
                        SimpleStatusResponse body = response.body();
                        if (response.isSuccessful() && body != null && body.isSuccess()) {
                            session.setFullName(edtName.getText().toString().trim());
                            session.setBusinessName(edtBusiness.getText().toString().trim());
                            session.setBio(edtBio.getText().toString().trim());
                            session.setAddress(edtAddress.getText().toString().trim());
                            session.setCity(edtCity.getText().toString().trim());
                            Toast.makeText(ProfileActivity.this,
                                    R.string.profile_saved_server, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Save is enabled again here, so the user can retry. The message
                            // prefers the server's text and otherwise says the change was kept
                            // locally.
                            session.setFullName(edtName.getText().toString().trim());
                            session.setBusinessName(edtBusiness.getText().toString().trim());
                            session.setBio(edtBio.getText().toString().trim());
                            session.setAddress(edtAddress.getText().toString().trim());
                            session.setCity(edtCity.getText().toString().trim());
                            Toast.makeText(ProfileActivity.this,
                                    body != null && !body.getMessage().isEmpty()
                                            ? body.getMessage()
                                            : getString(R.string.profile_saved_local),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleStatusResponse> call, Throwable t) {
                        // On a network failure the form stays open with Save re-enabled, and the
                        // toast appends the exception message to the saved-locally notice.
                        setLoading(false);
                        session.setFullName(edtName.getText().toString().trim());
                        session.setBusinessName(edtBusiness.getText().toString().trim());
                        session.setBio(edtBio.getText().toString().trim());
                        session.setAddress(edtAddress.getText().toString().trim());
                        session.setCity(edtCity.getText().toString().trim());
                        Toast.makeText(ProfileActivity.this,
                                getString(R.string.profile_saved_local) + "\n" + t.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The up arrow enabled in onCreate closes the screen without saving, so unsaved edits are
     * dropped.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
