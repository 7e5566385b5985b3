/*
 * Creates a new account and an inviter account through the repository, then opens the invite-code
 * screen with the new account's token and no stored session. A scanned link without an inviter id
 * must be refused and leave the user logged out. A QR picture of the inviter's share link, written
 * to the cache and returned as a gallery result, must bind him. After binding, the token becomes
 * the session, MainActivity opens next, and a fresh login reports the invite as set.
 */
package com.data.yjh.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.data.yjh.MainActivity;
import com.data.yjh.R;
import com.data.yjh.TestApp;
import com.data.yjh.backend.BackendStandIn;
import com.data.yjh.http.RemoteRepository;
import com.data.yjh.tools.AppPreferences;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * J6: a new account binds its inviter from the inviter's share QR code: decoded by the scanner, or
 * from a picture in the gallery; a code without an inviter is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeTest {
    /**
     * The same application serves the preferences, the shadowed permissions and the cache
     * directory for the picture.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendStandIn backend = TestApp.backend();
    private final RemoteRepository repository = RemoteRepository.getInstance();

    @Test
    public void aScanWithoutAnInviterIsRefusedAndTheInvitersQrPictureBindsHim() throws Exception {
        String phone = "13700008006";
        TestApp.await(repository.getCode(phone));
        // The new account's token is passed to the invite screen by intent.
        String token = TestApp.await(repository.codeLogin(phone, backend.issuedCode(phone))).getToken();
        TestApp.await(repository.getCode(TestApp.INVITER));
        // The inviter must log in once so the account exists and its id can go into the share
        // link.
        int inviter = TestApp.await(repository.codeLogin(TestApp.INVITER, backend.issuedCode(TestApp.INVITER))).getUser().getId();
        // Clearing the session makes isLogin false until binding stores the token.
        AppPreferences.getInstence(app).putSeesionId("");
        // Granting these up front stops the scanner and the gallery from asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity invite = TestApp.open(EditInviteCodeActivity.class, new Intent(app, EditInviteCodeActivity.class).putExtra("token", token));

        invite.findViewById(R.id.iv_scan).performClick();
        ScanActivity scan = (ScanActivity) TestApp.openNext(invite);
        // The scan result is handed straight to the scanner callback; the link has a detail jump
        // but no superiorId.
        scan.onScanQRCodeSuccess(backend.baseUrl() + "portal/home/index?jump=detail/1001");
        TestApp.idleUntil(() -> "无效的二维码".equals(TestApp.lastToast()));
        assertFalse(AppPreferences.getInstence(app).isLogin());

        // zxing cannot read back a few of the QR symbols it draws (which ones depends on the
        // stand-in's random port); such a link gets a parameter the app ignores, so the test is stable
        String link = backend.baseUrl() + "portal/home/index?superiorId=" + inviter;
        // Starting with the plain link, each failed decode tries the link with &n=0, &n=1 and so
        // on; the loop ends only when the decoder reads the symbol back.
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(link, 300);
        for (int n = 0; QRCodeDecoder.syncDecodeQRCode(qr) == null; n++) {
            qr = QRCodeEncoder.syncEncodeQRCode(link + "&n=" + n, 300);
        }
        // The PNG is written at full quality, and the picked media points to that path.
        File picture = new File(app.getCacheDir(), "invite.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        invite.findViewById(R.id.tv_choose_pic).performClick();
        TestApp.settle();
        // The choose-picture click starts an activity for result, which the test answers itself
        // with the picked media.
        ShadowActivity.IntentForResult gallery = shadowOf(invite).getNextStartedActivityForResult();
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        shadowOf(invite).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        TestApp.idleUntil(() -> "绑定成功".equals(TestApp.lastToast()));

        // Binding stores the token the screen was opened with as the session.
        assertEquals(token, AppPreferences.getInstence(app).SeesionId());
        assertEquals(MainActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        TestApp.await(repository.getCode(phone));
        // Logging the new account in again shows the invite is now set on the server.
        assertTrue(TestApp.await(repository.codeLogin(phone, backend.issuedCode(phone))).getInvite());
    }
}
