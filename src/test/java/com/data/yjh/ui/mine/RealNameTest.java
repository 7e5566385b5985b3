/*
 * Walks the real-name list opened from the settings. With nothing stored it shows its empty text;
 * two entries are then added through WhiteRealNameActivity, the second is made default and the
 * first is deleted. The list's adapter is read directly to check order and default flags, while
 * RecyclerView rows take the clicks. The add helper depends on the list having just started the
 * form, and clickText finds title-bar actions by their label.
 */
package com.data.yjh.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.adapter.RealNameAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J26: certifications added from the settings are listed, made the default and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @Test
    public void addedCertificationsAreListedMadeDefaultAndDeleted() {
        TestApp.signIn("13714000001");
        Activity setting = TestApp.open(SettingActivity.class, null);
        setting.findViewById(R.id.stv_real_name).performClick();
        RealNameActivity list = (RealNameActivity) TestApp.openNext(setting);
        View decor = list.getWindow().getDecorView();
        assertTrue(TestApp.texts(decor).contains("暂无实名账户"));

        // The empty-state button opens the first form; the title bar's add action opens the
        // second.
        list.findViewById(R.id.s_account_tv).performClick();
        add(list, "张三", "110101199003071234", "13714000001");
        clickText(list.findViewById(R.id.base_title_bar), "添加");
        add(list, "李四", "110101199003075678", "13714000002");
        RecyclerView rows = list.findViewById(R.id.rv_content);
        RealNameAdapter adapter = list.getMAdapter();
        assertEquals(2, adapter.getData().size());
        assertTrue(TestApp.texts(rows).contains("李四\n110101199003075678"));
        // The first certification added becomes the default.
        assertTrue(adapter.getData().get(0).isDefault());

        // Tapping the second row's default tag moves the default to it: the first entry loses the
        // flag and the tag on row 1 becomes selected.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_default_tag).performClick();
        TestApp.settle();
        assertFalse(adapter.getData().get(0).isDefault());
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_default_tag).isSelected());

        // Deleting row 0 leaves only the second entry, now at position 0.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        TestApp.settle();
        assertEquals(1, adapter.getData().size());
        assertEquals("李四", adapter.getData().get(0).getRealName());
    }

    /** Fills the add form the list opened, checking the empty-name mistake first, and saves. */
    private static void add(RealNameActivity list, String name, String id, String phone) {
        // Takes the activity the list last started, so this must follow the click that opened the
        // form.
        WhiteRealNameActivity form = (WhiteRealNameActivity) TestApp.openNext(list);
        // Saving with every field empty must first show the name prompt.
        clickText(form.findViewById(R.id.base_title_bar), "保存");
        assertEquals("请输入您的真实姓名", TestApp.lastToast());
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_id_num)).setText(id);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        clickText(form.findViewById(R.id.base_title_bar), "保存");
        TestApp.settle();
        assertEquals("添加成功", TestApp.lastToast());
        // A successful save finishes the form and returns to the list.
        assertTrue(form.isFinishing());
    }

    private static void clickText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case. The
        // first match is clicked, and get(0) throws if nothing matched.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
