/*
 * Static helpers that each apply one setting to an Android media builder or create one object. The
 * add methods put a matching usage (unknown, game or media) on a playback capture configuration
 * builder and return whatever addMatchingUsage returns, so calls can chain. The other setters
 * change the builder they are given in place and return nothing.
 */
package app.editor;

import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;

public abstract class AudioCaptureHelper
{
    public static AudioPlaybackCaptureConfiguration.Builder addUsageUnknown(AudioPlaybackCaptureConfiguration.Builder builder)
    {
        return builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }

    public static void setAllowedPolicyAll(AudioAttributes.Builder builder)
    {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }

    public static AudioPlaybackCaptureConfiguration.Builder addUsageGame(AudioPlaybackCaptureConfiguration.Builder builder)
    {
        return builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }

    public static void setHapticChannelsMuted(AudioAttributes.Builder builder)
    {
        builder.setHapticChannelsMuted(true);
    }

    public static AudioPlaybackCaptureConfiguration.Builder addUsageMedia(AudioPlaybackCaptureConfiguration.Builder builder)
    {
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder)
    {
        // Passes false, so this turns offloaded playback off rather than on.
        builder.setOffloadedPlayback(false);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint()
    {
        // A fixed 1280x720 point at 60 frames per second; createPerformancePoint takes any size
        // and rate instead.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate)
    {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void noOpPrimary()
    {

    }

    public static void noOpSecondary()
    {

    }

    /**
     * The new builder is bound to the given MediaProjection; usages are added to it afterwards
     * through the add methods above.
     */
    public static AudioPlaybackCaptureConfiguration.Builder createCaptureBuilder(MediaProjection mediaProjection)
    {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }
}
