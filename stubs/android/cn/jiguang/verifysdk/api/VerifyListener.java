/*
 * Stand-in for JVerification (cn.jiguang.verifysdk.api), which no registry serves: the answer to a
 * one-click sign-in (the login token as content when it worked).
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
