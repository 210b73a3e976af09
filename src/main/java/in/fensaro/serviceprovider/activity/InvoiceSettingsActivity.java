/*
 * Edits the invoice header details stored on the server for this provider. onCreate finds the
 * eight fields and then calls load, which fills them from a successful reply; save sends the
 * trimmed text of every field and closes the screen once the server accepts it. Both requests use
 * the provider id and token from ProviderSession.
 */
package in.fensaro.serviceprovider.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.InvoiceSettingsResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceSettingsActivity extends AppCompatActivity {

    private TextInputEditText edtBusiness, edtMobile, edtEmail, edtAddress, edtCity, edtGstin, edtLogo, edtFooter;
    private MaterialButton btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.invoice_settings);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        edtBusiness = findViewById(R.id.edtBusiness);
        edtMobile = findViewById(R.id.edtMobile);
        edtEmail = findViewById(R.id.edtEmail);
        edtAddress = findViewById(R.id.edtAddress);
        edtCity = findViewById(R.id.edtCity);
        edtGstin = findViewById(R.id.edtGstin);
        edtLogo = findViewById(R.id.edtLogo);
        edtFooter = findViewById(R.id.edtFooter);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(v -> save());
        // Called only after every field is found, because its callback writes into them.
        load();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void load() {
        ProviderSession s = ProviderSession.get(this);
        RetroInstance.api().invoiceSettingsGet(s.getProviderId(), s.getApiToken())
                .enqueue(new Callback<InvoiceSettingsResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceSettingsResponse> call, Response<InvoiceSettingsResponse> response) {
                        // An unsuccessful reply or one with no body leaves the fields as they are
                        // with no message; only a network failure shows a toast.
                        if (response.body() != null && response.body().isSuccess()) {
                            InvoiceSettingsResponse r = response.body();
                            edtBusiness.setText(r.getBusinessName());
                            edtMobile.setText(r.getMobile());
                            edtEmail.setText(r.getEmail());
                            edtAddress.setText(r.getAddressLine());
                            edtCity.setText(r.getCity());
                            edtGstin.setText(r.getGstin());
                            edtLogo.setText(r.getLogoUrl());
                            edtFooter.setText(r.getFooterText());
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceSettingsResponse> call, Throwable t) {
                        Toast.makeText(InvoiceSettingsActivity.this,
                                getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void save() {
        ProviderSession s = ProviderSession.get(this);
        // Disabled while the request runs so repeated taps cannot send several saves; both
        // callbacks enable it again.
        btnSave.setEnabled(false);
        // Arguments follow invoiceSettingsSave's parameter order, with the logo first, then
        // business, address, city, mobile, email, GSTIN and footer; this differs from the order
        // load fills the fields, so keep it matched to the API when changing either.
        RetroInstance.api().invoiceSettingsSave(s.getProviderId(), s.getApiToken(),
                text(edtLogo), text(edtBusiness), text(edtAddress), text(edtCity),
                text(edtMobile), text(edtEmail), text(edtGstin), text(edtFooter))
                .enqueue(new Callback<InvoiceSettingsResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceSettingsResponse> call, Response<InvoiceSettingsResponse> response) {
                        btnSave.setEnabled(true);
                        if (response.body() != null && response.body().isSuccess()) {
                            Toast.makeText(InvoiceSettingsActivity.this, R.string.invoice_settings_saved, Toast.LENGTH_SHORT).show();
                            // Closes only on success; on failure the screen stays open with the
                            // user's edits intact.
                            finish();
                        } else {
                            // Prefers the server's message and falls back to a generic save-failed
                            // string when there is no body.
                            String msg = response.body() != null ? response.body().getMessage() : getString(R.string.save_failed);
                            Toast.makeText(InvoiceSettingsActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceSettingsResponse> call, Throwable t) {
                        btnSave.setEnabled(true);
                        Toast.makeText(InvoiceSettingsActivity.this,
                                getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Returns the trimmed text, or "" when getText is null, so save never passes null for a field.
     */
    private static String text(TextInputEditText edt) {
        return edt.getText() != null ? edt.getText().toString().trim() : "";
    }
}
