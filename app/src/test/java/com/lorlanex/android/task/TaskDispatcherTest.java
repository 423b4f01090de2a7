/*
 * Drives the singleton TaskDispatcher with RecTask instances on a HomeActivity built by
 * Robolectric. It checks the order in which tasks are handled, their finished, paused and canceled
 * states, and whether the dispatcher is still active. Each RecTask adds its name to the shared
 * handled list when its result is handled, and lets the dispatcher go on only when built with
 * goOn. Because the dispatcher is a singleton, setUp and tearDown cancel it so no task carries
 * over between tests. await pumps the main looper until a condition holds.
 */
package com.lorlanex.android.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu24ol.newclass.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.CoroutineScope;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time and
     * collects names in handling order.
     */
    private final List<String> handled = new ArrayList<>();
    /**
     * Built fresh in setUp. Each test picks the lifecycle states it drives the activity through.
     */
    private ActivityController<HomeActivity> controller;

    /** Records its name when it handles its result; goes on only if told to. */
    private class RecTask extends Task {
        private final int priority;
        private final boolean goOn;

        RecTask(String name, int priority, boolean goOn) {
            // Task takes the activity from controller, so a RecTask can only be made after setUp
            // has built the controller.
            super(controller.get());
            setTaskName(name);
            this.priority = priority;
            this.goOn = goOn;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public void handleResultInnerInMainThread(Object netWorkResult, CoroutineScope scope) {
            handled.add(getTaskName());
            if (goOn) {
                resumeContinuationSafe();
            }
        }
    }

    @Before
    public void setUp() {
        // Clears anything the singleton kept from an earlier test before the new activity is
        // built.
        TaskDispatcher.INSTANCE.cancel();
        controller = Robolectric.buildActivity(HomeActivity.class);
    }

    @After
    public void tearDown() {
        TaskDispatcher.INSTANCE.cancel();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all. It idles the main looper
     * before each check so posted work has run, and throws AssertionError if the condition never
     * holds.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    @Test
    public void runsQueuedTasksByPriorityThenFinishes() throws Exception {
        controller.setup();
        RecTask low = new RecTask("low", 5, true);
        RecTask high = new RecTask("high", 1, true);
        TaskDispatcher.INSTANCE.addTask(low);
        TaskDispatcher.INSTANCE.addTask(high);
        // Its priority 0 would have run first. The expected order high, low below proves it was
        // not queued.
        TaskDispatcher.INSTANCE.addTask(new RecTask("high", 0, true)); // same name: dropped
        TaskDispatcher.INSTANCE.start(controller.get().getLifecycle());

        await(() -> low.isTaskFinished() && !TaskDispatcher.INSTANCE.isActive());
        // Lower numbers run first, so priority 1 comes before priority 5.
        assertEquals(Arrays.asList("high", "low"), handled);
        assertTrue(high.isTaskFinished());
    }

    @Test
    public void resultWaitsWhileNotResumedAndIsHandledOnResume() throws Exception {
        // Created and started but not resumed, so the result must wait while the activity is below
        // RESUMED.
        controller.create().start();
        RecTask task = new RecTask("t", 1, true);
        TaskDispatcher.INSTANCE.addWaitingTask(task);
        TaskDispatcher.INSTANCE.start(controller.get().getLifecycle());

        await(task::isTaskPaused);
        assertTrue(handled.isEmpty());

        controller.resume();
        await(task::isTaskFinished);
        assertEquals(Arrays.asList("t"), handled);
        assertFalse(task.isTaskPaused());
    }

    @Test
    public void destroyCancelsRemainingTasksAndStops() throws Exception {
        controller.setup();
        RecTask first = new RecTask("first", 1, false);
        RecTask second = new RecTask("second", 2, true);
        TaskDispatcher.INSTANCE.addTask(first);
        TaskDispatcher.INSTANCE.addTask(second);
        TaskDispatcher.INSTANCE.start(controller.get().getLifecycle());
        await(() -> handled.contains("first"));

        // First never resumed the dispatcher, so second is still queued when the activity is
        // destroyed, and both are expected to end canceled.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isTaskCanceled());
        assertTrue(second.isTaskCanceled());
        assertFalse(TaskDispatcher.INSTANCE.isActive());
        // Waits and idles again to show that second does not get handled late, after the cancel.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first"), handled);
    }

    @Test
    public void cancelByNameSkipsThatTask() throws Exception {
        controller.setup();
        RecTask a = new RecTask("a", 1, true);
        RecTask b = new RecTask("b", 2, true);
        RecTask c = new RecTask("c", 3, true);
        TaskDispatcher.INSTANCE.addTask(a);
        TaskDispatcher.INSTANCE.addTask(b);
        TaskDispatcher.INSTANCE.addWaitingTask(c);
        // Cancelling b before start removes it from the queue. Then a runs, c runs after the
        // resume that setup() already did, and b never finishes.
        TaskDispatcher.INSTANCE.cancelByTaskName("b");
        TaskDispatcher.INSTANCE.start(controller.get().getLifecycle());

        await(() -> c.isTaskFinished() && !TaskDispatcher.INSTANCE.isActive());
        assertEquals(Arrays.asList("a", "c"), handled);
        assertFalse(b.isTaskFinished());
    }
}
