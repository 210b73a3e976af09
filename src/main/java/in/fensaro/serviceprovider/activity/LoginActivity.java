/*
 * Signs a provider in with mobile number and password, or goes straight to the main screen when
 * the session is already logged in. On a successful reply, the provider id, token, name, category
 * and business name from the reply are stored in ProviderSession with the digits-only mobile.
 * MainActivity then opens and this screen finishes.
 */
package in.fensaro.serviceprovider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import in.fensaro.serviceprovider.R;
import in.fensaro.serviceprovider.model.ProviderAuthResponse;
import in.fensaro.serviceprovider.network.RetroInstance;
import in.fensaro.serviceprovider.storage.ProviderSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private EditText edtMobile;
    private EditText edtPassword;
    private ProgressBar progress;
    private MaterialButton btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Checked before any view lookups; the early return skips wiring the views because this
        // screen finishes at once.
        if (ProviderSession.get(this).isLoggedIn()) {
            openMain();
            return;
        }

        edtMobile = findViewById(R.id.edtMobile);
        edtPassword = findViewById(R.id.edtPassword);
        progress = findViewById(R.id.progress);
        btnLogin = findViewById(R.id.btnLogin);
        TextView txtRegister = findViewById(R.id.txtRegister);

        btnLogin.setOnClickListener(v -> attemptLogin());
        txtRegister.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, RegisterActivity.class)));
    }

    private void attemptLogin() {
        // Removes every non-digit, so "98765 43210" becomes "9876543210"; this digits-only string
        // is both sent and saved.
        String mobile = edtMobile.getText().toString().trim().replaceAll("\\D+", "");
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        String password = edtPassword.getText().toString();

        // At least 10 digits are needed after stripping; longer input, such as with a country
        // code, still passes.
        if (mobile.length() < 10) {
            Toast.makeText(this, R.string.error_mobile, Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, R.string.error_password, Toast.LENGTH_SHORT).show();
            return;
        }

        // Shows progress and disables the button so a second tap cannot start another login while
        // this one runs.
        setLoading(true);
        RetroInstance.api().providerLogin(mobile, password).enqueue(new Callback<ProviderAuthResponse>() {
            @Override
            public void onResponse(Call<ProviderAuthResponse> call, Response<ProviderAuthResponse> response) {
                setLoading(false);
                ProviderAuthResponse body = response.body();
                // Login counts only with an HTTP success status, a body and the body's success
                // flag.
                if (response.isSuccessful() && body != null && body.isSuccess()) {
                    ProviderSession.get(LoginActivity.this).saveAuth(
                            body.getProviderId(),
                            body.getApiToken(),
                            body.getFullName(),
                            mobile,
                            body.getCategoryKey(),
                            body.getBusinessName()
                    );
                    openMain();
                } else {
                    // Shows the server's message when a body came back, otherwise a generic
                    // login-failed string.
                    String msg = body != null ? body.getMessage() : getString(R.string.login_failed);
                    Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProviderAuthResponse> call, Throwable t) {
                setLoading(false);
                Toast.makeText(LoginActivity.this, getString(R.string.network_error, t.getMessage()), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnLogin.setEnabled(!loading);
    }

    /**
     * finish removes the login screen, so Back from the main screen does not return here.
     */
    private void openMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }
}
