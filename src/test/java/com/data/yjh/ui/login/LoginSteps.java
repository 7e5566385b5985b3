package com.data.yjh.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.data.yjh.R;
import com.data.yjh.TestApp;

/** What a person does on the SMS-code forms, and finding what they read. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** Types the phone, asks for the code and types the code the backend stand-in sent. */
    static void typePhoneAndCode(Activity form, String phone) {
        ((TextView) form.findViewById(R.id.et_phone)).setText(phone);
        View getCode = form.findViewById(R.id.scb_get_code);
        getCode.performClick();
        TestApp.idleUntil(() -> !getCode.isEnabled());
        ((TextView) form.findViewById(R.id.et_code)).setText(TestApp.backend().issuedCode(phone));
    }

    /** Waits until the login answer has put up the city popup. */
    static View cityPop(Activity form) {
        View decor = form.getWindow().getDecorView();
        TestApp.idleUntil(() -> decor.findViewById(R.id.choose_city_tv) != null);
        return decor;
    }
}
