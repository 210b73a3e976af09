/*
 * Drives ProfileActivity under Robolectric and checks both the screen and what the server stores,
 * read back by provider id. The flows are: loading the signed-in provider into the form, and
 * saving edited fields and the show-mobile switch. They also cover editing services through the
 * picker dialog, adding gallery and video items, and a load the server refuses.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import in.fensaro.serviceprovider.activity.ProfileActivity;
import in.fensaro.serviceprovider.storage.ProviderSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends AppTestBase {

    /**
     * The enabled save button is the sign that the profile has loaded. The refused-load test shows
     * that the button stays disabled when loading fails.
     */
    private Activity openProfile() throws Exception {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View save = profile.findViewById(R.id.btnSave);
        idleUntil(save::isEnabled);
        return profile;
    }

    @Test
    public void profileLoadsAndSavesEveryField() throws Exception {
        signIn();
        Activity profile = openProfile();
        View root = profile.getWindow().getDecorView();
        assertEquals("Ravi Plumbing Works", text(root, R.id.edtBusiness));
        assertEquals("12 MG Road", text(root, R.id.edtAddress));
        // Services are listed one bullet per line, and the seeded provider starts with Plumber
        // only.
        assertEquals("• Plumber", text(root, R.id.txtServices));

        type(root, R.id.edtName, "Ravi K. Sharma");
        type(root, R.id.edtAbout, "Twenty years of plumbing");
        type(root, R.id.edtRadius, "15");
        // One click flips the switch from its loaded on state, so the server must then store
        // show_mobile as false.
        profile.findViewById(R.id.switchShowMobile).performClick();
        profile.findViewById(R.id.btnSave).performClick();

        // A successful save finishes the activity. The stored fields and the session's name are
        // checked only after that.
        idleUntil(profile::isFinishing);
        assertEquals(app().getString(R.string.profile_saved_server), awaitToast());
        JsonObject stored = server.provider(SEED_PROVIDER_ID);
        assertEquals("Ravi K. Sharma", stored.get("full_name").getAsString());
        assertEquals("Twenty years of plumbing", stored.get("about_text").getAsString());
        assertEquals("15", stored.get("service_radius_km").getAsString());
        assertEquals(false, stored.get("show_mobile").getAsBoolean());
        assertEquals("Ravi K. Sharma", ProviderSession.get(app()).getFullName());
    }

    @Test
    public void servicesGalleryAndVideoReachTheServer() throws Exception {
        signIn();
        Activity profile = openProfile();
        View root = profile.getWindow().getDecorView();

        // Until the categories arrive a tap only reloads them; the user taps again.
        idleUntil(() -> {
            // Clicking only while no dialog is shown keeps the retries from opening a second
            // picker.
            if (ShadowDialog.getLatestDialog() == null) profile.findViewById(R.id.btnEditServices).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticking list position 1 adds a category next to Plumber. The server's services then hold
        // two entries, and the screen lists Electrician.
        picker.getListView().performItemClick(null, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(app().getString(R.string.services_saved), awaitToast());
        assertEquals(2, server.provider(SEED_PROVIDER_ID).getAsJsonArray("services").size());
        assertTrue(text(root, R.id.txtServices).contains("• Electrician"));

        type(root, R.id.edtGalleryUrl, "https://img.example/tap.jpg");
        profile.findViewById(R.id.btnAddGallery).performClick();
        assertEquals(app().getString(R.string.gallery_added), awaitToast());
        assertEquals("https://img.example/tap.jpg", server.provider(SEED_PROVIDER_ID)
                .getAsJsonArray("gallery").get(0).getAsJsonObject().get("media_url").getAsString());

        type(root, R.id.edtVideoUrl, "https://video.example/fix.mp4");
        type(root, R.id.edtVideoTitle, "Fixing a tap");
        profile.findViewById(R.id.btnAddVideo).performClick();
        assertEquals(app().getString(R.string.video_added), awaitToast());
        JsonObject video = server.provider(SEED_PROVIDER_ID).getAsJsonArray("videos").get(0).getAsJsonObject();
        assertEquals("Fixing a tap", video.get("title").getAsString());

        // An empty URL is not sent.
        profile.findViewById(R.id.btnAddVideo).performClick();
        // Nothing is typed before this second click, so the URL field must already be empty after
        // the successful add, and the server still holds only one video.
        assertEquals(app().getString(R.string.video_url_required), awaitToast());
        assertEquals(1, server.provider(SEED_PROVIDER_ID).getAsJsonArray("videos").size());
    }

    @Test
    public void refusedLoadKeepsTheSessionValuesAndShowsTheServersMessage() throws Exception {
        // The stale token makes the server refuse the profile load, so the form can only show the
        // values already saved in the session.
        ProviderSession session = ProviderSession.get(app());
        session.saveAuth(SEED_PROVIDER_ID, "stale-token", "Ravi (saved)", SEED_MOBILE, "plumber", "Saved Works");
        session.setCity("Pune");
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // The toast carries the server's own message text rather than an app string.
        assertEquals("Session expired, please login again", awaitToast());
        View root = profile.getWindow().getDecorView();
        assertEquals("Ravi (saved)", text(root, R.id.edtName));
        assertEquals("Saved Works", text(root, R.id.edtBusiness));
        assertEquals("Pune", text(root, R.id.edtCity));
        // A save from this form would blank every field the server holds beyond these five.
        assertFalse(profile.findViewById(R.id.btnSave).isEnabled());
    }
}
