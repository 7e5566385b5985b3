/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a sheet at the
 * bottom of the window with 取消 / title / 确定 and one wheel over the items given to setPicker
 * (their getPickerViewText(), or their text). 确定 tells the listener the chosen position and closes
 * the sheet; 取消 only closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one wheel here, so options2 and options3 always come back as 0, while the library's picker
 * can link up to three wheels through its other setPicker forms.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int dividerColor;
    private final int textColorCenter;
    private final int contentTextSize;
    private List<? extends T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<? extends T> optionsItems) {
        items = optionsItems;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = text("取消", 0xFF057DFF, padding);
        TextView title = text(titleText, Color.BLACK, padding);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text("确定", 0xFF057DFF, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        if (texts.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
        }
        wheel.setWrapSelectorWheel(false);
        // Text colour and size reach the wheel only on Android 10 and later, where NumberPicker
        // has these setters; on older versions this stub keeps the platform's look, unlike the
        // library's own wheel view, which applies them everywhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColorCenter);
            wheel.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (texts.length > 0) listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
