/*
 * Checks ResultTransformer by feeding replies through Observable.from and collecting what comes
 * out with toList. The test object registers itself on the default EventBus, so onEvent records
 * the reason of each ReasonResponse the transformer posts. setUp stores a header token so that
 * there is a session to end. The one test sends a 10019 reply followed by a 10000 reply. It
 * expects the 10019 reply to be dropped from the stream and a single reason 10019 to be posted.
 * The login and user name should be cleared, while the server phone and saved location are kept.
 */
package com.zentaria.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.UserSettings;

import de.greenrobot.event.EventBus;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ResultTransformerTest {

    private final List<Integer> reasons = new ArrayList<>();

    /**
     * In this EventBus, onEvent runs on the posting thread, so the reason is recorded before pass
     * returns and the assertions can read it at once.
     */
    public void onEvent(ReasonResponse response) {
        reasons.add(response.getReason());
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        AppPrefs.getInstance().setHeaderToken("token-1");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static DataResponse<String> response(int code) {
        DataResponse<String> response = new DataResponse<>();
        response.setCode(code);
        return response;
    }

    private static List<DataResponse<String>> pass(DataResponse<String>... responses) {
        return Observable.from(responses).compose(new ResultTransformer<String>())
                .toList().toBlocking().single();
    }

    @Test
    public void duplicateLoginEndsTheSessionButKeepsAppState() {
        AppPrefs.getInstance().setServerPhone("400-100-2000");
        AppPrefs.getInstance().saveLocation(31.2, 121.4);
        UserSettings.getInstance().setUserName("Li");
        DataResponse<String> next = response(10000);

        List<DataResponse<String>> out = pass(response(10019), next);

        assertEquals(1, out.size());
        assertSame(next, out.get(0));
        assertEquals(1, reasons.size());
        assertEquals(10019, (int) reasons.get(0));
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertEquals("", UserSettings.getInstance().getUserName());
        assertEquals("400-100-2000", AppPrefs.getInstance().getServerPhone());
        assertEquals(31.2, AppPrefs.getInstance().getLocationLat(), 0);
        assertEquals(121.4, AppPrefs.getInstance().getLocationLng(), 0);
    }
}
