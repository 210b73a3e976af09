/*
 * STAND-IN for the phone: starts the app's launcher activity (the manifest's MAIN/LAUNCHER filter)
 * inside Robolectric, against the stand-in server of stubs/server (started here, unless the
 * system property serviceprovider.base_url already names a server), and prints the texts its first
 * screen shows. Run it with the README's start command.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.fensaro.serviceprovider.network.RetroInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ProviderStubServer;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        if (System.getProperty(RetroInstance.BASE_URL_OVERRIDE) == null) {
            ProviderStubServer server = ProviderStubServer.start(0);
            System.setProperty(RetroInstance.BASE_URL_OVERRIDE, server.baseUrl());
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Server: " + System.getProperty(RetroInstance.BASE_URL_OVERRIDE));
        System.out.println("Started " + launcher.getName() + "; its screen shows:");
        print(activity.getWindow().getDecorView());
    }

    /** Each visible text, or a field's hint in brackets while it is empty. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
