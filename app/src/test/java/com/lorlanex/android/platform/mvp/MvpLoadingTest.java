/*
 * Tests the MVP loading helpers under Robolectric: each test subscribes an Rx source through
 * MvpUtils or the MvpObservableKt functions, using a presenter attached to a real HomeActivity,
 * and checks the loading UI twice, once while the source is still blocked and once after it emits
 * or fails. slowSource parks its worker on the shared release latch, so the in-flight state stays
 * observable until the test counts the latch down. record captures both the value and the thread
 * that delivered it, and awaitResult pumps the main looper until that capture appears. tearDown
 * opens the latch and dismisses the dialog, so a failed test leaves no blocked worker or open
 * dialog.
 */
package com.lorlanex.android.platform.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.edu24ol.newclass.ui.home.HomeActivity;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.kt.MvpObservableKt;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import rx.Observable;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class MvpLoadingTest {

    private HomeActivity activity;
    private BaseMvpPresenter<HomeActivity> presenter;
    /**
     * Written by the delivering thread and read by the test thread, hence the AtomicReference;
     * null means nothing has arrived yet, which is what awaitResult polls on.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    /**
     * Compared with the main looper's thread to prove the helpers moved delivery off the worker
     * and onto the main thread.
     */
    private final AtomicReference<Thread> resultThread = new AtomicReference<>();
    /**
     * A single count: slowSource's callable waits on it until the test or tearDown counts it down,
     * and a second countDown is a no-op.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        presenter = new BaseMvpPresenter<>();
        // Attaching makes the activity the presenter's view, so getMvpView() below returns
        // something the helpers can show a dialog on.
        presenter.onAttach(activity);
    }

    @After
    public void tearDown() {
        // Frees any callable still waiting, so a test that failed before its own countDown does
        // not leave a worker blocked forever.
        release.countDown();
        ProgressDialogUtil.dismiss();
    }

    /** Emits "data" on the io thread once the test releases it. */
    private Observable<String> slowSource() {
        return Observable.fromCallable(() -> {
            release.await();
            return "data";
        });
    }

    private void record(Object value) {
        // Used as both the success and the error callback, so a single pair of fields tells the
        // test which path ran and on which thread.
        resultThread.set(Thread.currentThread());
        result.set(value);
    }

    /** Runs main-looper tasks until a result arrived from the io thread (or 5 s passed). */
    private void awaitResult() throws InterruptedException {
        // A 5000 ms deadline; on timeout the loop just ends, and the following assertEquals then
        // fails on a null result.
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Results are posted to the main looper, and Robolectric's paused looper runs them
            // only when idled, so without this the callback never runs and the loop spins until
            // the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void subscribeShowsDialogThenDeliversOnMainAndHidesIt() throws Exception {
        MvpUtils.subscribe(slowSource(), presenter.getCompositeSubscription(), presenter.getMvpView(),
                this::record, this::record);
        // Runs the subscribe-time work posted to main, so the dialog can be checked while the
        // latch still holds the data back.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ProgressDialogUtil.isCurrentActivityShowLoadingDialog(activity));
        assertNull(result.get());

        release.countDown();
        awaitResult();
        assertEquals("data", result.get());
        assertSame(Looper.getMainLooper().getThread(), resultThread.get());
        assertFalse(ProgressDialogUtil.isCurrentActivityShowLoadingDialog(activity));
    }

    @Test
    public void toSubscribeTogglesLoadingViewAndReportsErrorsOnMain() throws Exception {
        LoadingDataStatusView statusView = new LoadingDataStatusView(activity);
        statusView.setVisibility(View.GONE);
        // Reflection puts a GONE status view into BaseActivity's private field, so toSubscribe
        // toggles a view whose visibility the test can read.
        java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("mLoadingDataStatusView");
        f.setAccessible(true);
        f.set(activity, statusView);

        // The map throws only after release, so the loading view is seen first and the error then
        // takes the same main-thread path that data would take.
        Observable<String> failing = slowSource().map(s -> {
            throw new IllegalStateException("boom");
        });
        MvpObservableKt.toSubscribe(failing, presenter.getCompositeSubscription(), activity,
                s -> { record(s); return Unit.INSTANCE; },
                e -> { record(e); return Unit.INSTANCE; }, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, statusView.getVisibility());

        release.countDown();
        awaitResult();
        assertTrue(result.get() instanceof IllegalStateException);
        assertSame(Looper.getMainLooper().getThread(), resultThread.get());
        assertEquals(View.GONE, statusView.getVisibility());
    }

    @Test
    public void toSubscribeWithLoadingTogglesDialog() throws Exception {
        MvpObservableKt.toSubscribeWithLoading(slowSource(), presenter.getCompositeSubscription(),
                activity, s -> { record(s); return Unit.INSTANCE; },
                e -> { record(e); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ProgressDialogUtil.isCurrentActivityShowLoadingDialog(activity));

        release.countDown();
        awaitResult();
        assertEquals("data", result.get());
        assertSame(Looper.getMainLooper().getThread(), resultThread.get());
        assertFalse(ProgressDialogUtil.isCurrentActivityShowLoadingDialog(activity));
    }

    @Test
    public void detachDropsTheSubscription() {
        // A PublishSubject reports through hasObservers() whether anything is still subscribed,
        // and it can emit on demand after detach.
        PublishSubject<String> source = PublishSubject.create();
        MvpObservableKt.toSubscribeWithoutLoading(source, presenter.getCompositeSubscription(),
                presenter.getMvpView(), s -> { record(s); return Unit.INSTANCE; },
                e -> { record(e); return Unit.INSTANCE; });
        // Subscription may happen on another thread, so the test yields for up to 5 s until the
        // subject sees an observer.
        long end = System.currentTimeMillis() + 5000;
        while (!source.hasObservers() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertTrue(source.hasObservers());

        presenter.onDetach();
        assertFalse(source.hasObservers());
        assertFalse(presenter.isActive());
        // Emitted after detach; idling then gives any leaked delivery a chance to run, so a null
        // result shows that nothing got through.
        source.onNext("late");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.get());
    }
}
