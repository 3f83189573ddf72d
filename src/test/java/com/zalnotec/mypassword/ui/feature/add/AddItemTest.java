package com.zalnotec.mypassword.ui.feature.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DragFieldItem;
import app.ui.binding.AddBinding;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.VaultItem;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The add/edit screen as a user reaches it: Home's buttons open it through the nav graph.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddItemTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Home on screen, then one of its new-item buttons. */
    private AddFragment openAdd(int fabId) {
        main = AppTestSupport.startMain();
        main.findViewById(fabId).performClick();
        AppTestSupport.idle();
        return (AddFragment) current();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<FormField> fields(AddFragment add) {
        List<FormField> fields = new ArrayList<>();
        for (DragFieldItem item : add.adapter.getListData()) {
            fields.add(item.field);
        }
        return fields;
    }

    private static AddBinding binding(AddFragment add) {
        return (AddBinding) add.binding;
    }

    @Test
    public void newItemsStartWithTheirTypesDefaultFields() {
        AddFragment login = openAdd(R.id.fabLogin);
        List<FormField> fields = fields(login);
        assertEquals(2, fields.size());
        assertEquals(FieldId.USERNAME, fields.get(0).getFieldId());
        assertEquals(FieldType.PASSWORD, fields.get(1).getFieldType());
        assertFalse(fields.get(0).isCanDelete());
        assertEquals(2, binding(login).recyclerView.getAdapter().getItemCount());
    }
}
