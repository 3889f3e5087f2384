/*
 * Caches the latest values from the device's motion, position and environment sensors so a program
 * can poll them with plain getters, and reads the last known location on demand. The constructor
 * looks up one default sensor per type and keeps null where the device has none. registerSensors
 * subscribes this object to every non-null sensor and unregisterSensors removes it again. Between
 * those calls the platform delivers events to onSensorChanged, which matches the event's sensor
 * against the stored handles and overwrites the matching fields. Getters never touch the hardware;
 * they return whatever onSensorChanged stored last, or 0 before any event.
 */
package com.evvelix.mobilebasic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import com.evvelix.util.Logger;

/**
 * Wrapper around the Android SensorManager and LocationManager APIs to simplify
 * their use in Basic programs.
 */
public class SensorReader implements SensorEventListener {

    /**
     * Latest readings, one field per axis or per single value. Java starts each at 0, so a getter
     * returns 0 until its sensor delivers an event after registerSensors, and after
     * unregisterSensors it keeps returning the last value seen.
     */
    private float accelX;
    private float accelY;
    private float accelZ;
    private float ambientTemperatureValue;
    private float gravityX;
    private float gravityY;
    private float gravityZ;
    private float gyroX;
    private float gyroY;
    private float gyroZ;
    private float lightValue;
    private float linearAccelX;
    private float linearAccelY;
    private float linearAccelZ;
    private float magneticX;
    private float magneticY;
    private float magneticZ;
    private float orientationX;
    private float orientationY;
    private float orientationZ;
    private float pressure;
    private float proximity;
    private float relativeHumidity;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float temperature;

    private Context context;

    /**
     * Both managers come from the context's system services in the constructor and are kept for
     * the lifetime of this object.
     */
    private SensorManager sensorManager;
    private LocationManager locationManager;

    /**
     * Default sensor per type, or null when the device has none. A null handle is skipped by
     * registerSensors and unregisterSensors, makes the matching has method return false, and
     * leaves its readings at 0.
     */
    private Sensor accelerometer;
    private Sensor ambientTemperature;
    private Sensor gravity;
    private Sensor gyroscope;
    private Sensor light;
    private Sensor linearAcceleration;
    private Sensor magneticField;
    private Sensor orientation;
    private Sensor pressureSensor;
    private Sensor proximitySensor;
    private Sensor relativeHumiditySensor;
    private Sensor rotationVector;
    private Sensor temperatureSensor;

    /**
     * Create a fully initialized SensorReader instance. The instance starts in
     * a paused state, waiting for registerSensors() to be called.
     *
     * @param context
     */
    SensorReader(final Context context) {
        this.context = context;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor anySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ALL);
        ambientTemperature = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        linearAcceleration = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        relativeHumiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
        rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);

        // Logs each handle, printing null for a missing sensor, to show which sensors this device
        // offers.
        Logger.debug("Sensors", "mAccelerometerSensor=" + accelerometer);
        Logger.debug("Sensors", "mAmbientTemperatureSensor=" + ambientTemperature);
        Logger.debug("Sensors", "mGravitySensor=" + gravity);
        Logger.debug("Sensors", "mGyroscopeSensor=" + gyroscope);
        Logger.debug("Sensors", "mLightSensor=" + light);
        Logger.debug("Sensors", "mLinearAccelerationSensor=" + linearAcceleration);
        Logger.debug("Sensors", "mOrientationSensor=" + orientation);
        Logger.debug("Sensors", "mPressureSensor=" + pressureSensor);
        Logger.debug("Sensors", "mProximitySensor=" + proximitySensor);
        Logger.debug("Sensors", "mRelativeHumiditySensor=" + relativeHumiditySensor);
        Logger.debug("Sensors", "mRotationVectorSensor=" + rotationVector);
        Logger.debug("Sensors", "mTemperatureSensor=" + temperatureSensor);

        // The location manager is fetched separately; getLocation depends on it, while the sensor
        // methods don't.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Linear acceleration is acceleration with gravity removed, in m/s²; this returns the value
     * cached by the last such event.
     */
    public float getLinearAccelX() {
        return linearAccelX;
    }

    public float getLinearAccelY() {
        return linearAccelY;
    }

    public float getLinearAccelZ() {
        return linearAccelZ;
    }

    /**
     * Magnetic field strength along X in microtesla, as cached by the last magnetic field event.
     */
    public float getMagneticX() {
        return magneticX;
    }

    public float getMagneticY() {
        return magneticY;
    }

    public float getMagneticZ() {
        return magneticZ;
    }

    /**
     * For the orientation sensor, X holds the azimuth angle in degrees.
     */
    public float getOrientationX() {
        return orientationX;
    }

    /**
     * Pitch in degrees for the orientation sensor.
     */
    public float getOrientationY() {
        return orientationY;
    }

    /**
     * Roll in degrees for the orientation sensor.
     */
    public float getOrientationZ() {
        return orientationZ;
    }

    /**
     * Atmospheric pressure in hPa from the last pressure event.
     */
    public float getPressure() {
        return pressure;
    }

    /**
     * Distance in cm from the last proximity event; near/far-only sensors report their maximum
     * range for far and a smaller value for near.
     */
    public float getProximity() {
        return proximity;
    }

    /**
     * Relative humidity in percent.
     */
    public float getRelativeHumidity() {
        return relativeHumidity;
    }

    /**
     * Rotation vector X component, x·sin(θ/2) for a rotation by θ about the unit axis (x, y, z).
     */
    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    /**
     * Device temperature in °C from the TYPE_TEMPERATURE sensor, kept apart from
     * getAmbientTemperature.
     */
    public float getTemperature() {
        return temperature;
    }

    /**
     * Return the last known location of the device, using either GPS or Network
     * based positioning. Return null if location data is not currently
     * available or current.
     */
    public Location getLocation() {
        // The GPS fix is preferred, and the network fix is asked for only when GPS has none. Both
        // calls return cached fixes without starting a new one, so the result can be old, and null
        // comes back when neither provider has a fix.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (null == location) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    /**
     * Register event handlers for all available sensors. On some devices and
     * some manifest configurations certain sensors may not be available.
     */
    public void registerSensors() {
        // All sensors share this one listener at SENSOR_DELAY_NORMAL, and onSensorChanged tells
        // them apart by sensor identity. Without a sensor service nothing is registered and every
        // reading stays as it is.
        if (null != sensorManager) {
            if (null != accelerometer) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != ambientTemperature) {
                sensorManager.registerListener(this, ambientTemperature, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != gravity) {
                sensorManager.registerListener(this, gravity, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != gyroscope) {
                sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != light) {
                sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != linearAcceleration) {
                sensorManager.registerListener(this, linearAcceleration, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != magneticField) {
                sensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != orientation) {
                sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != pressureSensor) {
                sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != proximitySensor) {
                sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != relativeHumiditySensor) {
                sensorManager.registerListener(this, relativeHumiditySensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != rotationVector) {
                sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (null != temperatureSensor) {
                sensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * Pause all sensor event handlers, to conserve power and processor cycles.
     */
    public void unregisterSensors() {
        // Removes this listener per sensor, mirroring registerSensors. Cached readings are left in
        // place, so getters keep returning the last values seen before the pause.
        if (null != sensorManager) {
            if (null != accelerometer) {
                sensorManager.unregisterListener(this, accelerometer);
            }
            if (null != ambientTemperature) {
                sensorManager.unregisterListener(this, ambientTemperature);
            }
            if (null != gravity) {
                sensorManager.unregisterListener(this, gravity);
            }
            if (null != gyroscope) {
                sensorManager.unregisterListener(this, gyroscope);
            }
            if (null != light) {
                sensorManager.unregisterListener(this, light);
            }
            if (null != linearAcceleration) {
                sensorManager.unregisterListener(this, linearAcceleration);
            }
            if (null != magneticField) {
                sensorManager.unregisterListener(this, magneticField);
            }
            if (null != orientation) {
                sensorManager.unregisterListener(this, orientation);
            }
            if (null != pressureSensor) {
                sensorManager.unregisterListener(this, pressureSensor);
            }
            if (null != proximitySensor) {
                sensorManager.unregisterListener(this, proximitySensor);
            }
            if (null != relativeHumiditySensor) {
                sensorManager.unregisterListener(this, relativeHumiditySensor);
            }
            if (null != rotationVector) {
                sensorManager.unregisterListener(this, rotationVector);
            }
            if (null != temperatureSensor) {
                sensorManager.unregisterListener(this, temperatureSensor);
            }
        }
    }

    /**
     * True when the constructor found a default sensor of this type; it doesn't tell whether
     * events are arriving, which needs registerSensors.
     */
    public boolean hasAccelerometer() {
        return accelerometer != null;
    }

    public boolean hasAmbientTemperature() {
        return ambientTemperature != null;
    }

    public boolean hasGravity() {
        return gravity != null;
    }

    public boolean hasGyroscope() {
        return gyroscope != null;
    }

    public boolean hasLight() {
        return light != null;
    }

    public boolean hasLinearAcceleration() {
        return linearAcceleration != null;
    }

    public boolean hasMagneticField() {
        return magneticField != null;
    }

    public boolean hasOrientation() {
        return orientation != null;
    }

    /**
     * Checks pressureSensor, the handle, not the pressure reading.
     */
    public boolean hasPressure() {
        return pressureSensor != null;
    }

    public boolean hasProximity() {
        return proximitySensor != null;
    }

    public boolean hasRelativeHumidity() {
        return relativeHumiditySensor != null;
    }

    public boolean hasRotationVector() {
        return rotationVector != null;
    }

    public boolean hasTemperature() {
        return temperatureSensor != null;
    }

    /**
     * Ignored event handler, required by the SensorEventListener interface.
     */
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    /**
     * Events are matched by reference against the stored handles. The chain stops at the first
     * match, and each branch overwrites only its own fields.
     */
    public void onSensorChanged(final SensorEvent event) {
        Sensor sensor = event.sensor;
        // An event without a sensor is ignored, leaving every reading unchanged.
        if (null != sensor) {
            float maximumRange = sensor.getMaximumRange();
            String name = sensor.getName();
            float power = sensor.getPower();
            float resolution = sensor.getResolution();
            int type = sensor.getType();
            String vendor = sensor.getVendor();
            int version = sensor.getVersion();

            int accuracy = event.accuracy;
            long timestamp = event.timestamp;

            // Three-axis sensors store values[0], [1], [2] as X, Y, Z. The accelerometer's include
            // gravity, so a device lying flat reads about 0, 0, 9.81 m/s².
            if (sensor == accelerometer) {
                accelX = event.values[0];
                accelY = event.values[1];
                accelZ = event.values[2];
            } else if (sensor == ambientTemperature) {
                // Single-value sensors use values[0] only; ambient temperature is in °C.
                ambientTemperatureValue = event.values[0];
            } else if (sensor == gravity) {
                gravityX = event.values[0];
                gravityY = event.values[1];
                gravityZ = event.values[2];
            } else if (sensor == gyroscope) {
                // Angular speed around each axis in rad/s.
                gyroX = event.values[0];
                gyroY = event.values[1];
                gyroZ = event.values[2];
            } else if (sensor == light) {
                // Illuminance in lux.
                lightValue = event.values[0];
            } else if (sensor == linearAcceleration) {
                linearAccelX = event.values[0];
                linearAccelY = event.values[1];
                linearAccelZ = event.values[2];
            } else if (sensor == magneticField) {
                // Magnetic field per axis in microtesla.
                magneticX = event.values[0];
                magneticY = event.values[1];
                magneticZ = event.values[2];
            } else if (sensor == orientation) {
                orientationX = event.values[0];
                orientationY = event.values[1];
                orientationZ = event.values[2];
            } else if (sensor == pressureSensor) {
                pressure = event.values[0];
            } else if (sensor == proximitySensor) {
                proximity = event.values[0];
            } else if (sensor == relativeHumiditySensor) {
                relativeHumidity = event.values[0];
            } else if (sensor == rotationVector) {
                // Only the first three rotation-vector values are kept. Example: a 90° turn about
                // Z gives sin(45°) ≈ 0.707 for Z and 0 for X and Y.
                rotationX = event.values[0];
                rotationY = event.values[1];
                rotationZ = event.values[2];
            } else if (sensor == temperatureSensor) {
                temperature = event.values[0];
            } else {
                // Any other sensor's event is only logged; no field changes.
                Logger.debug("Sensors", "onSensorChanged> sensor=" + event.sensor);
            }
        }
    }

    /**
     * Accelerometer X in m/s², gravity included.
     */
    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getAccelZ() {
        return accelZ;
    }

    /**
     * Returns the reading stored in ambientTemperatureValue, whose name differs from the
     * ambientTemperature sensor handle.
     */
    public float getAmbientTemperature() {
        return ambientTemperatureValue;
    }

    /**
     * Gravity vector X in m/s²; the three parts together have a length of about 9.81 m/s² when the
     * device is still.
     */
    public float getGravityX() {
        return gravityX;
    }

    public float getGravityY() {
        return gravityY;
    }

    public float getGravityZ() {
        return gravityZ;
    }

    /**
     * Angular speed around X in rad/s from the last gyroscope event.
     */
    public float getGyroX() {
        return gyroX;
    }

    public float getGyroY() {
        return gyroY;
    }

    public float getGyroZ() {
        return gyroZ;
    }

    /**
     * Illuminance in lux from the last light event.
     */
    public float getLight() {
        return lightValue;
    }

}
