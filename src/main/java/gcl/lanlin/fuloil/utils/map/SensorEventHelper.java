/*
 * Rotates a map marker to follow the phone's heading from the orientation sensor. Callers register
 * and unregister the listener around the map's visible lifetime and hand in the marker with
 * setCurrentMarker. onSensorChanged then filters the readings and turns the marker.
 */
package gcl.lanlin.fuloil.utils.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

/**
 * 方向传感器: 按手机朝向旋转定位图标
 */
public class SensorEventHelper implements SensorEventListener {
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private Marker mMarker;
    private long lastTime = 0;
    private float mAngle;

    public SensorEventHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        // Devices without an orientation sensor get null here, and registration is skipped.
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings within 100 ms of the last applied one are dropped; lastTime moves only when an
        // angle is applied.
        if (System.currentTimeMillis() - lastTime < 100) {
            return;
        }
        float x = event.values[0];
        // Changes under 3 degrees are ignored; a NaN reading fails this test and is stored as 0.
        if (Math.abs(mAngle - x) < 3.0f) {
            return;
        }
        mAngle = Float.isNaN(x) ? 0 : x;
        if (mMarker != null) {
            // The heading is reversed for the marker, e.g. a heading of 90 rotates it by 270.
            mMarker.setRotateAngle(360 - mAngle);
        }
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
