/*
 * Binds a game account on the bind screen and checks that the manage screen then lists it, first
 * pressing confirm with no game and then with no account to see each refusal toast.
 */
package com.data.yjh;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.data.yjh.ui.game.BindGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: a game account is bound through the game picker and then listed under 管理. */
@RunWith(RobolectricTestRunner.class)
public class GameAccountTest {
    @Test
    public void aBoundGameAccountIsListed() {
        TestApp.signIn("13716000001");
        BindGameActivity bind = TestApp.open(BindGameActivity.class, null);
        bind.findViewById(R.id.rtv_confim).performClick();
        assertEquals("请选择游戏", TestApp.lastToast());

        // pickFirst taps until the picker dialog opens and confirms the first choice; the chooser
        // then shows the chosen game.
        InviteShareTest.pickFirst(bind.findViewById(R.id.rtv_choose_game));
        assertEquals("王者荣耀", ((TextView) bind.findViewById(R.id.rtv_choose_game)).getText().toString());
        bind.findViewById(R.id.rtv_confim).performClick();
        assertEquals("请输入游戏账号", TestApp.lastToast());

        ((EditText) bind.findViewById(R.id.ret_game_account)).setText("player-016");
        bind.findViewById(R.id.rtv_confim).performClick();
        // Awaited by polling, since the submit answer arrives later.
        InviteShareTest.toast("提交成功，请耐心等待系统审核～");

        bind.findViewById(R.id.rtv_manage_game_account).performClick();
        // The manage screen must show the game and the account on adjacent lines.
        InviteShareTest.shows(TestApp.openNext(bind).getWindow().getDecorView(), "王者荣耀\nplayer-016");
    }
}
