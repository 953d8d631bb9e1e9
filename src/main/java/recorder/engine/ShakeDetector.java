package recorder.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import recorder.overlay.RecordStarter;

/**
 * Waits for the device to be shaken, then starts the recording through its listener once and stops
 * listening. One detector at a time is kept in instance.
 */
public final class ShakeDetector implements SensorEventListener {
    /** A shake is an acceleration above this many g. */
    private static final float SHAKE_THRESHOLD = 2.7f;
    public static ShakeDetector instance;
    public final SensorManager sensorManager;
    public RecordStarter listener;

    public ShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(gX * gX + gY * gY + gZ * gZ) > SHAKE_THRESHOLD && listener != null) {
            sensorManager.unregisterListener(this);
            if (instance == this) {
                instance = null;
            }
            RecordStarter starter = listener;
            listener = null;
            starter.start();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
