/*
 * Plays one sound from the app's assets through a MediaPlayer that is created on the first Play
 * and released on Stop. Each Play restarts the sound from its start. The volume is kept even while
 * no player exists, and it is applied to each new player.
 */
package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class YELSounds {

    private Context mContext;
    private String mAssetName;
    private boolean mLoop;
    private float mVolume = 1f;
    private MediaPlayer mPlayer;

    public YELSounds(Context context, String assetName, boolean loop) {
        mContext = context;
        mAssetName = assetName;
        mLoop = loop;
    }

    public void Play() {
        // Set up synchronously with prepare(), so the first Play blocks until the asset is ready.
        if (mPlayer == null) {
            MediaPlayer player = new MediaPlayer();
            try {
                AssetFileDescriptor afd = mContext.getAssets().openFd(mAssetName);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.setLooping(mLoop);
                player.prepare();
            } catch (IOException e) {
                // A missing or unreadable asset becomes an unchecked exception.
                throw new RuntimeException(e);
            }
            mPlayer = player;
        }
        mPlayer.setVolume(mVolume, mVolume);
        mPlayer.seekTo(0);
        mPlayer.start();
    }

    public void Stop() {
        if (mPlayer != null) {
            // The player is released, so the next Play opens the asset again.
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void SetVolume(float volume) {
        mVolume = volume;
        if (mPlayer != null) {
            mPlayer.setVolume(volume, volume);
        }
    }
}
