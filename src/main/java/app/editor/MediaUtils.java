package app.editor;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.android.screen.recorder.ImageEditorActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.security.SecureRandom;

import kotlin.collections.ArraysKt;

/**
 * Static helpers for codec selection, big-endian byte I/O, time formatting and RTMP auth query
 * strings. Nothing here keeps instance state.
 */
public abstract class MediaUtils {
    /**
     * Four vertices of five floats each: x, y, z, then s, t texture coordinates (stride 20 bytes).
     * The order covers the full -1..1 square as a four-vertex triangle strip.
     */
    public static final float[] vertexCoords = {
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
             1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
            -1.0f,  1.0f, 0.0f, 0.0f, 1.0f,
             1.0f,  1.0f, 0.0f, 1.0f, 1.0f
    };

    public static final Object lock = new Object();
    public static byte[] cachedBytes;

    /**
     * An Activity context starts the intent directly. Any other context goes through a
     * PendingIntent with a random request code from 0 to 9998. A direct start is tried again only
     * if that PendingIntent was canceled.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (context instanceof Activity) {
            context.startActivity(intent);
            return;
        }
        try {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) (Math.random() * 9999), intent, PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            context.startActivity(intent);
        }
    }

    /**
     * Takes seconds as a decimal string and returns "mm:ss", or "hh:mm:ss" from one hour up.
     * Examples: "59.9" gives "00:59", "75" gives "01:15", "3725" gives "01:02:05". Null or
     * unparseable input gives "00:00".
     */
    public static String formatDuration(String seconds) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        try {
            String msDuration = seconds;
            // The cast truncates any fraction, so 0.9 seconds counts as zero.
            int totalSecond = (int) Float.parseFloat(msDuration);
            if (totalSecond == 0) {
                return "00:00";
            } else if (totalSecond < 60) {
                return "00:" + decimalFormat.format(totalSecond);
            } else {
                int min = totalSecond / 60;
                int sec = totalSecond % 60;
                if (min < 60) {
                    return decimalFormat.format(min) + ":" + decimalFormat.format(sec);
                } else {
                    // Hours are not capped. 360000 seconds prints as "100:00:00".
                    int hours = min / 60;
                    int mins = min % 60;
                    return decimalFormat.format(hours) + ":" + decimalFormat.format(mins) + ":" + decimalFormat.format(sec);
                }
            }
        } catch (Exception e) {
            return "00:00";
        }
    }

    /**
     * Get an intent to open a particular file
     * @param fileUrl The file path
     * @return The intent for opening the file
     */
    public static Intent createFileViewIntent(Context context, String fileUrl) {
        // The authority must match a FileProvider declared with the package name plus ".provider".
        // Otherwise getUriForFile throws IllegalArgumentException.
        String authority = context.getPackageName() + ".provider";
        Uri uri = FileProvider.getUriForFile(context, authority, new File(fileUrl));

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK allows starting from a non-Activity context. The read grant lets the viewer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        return intent;
    }

    /**
     * Finds a list of encoders for the specified type.
     */
    public static ArrayList<MediaCodecInfo> findEncoders(String codecType) {
        // Returns encoders listing codecType, compared case-insensitively, in the order the
        // platform reports them. The result is empty when none match.
        ArrayList<MediaCodecInfo> encoders = new ArrayList<>();

        // Get an array containing all the information about the codecs on the device
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecArr = mediaCodecList.getCodecInfos();
        ArrayList<MediaCodecInfo> codecList = new ArrayList<>(Arrays.asList(mediaCodecArr));

        // Codecs named "aacencoder" in any case are dropped before the type match.
        ArrayList<MediaCodecInfo> tmpList = new ArrayList<>();
        for (MediaCodecInfo mediaCodecInfo: codecList) {
            // @formatter:off
            if (!mediaCodecInfo.getName().equalsIgnoreCase("aacencoder"))
                tmpList.add(mediaCodecInfo);
            // @formatter:on
        }
        codecList = tmpList;

        // Find the encoders that support the type
        for (MediaCodecInfo mediaCodecInfo: codecList) {
            if (!mediaCodecInfo.isEncoder()) {
                continue;
            }

            String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
            for (String string: supportedTypes) {
                if (string.equalsIgnoreCase(codecType)) {
                    encoders.add(mediaCodecInfo);
                }
            }
        }
        return encoders;
    }

    /**
     * Get a list of all encoders that are hardware accelerated.
     */
    public static ArrayList<MediaCodecInfo> getPreferredEncoders(String codecType, boolean isCBR) {
        // On API 29 and up this uses the platform hardware flag; below that it inverts the
        // name-based check. With isCBR set, CBR-capable encoders move to the front and both groups
        // keep their original relative order.
        ArrayList<MediaCodecInfo> preferredCodecList = new ArrayList<>();
        ArrayList<MediaCodecInfo> encoderCodecList = findEncoders(codecType);
        ArrayList<MediaCodecInfo> cbrCodecList = new ArrayList<>();

        for (MediaCodecInfo codecInfo : encoderCodecList) {
            boolean isHardwareSupported;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isHardwareSupported = codecInfo.isHardwareAccelerated();
            } else {
                isHardwareSupported = !isSoftwareCodec(codecInfo);
            }

            if (isHardwareSupported) {
                preferredCodecList.add(codecInfo);

                // Check CBR support if required
                if (isCBR) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(codecType);
                    MediaCodecInfo.EncoderCapabilities encoderCapabilities = codecCapabilities.getEncoderCapabilities();
                    if (encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)) {
                        cbrCodecList.add(codecInfo);
                    }
                }
            }
        }
        // Put the CBR-capable encoders first
        preferredCodecList.removeAll(cbrCodecList);
        preferredCodecList.addAll(0, cbrCodecList);

        return preferredCodecList;
    }

    /**
     * Get a list of all encoders that are software codecs.
     */
    public static ArrayList<MediaCodecInfo> getSoftwareEncoders(String codecType, boolean isCBR) {
        // Same ordering rule as getPreferredEncoders, but keeps only codecs that isSoftwareCodec
        // accepts.
        ArrayList<MediaCodecInfo> softwareCodecList = new ArrayList<>();
        ArrayList<MediaCodecInfo> encoderCodecList = findEncoders(codecType);
        ArrayList<MediaCodecInfo> cbrCodecList = new ArrayList<>();

        for (MediaCodecInfo codecInfo : encoderCodecList) {
            if (isSoftwareCodec(codecInfo)) {
                softwareCodecList.add(codecInfo);

                // Check CBR support if required
                if (isCBR) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(codecType);
                    MediaCodecInfo.EncoderCapabilities encoderCapabilities = codecCapabilities.getEncoderCapabilities();
                    if (encoderCapabilities.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)) {
                        cbrCodecList.add(codecInfo);
                    }
                }
            }
        }
        // Put the CBR-capable encoders first
        softwareCodecList.removeAll(cbrCodecList);
        softwareCodecList.addAll(0, cbrCodecList);

        return softwareCodecList;
    }

    /**
     * Check if a codec is a software codec.
     */
    public static boolean isSoftwareCodec(MediaCodecInfo codecInfo) {
        // Below API 29 the lowercased name decides. "arc." names are never software. Names
        // starting with neither "omx." nor "c2." always are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return !codecInfo.isHardwareAccelerated();
        } else {
            // Before API 29, judge by the codec name
            //noinspection SpellCheckingInspection
            String codecName = codecInfo.getName().toLowerCase();
            // @formatter:off
            boolean result = !codecName.startsWith("arc.")
                    && (codecName.startsWith("omx.google.")
                    || codecName.startsWith("omx.ffmpeg.")
                    || codecName.startsWith("omx.sec.") && codecName.contains(".sw.")
                    || codecName.equals("omx.qcom.video.decoder.hevcswvdec")
                    || codecName.startsWith("c2.android.")
                    || codecName.startsWith("c2.google.")
                    || (!codecName.startsWith("omx.") && !codecName.startsWith("c2.")));
            // @formatter:on
            return result;
        }
    }

    // ---------------------------
    // Byte stream functions

    public static final void write32(OutputStream outputStream, int value) throws IOException {
        // write() keeps only the low 8 bits, so each shift emits one byte, most significant first.
        // 0x01020304 becomes 01 02 03 04.
        outputStream.write(value >>> 24);
        outputStream.write(value >>> 16);
        outputStream.write(value >>> 8);
        outputStream.write(value);
    }

    public static final void write24(OutputStream outputStream, int value) throws IOException {
        // Bits above the low 24 are dropped.
        outputStream.write(value >>> 16);
        outputStream.write(value >>> 8);
        outputStream.write(value);
    }

    public static final int readUnsignedInt32(InputStream inputStream) throws IOException {
        // Java evaluates the reads left to right, so bytes are consumed in big-endian order. A -1
        // at end of stream is masked to 0xFF like any byte. Results of 0x80000000 and above come
        // back negative because the return type is int.
        return (inputStream.read() & 0xFF) << 24 | (inputStream.read() & 0xFF) << 16 | (inputStream.read() & 0xFF) << 8 | (inputStream.read() & 0xFF);
    }

    public static final int readUnsignedInt24(InputStream inputStream) throws IOException {
        return (inputStream.read() & 0xFF) << 16 | (inputStream.read() & 0xFF) << 8 | (inputStream.read() & 0xFF);
    }

    public static final int readUnsignedShort(InputStream inputStream) throws IOException {
        return (inputStream.read() & 0xFF) << 8 | (inputStream.read() & 0xFF);
    }

    public static final void readFully(InputStream inputStream, byte[] data) throws IOException {
        // Fills data from the stream until it is full or the stream ends. On early end, the rest
        // of the array is left as it was, and the caller cannot tell from the return. An empty
        // array returns at once.
        int i = 0;
        while (true) {
            if (i >= data.length) {
                return;
            }
            int read = inputStream.read(data, i, data.length - i);
            if (read != -1) {
                i += read;
            } else {
                return;
            }
        }
    }

    /**
     * Writes the value big-endian into bytes[start, end).
     */
    public static final void writeLongBytes(long value, byte[] bytes, int start, int end) {
        // Fills from the last index backwards and drops bytes that do not fit. Value 0x0102 over
        // four bytes gives 00 00 01 02. A negative value yields its two's-complement bytes, e.g.
        // -1 gives FF FF FF FF. Nothing is written when start >= end.
        while (true) {
            end--;
            if (start <= end) {
                bytes[end] = (byte) (value % 256);
                value >>= 8;
            } else {
                return;
            }
        }
    }

    /**
     * Length of the start code at the beginning of the buffer: 4, 3 or 0 if there is none.
     */
    public static final int getStartCodeSize(ByteBuffer buffer) {
        // Absolute reads from index 0 ignore the buffer position. A buffer shorter than four bytes
        // can throw IndexOutOfBoundsException.
        if (buffer.get(0) == 0 && buffer.get(1) == 0 && buffer.get(2) == 0 && buffer.get(3) == 1) {
            return 4;
        }
        if (buffer.get(0) == 0 && buffer.get(1) == 0 && buffer.get(2) == 1) {
            return 3;
        }
        return 0;
    }

    // ---------------------------

    /*======================================================
            UI text functions
       ======================================================*/

    public static AddTextDialog showTextInputDialog(ImageEditorActivity editor, String text, int colorCode) {
        // The text and colour travel to the dialog under the keys "extra_input_text" and
        // "extra_color_code".
        Bundle args = new Bundle();
        args.putString("extra_input_text", text);
        args.putInt("extra_color_code", colorCode);
        AddTextDialog dialog = new AddTextDialog();
        dialog.setArguments(args);
        dialog.show(editor.getSupportFragmentManager(), "c2");
        return dialog;
    }

    /*======================================================
            RTMP authentication functions
       ======================================================*/

    /**
     * Find the challenge string from an authentication string.
     * @param description The authentication string.
     * @return The parsed challenge string.
     */
    public static String parseChallenge(String description) {
        // Offset 10 is the length of "challenge=". The first matching part wins, and "" is
        // returned when none matches.
        String challenge = "";
        for (String str: ((String[]) text.TextOps.split(description, new String[]{"&"}).toArray(new String[0]))) {
            if (text.TextOps.contains(str, "challenge=")) {
                challenge = str.substring(10);
                break;
            }
        }
        return challenge;
    }

    /**
     * Prepare the authentication response string for the Adobe authentication method.
     * @param challenge The challenge string.
     * @param salt The salt string.
     * @param opaque The opaque string.
     * @return The response string.
     */
    public static String buildAdobeAuthQuery(String challenge, String salt, String opaque) {
        // Generate a challenge string
        String cnonce = String.format("%08x", Arrays.copyOf(new Object[]{new SecureRandom().nextInt()}, 1));
        String response = md5Base64(challenge.concat(""));
        // Opaque takes precedence when both opaque and salt are non-empty.
        if (opaque.length() > 0) {
            response += opaque;
        } else if (salt.length() > 0) {
            response += salt;
        }
        // The final response is md5Base64(md5Base64(challenge) + opaque-or-salt + cnonce). It is
        // sent together with the same cnonce.
        response = md5Base64(response + cnonce);

        // Generate the authentication query and add the opaque string if present
        String query = "?authmod=adobe&user=&challenge=" + cnonce + "&response=" + response;
        if (opaque.length() > 0) {
            query += "&opaque=" + opaque;
        }
        return query;
    }

    /**
     * Find the nonce string from an authentication string.
     * @param description The authentication string.
     * @return The parsed nonce string.
     */
    public static String parseNonce(String description) {
        // Offset 6 is the length of "nonce=". The first match wins, and "" is returned when none
        // matches.
        String nonce = "";
        for (String str: ((String[]) text.TextOps.split(description, new String[]{"&"}).toArray(new String[0]))) {
            if (text.TextOps.contains(str, "nonce=")) {
                nonce = str.substring(6);
                break;
            }
        }
        return nonce;
    }

    /**
     * Find the opaque string from an authentication string.
     * @param description The authentication string.
     * @return The parsed opaque string.
     */
    public static String parseOpaque(String description) {
        // Offset 7 is the length of "opaque=". The first match wins, and "" is returned when none
        // matches.
        String opaque = "";
        for (String str: ((String[]) text.TextOps.split(description, new String[]{"&"}).toArray(new String[0]))) {
            if (text.TextOps.contains(str, "opaque=")) {
                opaque = str.substring(7);
                break;
            }
        }
        return opaque;
    }

    /**
     * Find the salt string from an authentication string.
     * @param description The authentication string.
     * @return The parsed salt string.
     */
    public static String parseSalt(String description) {
        // Offset 5 is the length of "salt=". The first match wins, and "" is returned when none
        // matches.
        String salt = "";
        for (String str: ((String[]) text.TextOps.split(description, new String[]{"&"}).toArray(new String[0]))) {
            if (text.TextOps.contains(str, "salt=")) {
                salt = str.substring(5);
                break;
            }
        }
        return salt;
    }

    /**
     * Generate the base64-encoded MD5 digest of a string.
     * @param text The source string.
     * @return The resulting string or empty string if an error occurred.
     */
    public static String md5Base64(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(text.getBytes("UTF-8"));
            // Flag 2 is Base64.NO_WRAP. The 16-byte digest becomes 24 characters with no trailing
            // newline.
            return Base64.encodeToString(messageDigest.digest(), 2);
        }
        catch (Exception e) {
            return "";
        }
    }

    /**
     * Generate the hex-encoded MD5 digest of a string.
     * @param buffer The source string.
     * @return The resulting string or empty string if an error occurred.
     */
    public static String md5Hex(String buffer) {
        // Only the two checked exceptions are caught, so a null input still throws.
        try {
            String digest = ArraysKt.joinToString(MessageDigest.getInstance("MD5").digest(buffer.getBytes("UTF-8")), "", "", "", -1, "...", new MultiFunction(0));
            return digest;
        }
        catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Prepare the authentication response string for the Llnw authentication method.
     * @param nonce The nonce string.
     * @param app The application name.
     * @return The response string.
     */
    public static String buildLlnwAuthQuery(String nonce, String app) {
        // The nonce count is fixed at 1, always "00000001".
        String ncString = String.format("%08x", Arrays.copyOf(new Object[]{1}, 1));
        String cnString = String.format("%08x", Arrays.copyOf(new Object[]{new SecureRandom().nextInt()}, 1));
        String appPath = app;
        int queryOff = text.TextOps.indexOf(appPath, "?", 0, 6);
        // Everything from queryOff onward is dropped when queryOff is non-negative.
        if (queryOff >= 0) {
            appPath = appPath.substring(0, queryOff);
        }
        String appWithInstance = appPath;
        if (!text.TextOps.contains(appWithInstance, "/")) {
            appWithInstance = appWithInstance.concat("/_definst_");
        }

        String appName = appWithInstance;
        // Same shape as an HTTP Digest qop=auth response: hash(A1):nonce:nc:cnonce:auth:hash(A2),
        // with A2 being "publish:/" plus the app name.
        String authResp = md5Hex(md5Hex(":live:") + ":" + nonce + ":" + ncString + ":" + cnString + ":auth:" + md5Hex("publish:/" + appName));
        return "?authmod=llnw&user=&nonce=" + nonce + "&cnonce=" + cnString + "&nc=" + ncString + "&response=" + authResp;
    }

    /*======================================================
            SSL functions
       ======================================================*/

    public static final Socket createSslSocket(int port, String host) {
        // The port comes first, then the host. Returns null if any of the three caught exceptions
        // occurs, so callers must check.
        Socket socket = null;
        try {
            Socket sslSocket = new TlsSocketFactory().createSocket(host, port);
            socket = sslSocket;
        }
        catch (NoSuchAlgorithmException e) {
            Log.e("CreateSSLSocket", "Error", e);
        }
        catch (KeyManagementException e2) {
            Log.e("CreateSSLSocket", "Error", e2);
        }
        catch (IOException e3) {
            Log.e("CreateSSLSocket", "Error", e3);
        }
        return socket;
    }

}
