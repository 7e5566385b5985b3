/*
 * Types amounts into an EditText one character at a time through EditInputFilter and a length
 * filter of five characters, and checks what text is left. Each case shows how a key is kept or
 * dropped: a third decimal, a second dot, a leading dot, a digit after a leading zero, and a
 * five-digit whole number.
 */
package com.zaltatia.libs;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import com.zaltatia.libs.common.utils.EditInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The amount rule of the withdrawal field, typed key by key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CustomAppication.class)
public class EditInputFilterTest {

    private static String type(String keys) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // EditInputFilter runs before the five-character length limit, and both filters see each
        // appended key.
        field.setFilters(new InputFilter[]{new EditInputFilter(), new InputFilter.LengthFilter(5)});
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
        return field.getText().toString();
    }

    @Test
    public void amountsKeepTwoDecimalsAndOneDot() {
        // The third decimal digit is dropped.
        assertEquals("12.34", type("12.345"));
        assertEquals("1.5", type("1..5"));
        // A leading dot gets a 0 in front of it.
        assertEquals("0.5", type(".5"));
        // A digit after a leading zero is refused.
        assertEquals("0", type("05"));
        assertEquals("10000", type("10000"));
    }
}
