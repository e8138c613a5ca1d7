/*
 * Checks that starting the app through the base test class makes the game activity the SDK's main
 * context and brings up the log system, so a logged error is stored locally.
 */
package com.rendario.baseball.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.galalog.log.db.LogDataOperator;
import com.rendario.galabasesdk.utils.macro.GalaContext;

import org.junit.Test;

public class GameEntryStartTest extends AppTest {
    @Test
    public void startRunsThroughTheSdkAndStartsTheLogSystem() {
        start();
        assertSame(game, GalaContext.mainActivityContext);
        LogManager.platform().error("started", "start");
        // Upload status 0 selects rows still waiting to go up, and the single error just logged
        // must be the first of them.
        assertEquals("started", new LogDataOperator(app()).queryAllByUploadStatus(0, -1).get(0).logInfo);
    }
}
