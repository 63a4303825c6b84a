/*
 * Checks that creating Agent starts SysService, and that Agent's resume and pause set and clear
 * SysService.isopen.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.EvmeNex.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void startsPushServiceAndHoldsPushesWhileResumed() {
        // setup runs create, start and resume, so isopen must already be true at this point.
        ActivityController<Agent> controller = Robolectric.buildActivity(Agent.class).setup();
        assertEquals(SysService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        assertTrue(SysService.isopen);

        controller.pause();
        assertFalse(SysService.isopen);
        // stop and destroy finish the lifecycle so that EvmeNexPay's destroy call also runs.
        controller.stop().destroy();
    }
}
