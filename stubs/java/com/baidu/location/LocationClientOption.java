package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request settings (the SDK is not served). The stand-in
 * client always gives one fix with an address, so only the GPS switch is kept.
 */
public class LocationClientOption {
    private boolean openGps;

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
