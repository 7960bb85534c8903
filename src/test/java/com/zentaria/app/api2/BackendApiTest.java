/*
 * Runs the app's API clients against a BackendServer that is started before each test and stopped
 * after it. Both tests expect reply code 10000: one for a user-info call made with the token the
 * login stored, the other for a service-area call given null.
 */
package com.zentaria.app.api2;

import static org.junit.Assert.assertEquals;

import com.zentaria.app.TestBackend;
import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.api.service.impl.UserInfoApiImpl;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.server.BackendServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private BackendServer server;

    @Before
    public void setUp() throws IOException {
        // TestBackend.start also resets the default EventBus and empties UserSettings, so a test
        // never sees what an earlier one left behind.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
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
    public void aNullValueIsLeftOutOfTheSign() {
        assertEquals(10000, new OrderApiImpl().getServiceArea(null).toBlocking().single().getCode());
    }
}
