/*
 * Wraps a String-to-String map so it can be passed as a Serializable; the setter and getter store
 * and return the same map reference, without copying.
 */
package cn.com.elrotor.mobile.wxhn.util;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {
    private static final long serialVersionUID = -3056005018493312671L;

    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
