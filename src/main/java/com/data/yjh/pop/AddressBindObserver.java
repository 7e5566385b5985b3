/*
 * Handles a successful response for a ConfimAddressPop. It reads the pop's showHint flag, context
 * and token, shows a toast, moves on to either the main screen or invite-code entry, and then
 * closes the pop. The response value itself is not read.
 */
package com.data.yjh.pop;

import com.data.yjh.MainActivity;
import com.data.yjh.http.ResultObserver;
import com.data.yjh.tools.AppPreferences;
import com.data.yjh.ui.login.EditInviteCodeActivity;
import com.zaltatia.libs.common.utils.ToastUtils;

class AddressBindObserver extends ResultObserver<Object> {

    final ConfimAddressPop pop;

    AddressBindObserver(ConfimAddressPop confimAddressPop) {
        this.pop = confimAddressPop;
    }

    @Override
    public void _onNext(Object address) {

        // When showHint is set, the token is saved as the session ID before MainActivity starts.
        // Otherwise the token is passed to EditInviteCodeActivity instead.
        if (pop.showHint) {
            ToastUtils.show("登录成功");
            //存储会话ID
            AppPreferences.getInstence(pop.context).putSeesionId(pop.token);

            MainActivity.start(pop.context);

        } else {
            ToastUtils.show("绑定成功");
            EditInviteCodeActivity.start(pop.context,pop.token);
        }
        // Both branches reach this line, so the pop always closes after navigation starts.
        pop.dismiss();

    }
}
