package com.zentaria.app.api2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.zentaria.app.R;
import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.api.impl.SystemApiImpl.SystemRetrofitService;
import com.zentaria.app.api.service.impl.LoginApiImpl;
import com.zentaria.app.api.service.impl.PasswordResetApiImpl;
import com.zentaria.app.api.service.impl.PayPasswordApiImpl;
import com.zentaria.app.api.service.impl.UserInfoApiImpl;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.model.order.OrderResult;
import com.zentaria.app.model2.UserInfo;
import com.zentaria.app.net.ResultTransformer;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.net2.SignedParams;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.server.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private static final String MOBILE = "13800000000";
    private final List<Integer> reasons = new ArrayList<>();
    private BackendServer server;

    public void onEvent(ReasonResponse response) {
        reasons.add(response.getReason());
    }

    @Before
    public void setUp() throws IOException {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = new BackendServer().start(Uri.parse(url).getPort());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private String login() {
        new LoginApiImpl().sendLoginCode(MOBILE).toBlocking().single();
        DataResponse<UserInfo> reply = new LoginApiImpl()
                .login(MOBILE, server.getLastSmsCode(), "上海市", null).toBlocking().single();
        AppPrefs.getInstance().setHeaderToken(reply.getData().getToken());
        return reply.getData().getToken();
    }

    private static int status(Observable<DataResponse<OrderResult>> reply) {
        return reply.toBlocking().single().getData().getStatus();
    }

    @Test
    public void loginWithTheSmsCodeThenCallsCarryTheToken() {
        login();

        DataResponse<com.zentaria.app.entity.UserInfo> info =
                new UserInfoApiImpl().getSettingUserInfo().toBlocking().single();

        assertEquals(10000, info.getCode());
        assertEquals(MOBILE, info.getData().getMobile());
    }

    @Test
    public void aTokenReplacedByANewerLoginEndsTheSession() {
        String replaced = login();
        login();
        AppPrefs.getInstance().setHeaderToken(replaced);

        List<DataResponse<OrderResult>> passed = new OrderApiImpl().getUserStatus()
                .compose(new ResultTransformer<OrderResult>()).toList().toBlocking().single();

        assertTrue(passed.isEmpty());
        assertEquals(10019, (int) reasons.get(0));
        assertFalse(AppPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongSignIsRefused() {
        Map<String, String> params = new SignedParams().build();
        params.put("version", "2.0.0_and_user");

        SystemRetrofitService service = RetrofitFactory.createService(SystemRetrofitService.class);

        assertEquals(10012, service.fetchSystemConfig(params).toBlocking().single().getCode());
    }

    @Test
    public void aNullValueIsLeftOutOfTheSign() {
        assertEquals(10000, new OrderApiImpl().getServiceArea(null).toBlocking().single().getCode());
    }

    @Test
    public void anOrderWalksTheParkLeg() {
        login();
        new PayPasswordApiImpl().setPayPassword("123456").toBlocking().single();
        OrderApiImpl orders = new OrderApiImpl();
        String id = orders.createOrder(0, 0, 31.1113, 121.3853, "莘庄地铁站", "上海市闵行区莘建东路")
                .toBlocking().single().getData().getOrder_id();

        DataResponse<OrderResult> assigned = orders.assignOrder(id).toBlocking().single();
        int accepted = assigned.getData().getStatus();
        int arriving = status(orders.checkOrderStatus(id, accepted));
        int atMeetPoint = status(orders.checkOrderStatus(id, arriving));
        int handedOver = status(orders.verifyOrder(id));
        int parked = status(orders.checkOrderStatus(id, handedOver));

        assertArrayEquals(new int[]{1, -1, 3, 4, 5},
                new int[]{accepted, arriving, atMeetPoint, handedOver, parked});
        assertEquals("1", assigned.getData().getOrder().getDriver().getDriver_id());
    }

    @Test
    public void theTakePasswordIsDigestedAlikeWhenSetAndChecked() {
        login();
        new PayPasswordApiImpl().setPayPassword("123456").toBlocking().single();
        PasswordResetApiImpl reset = new PasswordResetApiImpl();

        assertEquals(11014, reset.resetPassword("654321", "111111").toBlocking().single().getCode());
        assertEquals(10000, reset.resetPassword("123456", "111111").toBlocking().single().getCode());
    }
}
