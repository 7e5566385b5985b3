package com.data.yjh.tools;

import com.data.yjh.http.ApiConfig;
import com.data.yjh.http.RetrofitOilHelp;

/**
 * Addresses the app hands to web pages and to the oil-payment service. All lie under the
 * backend's base URL or the oil service's, so the settings that point those elsewhere (see
 * ApiConfig and RetrofitOilHelp) move these too.
 */
public class AppConfig {
    /**
     * Where the oil service sends the user back after a payment. WebViewActivity reports a paid
     * order when a page's address contains OIL_PAY_SUCCESS_URL, so the return address holds it.
     */
    public static final String OIL_PAY_SUCCESS_URL = "portal/guoTong/payReturn";
    public static final String returnUrl = ApiConfig.baseUrl + OIL_PAY_SUCCESS_URL;
    public static final String RETURN_URL = returnUrl;
    public static final String PAY_STATUS = returnUrl;

    /**
     * Where the oil service's authorisation page sends the user back (its route parameter).
     */
    public static final String route = ApiConfig.baseUrl + "portal/guoTong/authReturn";
    public static final String ROUTE = route;
    public static final String SCHEME = route;

    /**
     * The oil service's payment page.
     */
    public static final String PAY = RetrofitOilHelp.baseUrl + "ydpay/entry";

    public static final String appUrl = ApiConfig.baseUrl;

    public static final String MORE_ABOUT_URL = ApiConfig.baseUrl + "link/about";

    /**
     * The task page of the complete-information task; the setting yjh.taskUrl points it elsewhere.
     */
    public static final String TASK_URL = System.getProperty("yjh.taskUrl", ApiConfig.baseUrl + "task");
}
