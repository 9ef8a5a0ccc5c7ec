/*
 * Stand-in for the device's OpenGL ES report on Robolectric runs: the device reports OpenGL ES
 * 2.0, which GPUImage asks for before it builds a view. Listed in robolectric.properties;
 * compiled for the Robolectric runs only.
 */
package com.pellerel.sweetvintage.stubs;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowOpenGlesActivityManager extends ShadowActivityManager {

    @Implementation
    @Override
    protected ConfigurationInfo getDeviceConfigurationInfo() {
        ConfigurationInfo configurationInfo = super.getDeviceConfigurationInfo();
        configurationInfo.reqGlEsVersion = 0x20000;
        return configurationInfo;
    }
}
