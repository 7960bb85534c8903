package com.zentaria.app.api2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentaria.app.TestBackend;
import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.api.impl.SystemApiImpl.SystemRetrofitService;
import com.zentaria.app.api.service.impl.UserInfoApiImpl;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.model.order.OrderResult;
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

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private final List<Integer> reasons = new ArrayList<>();
    private BackendServer server;

    public void onEvent(ReasonResponse response) {
        reasons.add(response.getReason());
    }

    @Before
    public void setUp() throws IOException {
        server = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void loginWithTheSmsCodeThenCallsCarryTheToken() {
        TestBackend.login(server);

        DataResponse<com.zentaria.app.entity.UserInfo> info =
                new UserInfoApiImpl().getSettingUserInfo().toBlocking().single();

        assertEquals(10000, info.getCode());
        assertEquals(TestBackend.MOBILE, info.getData().getMobile());
    }

    @Test
    public void aTokenReplacedByANewerLoginEndsTheSession() {
        String replaced = TestBackend.login(server);
        TestBackend.login(server);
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
        TestBackend.loginWithTakePassword(server, TestBackend.MOBILE);
        OrderApiImpl orders = new OrderApiImpl();
        String id = orders.createOrder(0, 0, 31.1113, 121.3853, "莘庄地铁站", "上海市闵行区莘建东路")
                .toBlocking().single().getData().getOrder_id();

        int accepted = TestBackend.status(orders.assignOrder(id));
        int arriving = TestBackend.status(orders.checkOrderStatus(id, accepted));
        int atMeetPoint = TestBackend.status(orders.checkOrderStatus(id, arriving));
        int handedOver = TestBackend.status(orders.verifyOrder(id));
        int parked = TestBackend.status(orders.checkOrderStatus(id, handedOver));

        assertArrayEquals(new int[]{1, -1, 3, 4, 5},
                new int[]{accepted, arriving, atMeetPoint, handedOver, parked});
    }
}
