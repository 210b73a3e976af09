/*
 * Inflates each generated view binding under the app theme and checks two things: its root view's
 * exact class, and that a view id from its own layout is found beneath that root. This catches a
 * binding tied to the wrong layout or a root that changed type. The invoice item row is also
 * inflated attached to a parent, to check that the attach form adds its root there and that its
 * field is the same view findViewById returns.
 */
package in.fensaro.serviceprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.view.ContextThemeWrapper;

import in.fensaro.serviceprovider.databinding.ActivityInvoiceDetailBinding;
import in.fensaro.serviceprovider.databinding.ActivityInvoiceEditBinding;
import in.fensaro.serviceprovider.databinding.ActivityInvoiceListBinding;
import in.fensaro.serviceprovider.databinding.ActivityInvoiceSettingsBinding;
import in.fensaro.serviceprovider.databinding.ActivityMainBinding;
import in.fensaro.serviceprovider.databinding.ActivityProfileBinding;
import in.fensaro.serviceprovider.databinding.ActivityRegisterBinding;
import in.fensaro.serviceprovider.databinding.RowChatMessageBinding;
import in.fensaro.serviceprovider.databinding.RowChatThreadBinding;
import in.fensaro.serviceprovider.databinding.RowInvoiceBinding;
import in.fensaro.serviceprovider.databinding.RowInvoiceItemDetailBinding;

import org.junit.Test;

public class BindingsTest extends AppTestBase {

    @Test
    public void eachBindingBindsItsOwnLayout() {
        // Layouts are inflated under the app theme, as an activity would do, so that themed
        // attributes resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app(), R.style.AppTheme));
        // This parent is used only for the attached inflation below.
        FrameLayout parent = new FrameLayout(app());

        assertRoot(ScrollView.class, R.id.btnSave, ActivityInvoiceEditBinding.inflate(inflater).getRoot());
        assertRoot(ScrollView.class, R.id.edtFooter, ActivityInvoiceSettingsBinding.inflate(inflater).getRoot());
        assertRoot(ScrollView.class, R.id.switchOnline, ActivityMainBinding.inflate(inflater).getRoot());
        assertRoot(ScrollView.class, R.id.switchShowMobile, ActivityProfileBinding.inflate(inflater).getRoot());
        assertRoot(ScrollView.class, R.id.spinnerCategory, ActivityRegisterBinding.inflate(inflater).getRoot());
        assertRoot(FrameLayout.class, R.id.btnShare, ActivityInvoiceDetailBinding.inflate(inflater).getRoot());
        assertRoot(FrameLayout.class, R.id.fabCreate, ActivityInvoiceListBinding.inflate(inflater).getRoot());
        assertRoot(LinearLayout.class, R.id.bubble, RowChatMessageBinding.inflate(inflater).getRoot());
        assertRoot(LinearLayout.class, R.id.txtMeta, RowChatThreadBinding.inflate(inflater).getRoot());
        assertRoot(LinearLayout.class, R.id.txtPaymentStatus, RowInvoiceBinding.inflate(inflater).getRoot());

        // Passing true adds the row's root to parent instead of only using parent for layout
        // parameters.
        RowInvoiceItemDetailBinding item = RowInvoiceItemDetailBinding.inflate(inflater, parent, true);
        assertSame(parent, item.getRoot().getParent());
        // The generated field must be the very view object in the tree, not a copy.
        assertSame(item.txtItemAmount, item.getRoot().findViewById(R.id.txtItemAmount));
    }

    /**
     * The class comparison is exact, so a subclass root fails. A missing id gives null from
     * findViewById, and getId then throws, which errors the test.
     */
    private static void assertRoot(Class<?> rootType, int childId, View root) {
        assertEquals(rootType, root.getClass());
        assertEquals(childId, root.findViewById(childId).getId());
    }
}
