// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.caidao;

import android.content.Context;
import android.media.AudioManager;

/** The music stream's volume. */
public class VolumeManager {
    private static VolumeManager sInstance;
    private final AudioManager mAudioManager;

    private VolumeManager(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VolumeManager getInstance(Context context) {
        if (sInstance == null || sInstance.mAudioManager != context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)) {
            sInstance = new VolumeManager(context);
        }
        return sInstance;
    }

    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCurrentVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(volume, getMaxVolume())), 0);
    }
}
