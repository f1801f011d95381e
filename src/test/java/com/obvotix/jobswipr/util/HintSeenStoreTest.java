/*
 * Marks a hint seen and unseen through HintSeenStore and checks that hasSeen and isNotSeen follow
 * it, for that key only.
 */
package com.obvotix.jobswipr.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HintSeenStoreTest {

    @Test
    public void aHintIsSeenOnceMarkedAndOnlyThatHint() {
        Context c = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new application, so no hint has been seen yet.
        assertTrue(HintSeenStore.isNotSeen(c, HintKey.EXPLAIN_SWIPE));
        HintSeenStore.markSeen(c, HintKey.EXPLAIN_SWIPE);
        assertTrue(HintSeenStore.hasSeen(c, HintKey.EXPLAIN_SWIPE));
        // Marking one key does not mark any other key.
        assertFalse(HintSeenStore.hasSeen(c, HintKey.EXPLAIN_SWIPE_VIEW));
        HintSeenStore.markUnseen(c, HintKey.EXPLAIN_SWIPE);
        assertTrue(HintSeenStore.isNotSeen(c, HintKey.EXPLAIN_SWIPE));
    }
}
