/*
 * Tests two behaviours of the upload library from inside its own package. It checks that
 * ProgressInputStream reports a running byte count and stops reading once its switch is set. It
 * also checks that GlobalConfig refuses an STS token without its temporary access key and uses the
 * getter's next answer on the following call.
 */
package com.alibaba.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.alibaba.oss.model.FederationToken;
import com.alibaba.oss.model.FederationTokenGetter;
import com.alibaba.oss.model.ProgressInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/** The upload's progress stream and the STS token cache. */
public class UploadPartsTest {

    @Test
    public void singleByteReadsAreCountedAndCancelled() throws IOException {
        List<Integer> sent = new ArrayList<>();
        // The callback gets three values and keeps only the second, with 3 given as the stream's
        // total.
        ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(new byte[]{7, -1, 9}),
                (read, soFar, total) -> sent.add(soFar), 3);
        AtomicBoolean cancel = new AtomicBoolean();
        in.setSwitch(cancel);
        assertEquals(7, in.read());
        // Byte -1 comes back as 255, the unsigned form that read() returns.
        assertEquals(255, in.read());
        // There is one callback per single-byte read, carrying the running total: 1, then 2.
        assertEquals("[1, 2]", sent.toString());
        cancel.set(true);
        try {
            // The third byte is still there, so the exception can only come from the switch.
            in.read();
            fail("a cancelled stream reads on");
        } catch (InterruptedIOException expected) {
        }
    }

    @Test
    public void aTokenWithoutItsKeysIsRejectedAndFetchedAgain() {
        // An hour ahead in seconds, so expiry cannot be why a token is refused.
        long later = System.currentTimeMillis() / 1000 + 3600;
        FederationToken good = token("ak", later);
        // The getter hands out the keyless token first, then the good one. Copying into an
        // ArrayList makes the list mutable, so remove(0) works.
        List<FederationToken> answers = new ArrayList<>(List.of(token(null, later), good));
        // The getter is set globally on GlobalConfig, so it stays in place for whatever runs after
        // this test.
        GlobalConfig.setGlobalDefaultStsTokenGetter(new FederationTokenGetter() {
            @Override public FederationToken getFederationToken() {
                return answers.remove(0);
            }
        });
        try {
            GlobalConfig.getFederationToken();
            fail("a token without its access key was taken");
        } catch (IllegalStateException expected) {
        }
        // assertSame requires the very object from the getter's second answer.
        assertSame(good, GlobalConfig.getFederationToken());
    }

    private static FederationToken token(String accessKey, long expiration) {
        return new FederationToken() {
            @Override public String getTempAK() {
                return accessKey;
            }

            @Override public String getTempSK() {
                return "sk";
            }

            @Override public String getSecurityToken() {
                return "st";
            }

            @Override public long getExpiration() {
                return expiration;
            }
        };
    }
}
