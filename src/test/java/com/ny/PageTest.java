package com.ny;

import static com.ny.AppDriver.awaitPage;
import static com.ny.AppDriver.callPage;
import static com.ny.AppDriver.idleUntil;
import static com.ny.AppDriver.lastScript;
import static com.ny.AppDriver.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import distribution.DistributionServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 6: the page's calls through DWebView's _dsbridge into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {
    /**
     * Tests edit this by text, replacing "R42", "\"vip\"" and the submitType, so each of those
     * must stay unique. submitType 1 marks the role created and 2 does not.
     */
    static final String ROLE = "{\"submitType\":\"1\",\"zoneId\":\"7\",\"zoneName\":\"七区\","
            + "\"roleName\":\"剑客\",\"roleId\":\"R42\",\"roleLevel\":\"30\",\"roleCombat\":\"900\","
            + "\"partyName\":\"\",\"balance\":\"10\",\"vip\":\"2\"}";
    private DistributionServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the shared server's switches and refusals before each test.
        server = AppDriver.server();
    }

    // the page's login, and the user the page then gets
    static JSONObject login(MainActivity activity) throws Exception {
        // Taken before the call, so the wait is for a new loginSuccess and not one left by an
        // earlier login.
        String before = lastScript(activity);
        callPage(activity, "login", null);
        String message = awaitPage(activity, "loginSuccess", before);
        // With no loginSuccess, message is "" and this substring throws.
        return new JSONObject(message.substring("loginSuccess ".length()));
    }

    static String quickSdkRoleId() {
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        // Null until some role has reached QuickSDK's User.
        return role == null ? null : role.getGameRoleID();
    }

    @Test
    public void loginInServerModeGivesThePageTheServersUser() throws Exception {
        MainActivity activity = launch("1");
        JSONObject user = login(activity);
        assertFalse(user.getString("userId").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.getBoolean("userCertification"));
        assertEquals("", user.getString("userBirthday"));
        assertEquals("1", user.getString("channelCode"));
        // A second login gives the same userId.
        assertEquals(user.getString("userId"), login(activity).getString("userId"));
    }

    @Test
    public void loginInTheTestPacketGivesThePageTheQuickSdkUser() throws Exception {
        // If the app asked the server to log in, that request would be refused and the test would
        // fail.
        server.refuseNext("user_login", "not to be asked");
        MainActivity activity = launch("0");
        JSONObject user = login(activity);
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(androidId, user.getString("userId"));
        // No toast means the login did not fail.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginFailuresToastAndLogInAgain() throws Exception {
        MainActivity activity = launch("1");
        server.refuseNext("user_login", "账号异常");
        login(activity);
        assertEquals("登录失败：账号异常", ShadowToast.getTextOfLatestToast());

        // A check refusal shows the server's message in a dialog as well as in the toast.
        server.refuseNext("check", "设备已被禁止");
        login(activity);
        assertEquals("设备已被禁止", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("登录失败：设备已被禁止", ShadowToast.getTextOfLatestToast());

        // A broken answer leads to a fixed toast, not to a server message.
        server.breakNext("check");
        login(activity);
        assertEquals("登录失败：数据请求异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSwitchedOffByTheServer() throws Exception {
        server.setLoginOn(false);
        MainActivity activity = launch("1");
        String before = lastScript(activity);
        callPage(activity, "login", null);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败：当前登录已被禁用", ShadowToast.getTextOfLatestToast());
        // Nothing reached the page while login was switched off.
        assertEquals(before, lastScript(activity));
        server.setLoginOn(true);   // ends the new logins
        awaitPage(activity, "loginSuccess", before);
    }

    @Test
    public void getGameIdReturnsTheAssetsGameId() throws Exception {
        MainActivity activity = launch("1");
        JSONObject answer = callPage(activity, "getGameID", null);
        assertEquals(0, answer.getInt("code"));
        assertEquals("1001", answer.getString("data"));
        // Unknown names and names with a namespace prefix both answer with code -1.
        assertEquals(-1, callPage(activity, "noSuchMethod", null).getInt("code"));
        assertEquals(-1, callPage(activity, "other.getGameID", null).getInt("code"));
    }

    @Test
    public void setGameDataRecordsTheRoleThenReachesQuickSdk() throws Exception {
        MainActivity activity = launch("1");
        login(activity);
        callPage(activity, "setGameData", ROLE);
        // In server mode the role reaches QuickSDK only after the server's answer, hence the wait.
        idleUntil(() -> "R42".equals(quickSdkRoleId()));
        assertEquals("R42", quickSdkRoleId());
        assertEquals("900", User.getInstance().getGameRoleInfo().getGameRolePower());
        assertTrue(User.getInstance().isRoleCreated());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setGameDataInTheTestPacketGoesStraightToQuickSdk() throws Exception {
        server.refuseNext("user_role_record", "not to be asked");
        MainActivity activity = launch("0");
        callPage(activity, "setGameData", ROLE.replace("\"submitType\":\"1\"", "\"submitType\":\"2\"")
                .replace("R42", "R43"));
        // No wait: in the test packet the role reaches QuickSDK during the call itself.
        assertEquals("R43", quickSdkRoleId());
        assertFalse(User.getInstance().isRoleCreated());
    }

    @Test
    public void setGameDataFailures() throws Exception {
        MainActivity activity = launch("1");
        login(activity);
        callPage(activity, "setGameData", ROLE.replace("R42", "R44"));
        idleUntil(() -> "R44".equals(quickSdkRoleId()));

        // a field missing: caught, nothing reported
        callPage(activity, "setGameData", ROLE.replace("\"vip\"", "\"other\"").replace("R42", "R45"));
        // One idle runs anything the call posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("R44", quickSdkRoleId());
        assertNull(ShadowToast.getTextOfLatestToast());

        server.refuseNext("user_role_record", "角色服务器异常");
        callPage(activity, "setGameData", ROLE.replace("R42", "R46"));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传角色信息失败", ShadowToast.getTextOfLatestToast());
        // A refused record leaves the earlier role in QuickSDK.
        assertEquals("R44", quickSdkRoleId());
    }

    @Test
    public void logoutTellsThePage() throws Exception {
        MainActivity activity = launch("1");
        login(activity);
        String before = lastScript(activity);
        callPage(activity, "logout", null);
        assertEquals("logoutSuccess true", awaitPage(activity, "logoutSuccess", before));
    }

    @Test
    public void accountSwitchLogsOutThenInAsTheNewUser() throws Exception {
        MainActivity activity = launch("1");
        String first = login(activity).getString("userId");
        UserInfo other = new UserInfo();
        other.setUID("another-account");
        other.setToken("t2");
        String before = lastScript(activity);
        // Fired as the channel's own UI would fire it. The app logs out, then logs in as the new
        // account.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(other);
        assertEquals("logoutSuccess true", awaitPage(activity, "logoutSuccess", before));
        // lastScript is now the logoutSuccess script, so this waits for the login that follows.
        String message = awaitPage(activity, "loginSuccess", lastScript(activity));
        assertNotEquals(first, new JSONObject(message.substring("loginSuccess ".length())).getString("userId"));

        // the role is recorded for the new account's channel user
        callPage(activity, "setGameData", ROLE.replace("R42", "R47"));
        // Also stops on a toast, so a failed record ends the wait early.
        idleUntil(() -> "R47".equals(quickSdkRoleId()) || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("R47", quickSdkRoleId());
    }
}
