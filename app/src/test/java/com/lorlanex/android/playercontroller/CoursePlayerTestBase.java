/*
 * Builds the shared course-screen fixture for the player tests: a StubServer named by the
 * backend.url property, a logged-in user, three lessons whose urls are registered with
 * IJKMediaPlayer at 120 000 ms each, and a saved course 7 with second category 33. The controller
 * is attached to a bare Activity and wired to a listener that appends callback names to calls. The
 * video view's completion and error callbacks are routed to the controller before playback starts
 * on Wi-Fi. Subclasses use mc, lessons, calls and the helpers; time moves only through idle, and
 * the after method destroys the controller and undoes the global settings.
 */
package com.lorlanex.android.playercontroller;

import static com.lorlanex.android.playercontroller.PlayerTestKit.idle;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Context;
import android.net.*;
import android.view.ViewGroup;
import com.edu24.data.models.CourseRecordDetailBean;
import com.edu24.data.server.entity.Course;
import com.edu24ol.ijkwrapper.IJKMediaPlayer;
import com.edu24ol.newclass.storage.DbStore;
import com.lorlanex.android.account.repo.AccountRepoFactory;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.stub.StubServer;
import java.io.File;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import java.util.*;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** A course screen: three 2-minute lessons in a CourseDetailMediaController, the first one playing. */
public abstract class CoursePlayerTestBase {
    protected Activity activity;
    protected CourseDetailMediaController mc;
    /**
     * Lesson i has lesson id 100+i and resource id 500+i, all in course 7.
     */
    protected final List<CourseRecordDetailBean> lessons = new ArrayList<>();
    /**
     * Callback names in the order they fired, such as "next2"; tests compare the whole list.
     */
    protected final List<String> calls = new ArrayList<>();
    private StubServer server;

    @Before
    public void openCourseScreen() throws Exception {
        // the play records are the logged-in user's (uid 1001 of the stand-in server's seed)
        File data = File.createTempFile("player-stub", ".json");
        data.delete();
        server = new StubServer(data.toPath()).start(0);
        // Set before the login call, so the account API reaches this server.
        System.setProperty("backend.url", server.url());
        UserStore.getInstance().saveUser(RuntimeEnvironment.getApplication(), AccountRepoFactory.getInstance()
                .getUserApi().login("13800000001", "Passw0rd1").toBlocking().first().getUser());
        // RxJava's io work runs on the calling thread, so the blocking login and the database
        // calls finish in line; reset in the after method.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Clears media left by earlier tests before this fixture's urls are registered.
        IJKMediaPlayer.clearMedia();
        for (int i = 0; i < 3; i++) {
            CourseRecordDetailBean b = new CourseRecordDetailBean();
            b.mLessonId = 100 + i;
            b.mResourceId = 500 + i;
            b.mCourseId = 7;
            b.mVideoName = "第" + (i + 1) + "讲";
            for (String d : new String[]{"hd", "md", "sd"}) {
                // Each lesson's hd, md and sd urls share the same 120 000 ms duration, so a
                // definition switch keeps the same length.
                IJKMediaPlayer.putMedia("https://v.example/l" + i + "_" + d + ".mp4", 120_000);
            }
            b.mHighUrl = "https://v.example/l" + i + "_hd.mp4";
            b.mMiddleUrl = "https://v.example/l" + i + "_md.mp4";
            b.mStandUrl = "https://v.example/l" + i + "_sd.mp4";
            lessons.add(b);
        }
        Course course = new Course();
        course.course_id = 7;
        course.second_category = 33;
        // Stored under the logged-in uid, so a play record can take its eid (33) from this course.
        DbStore.g().getCourseStorage().saveCourse(course, ServiceFactory.getAccountService().getUid());

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mc = new CourseDetailMediaController(activity);
        activity.setContentView(mc, new ViewGroup.LayoutParams(-1, -1));
        mc.setCourseRecordBeansList(lessons);
        mc.setCurrentCourseRecordDetailBean(lessons.get(0), true);
        mc.setOnCourseMediaControlClickListener(new CourseDetailMediaController.SimpleCourseMediaControlClickListener() {
            @Override public void onFullScreenClick() { calls.add("fullScreen"); }
            @Override public void onVideosItemListClick(int p) { calls.add("item" + p); }
            @Override public void onNextPlayLessonClick(int p) { calls.add("next" + p); }
            @Override public void onPreviousPlayLessonClick(int p) { calls.add("previous" + p); }
            @Override public void onSetLockEnable(boolean lock) { calls.add("lock" + lock); }
        });
        // As the course screen does: the player's completion and error go to the controller.
        video().setOnCompletionListener(mp -> {
            mc.onVideoPlayComplete();
            mc.showCompletionView(true);
        });
        video().setOnErrorListener((mp, what, extra) -> {
            mc.showLoadingVideoError();
            return true;
        });
        // The active network is set before the play request, so the request sees connected Wi-Fi.
        network(ConnectivityManager.TYPE_WIFI);
        mc.setPlayVideoPath(true);
        // Waits out the prepare delay plus 1.2 s, so each test starts with the first lesson
        // already playing.
        idle(IJKMediaPlayer.PREPARE_DELAY_MS + 1200);
    }

    @After
    public void closeCourseScreen() {
        // Stops the controller, restores RxJava, stops the server and clears backend.url, so later
        // tests start without this state.
        mc.onDestroy();
        RxJavaHooks.reset();
        server.stop();
        System.clearProperty("backend.url");
    }

    protected void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs a connected network of the given ConnectivityManager type as the active one
        // through Robolectric's shadow.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    protected CommonVideoView video() {
        return (CommonVideoView) mc.getCommonVideoView();
    }

    protected IJKMediaPlayer player() {
        return (IJKMediaPlayer) video().getMediaPlayer();
    }

    protected void click(int id) {
        mc.findViewById(id).performClick();
    }

    /** Shows the bars with a tap if they are hidden. */
    protected void showBars() {
        // Only the bottom bar is checked, and the tap happens only when it is hidden, so calling
        // this twice does not tap twice.
        if (mc.findViewById(R.id.common_controller_bottom_layout).getVisibility() != android.view.View.VISIBLE) {
            PlayerTestKit.tap(mc);
        }
    }
}
