package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's gesture settings (the SDK is not served).
 */
public final class UiSettings {
    private boolean overlookingGesturesEnabled = true;

    UiSettings() {
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGesturesEnabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
