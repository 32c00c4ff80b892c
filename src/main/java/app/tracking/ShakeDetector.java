/*
 * Runs the given action on a strong shake. Accelerometer events are turned into a g-force
 * magnitude, and readings above 2 g fire onShake at most once per 500 ms, tracked through
 * lastShakeTime.
 */
package app.tracking;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import ad.Action;

public final class ShakeDetector implements SensorEventListener {
    public SensorManager sensorManager;
    public long lastShakeTime;
    public final Action onShake;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    public ShakeDetector(Action shakeAction) {
        this.onShake = shakeAction;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Type 1 is the accelerometer; events from other sensors are ignored.
        if (event.sensor.getType() == 1) {
            // Magnitude of the acceleration measured in g
            float gForce = (float) Math.sqrt((double) (((event.values[2] / SensorManager.GRAVITY_EARTH) * (event.values[2] / SensorManager.GRAVITY_EARTH)) + (((event.values[1] / SensorManager.GRAVITY_EARTH) * (event.values[1] / SensorManager.GRAVITY_EARTH)) + ((event.values[0] / SensorManager.GRAVITY_EARTH) * (event.values[0] / SensorManager.GRAVITY_EARTH)))));
            // Example: (0, 0, 9.81) gives about 1 g and is ignored, while (19.6, 19.6, 9.81) gives
            // about 3 g and counts.
            if (gForce > 2.0f) {
                long now = System.currentTimeMillis();
                // Ignore shakes that follow the previous one within 500 ms
                if (this.lastShakeTime + 500 <= now) {
                    this.lastShakeTime = now;
                    this.onShake.invoke();
                }
            }
        }
    }
}
