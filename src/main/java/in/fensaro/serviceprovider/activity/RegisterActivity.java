/*
 * Collects a new provider's name, mobile, password, category and optional business details, checks
 * them on the device, and posts a registration. On success it saves the returned credentials in
 * ProviderSession and opens MainActivity as a new task. The category spinner is filled
 * asynchronously when the screen is created, so until that reply arrives the spinner is empty and
 * a registration attempt stops at the category check. setLoading brackets the registration call,
 * disabling the button while the call is in flight.
 */
package in.fensaro.serviceprovider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.databinding.ActivityRegisterBinding;
import in.fensaro.serviceprovider.model.CategoriesResponse;
import in.fensaro.serviceprovider.model.ProviderAuthResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen opened from login. A provider who registers is signed in straight away.
 */
public class RegisterActivity extends AppCompatActivity {

    /** Shortest password the form accepts. */
    private static final int MIN_PASSWORD = 6;

    private ActivityRegisterBinding binding;
    /**
     * The adapter holds this very list, so it is refilled in place and never replaced.
     */
    private final List<CategoriesResponse.Category> categories = new ArrayList<>();
    private ArrayAdapter<CategoriesResponse.Category> categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.register);
        }

        // The spinner shows each category's toString, its icon and name.
        categoryAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, categories);
        // The adapter is attached before loadCategories runs, because the reply writes into it.
        binding.spinnerCategory.setAdapter(categoryAdapter);

        binding.btnRegister.setOnClickListener(v -> attemptRegister());
        // Login is still below this screen, so closing returns to it.
        binding.txtLogin.setOnClickListener(v -> finish());

        loadCategories();
    }

    /**
     * A successful reply clears the list before adding, so loading twice does not duplicate
     * entries. A refused or malformed reply is ignored and leaves the spinner as it was; only a
     * transport failure shows a toast.
     */
    private void loadCategories() {
        RetroInstance.api().fsCategories("").enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                // Retrofit gives a null body for non-2xx replies, hence the null check beside
                // isSuccessful.
                CategoriesResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess()) {
                    categories.clear();
                    categories.addAll(body.getCategories());
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                Toast.makeText(RegisterActivity.this, getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The checks run in a fixed order and each returns at once, so only the first failing rule is
     * shown: an empty name with a short mobile reports only the name.
     */
    private void attemptRegister() {
        String name = binding.edtName.getText().toString().trim();
        // The same digits-only rule as login.
        String mobile = binding.edtMobile.getText().toString().trim().replaceAll("\\D+", "");
        // The password is not trimmed, so spaces count toward its length.
        String password = binding.edtPassword.getText().toString();
        Object selected = binding.spinnerCategory.getSelectedItem();

        if (name.isEmpty()) {
            Toast.makeText(this, R.string.error_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a lower bound is checked: ten or more digits pass.
        if (mobile.length() < 10) {
            Toast.makeText(this, R.string.error_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, R.string.error_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, "abc12" (5 characters) is rejected and "abc123" (6 characters) is accepted.
        if (password.length() < MIN_PASSWORD) {
            Toast.makeText(this, R.string.error_password_short, Toast.LENGTH_SHORT).show();
            return;
        }
        // This also catches a null selection, which is what an empty spinner returns while
        // categories have not loaded.
        if (!(selected instanceof CategoriesResponse.Category)) {
            Toast.makeText(this, R.string.error_category, Toast.LENGTH_SHORT).show();
            return;
        }
        // The same key fills two adjacent arguments of providerRegister below.
        String categoryKey = ((CategoriesResponse.Category) selected).getCategoryKey();

        // The button stays disabled until a reply or failure, so a second tap cannot send a
        // duplicate registration.
        setLoading(true);
        // The form has no views for subcategories, location, address or email: they go empty.
        RetroInstance.api().providerRegister(name, mobile, password, categoryKey, categoryKey, "",
                "", "",
                binding.edtBusiness.getText().toString().trim(),
                binding.edtBio.getText().toString().trim(),
                "",
                binding.edtCity.getText().toString().trim(),
                "").enqueue(new Callback<ProviderAuthResponse>() {
            @Override
            public void onResponse(Call<ProviderAuthResponse> call, Response<ProviderAuthResponse> response) {
                // Loading is cleared first on every path out of the callback, success or not.
                setLoading(false);
                ProviderAuthResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess()) {
                    // The mobile saved is the typed digits-only value, not anything from the
                    // reply.
                    ProviderSession.get(RegisterActivity.this).saveAuth(
                            body.getProviderId(),
                            body.getApiToken(),
                            body.getFullName(),
                            mobile,
                            body.getCategoryKey(),
                            body.getBusinessName()
                    );
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    // Login below this screen is dropped too, so Back cannot show the form again.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // A null body, as on any non-2xx reply, falls back to the generic failure
                    // text.
                    String msg = body != null && !body.getMessage().isEmpty()
                            ? body.getMessage() : getString(R.string.register_failed);
                    Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProviderAuthResponse> call, Throwable t) {
                setLoading(false);
                Toast.makeText(RegisterActivity.this, getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setLoading(boolean loading) {
        binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnRegister.setEnabled(!loading);
    }
}
