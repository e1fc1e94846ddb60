/*
 * Serializable holder for a string map; the setter stores the given map itself, and serializing
 * works only when that map's class is serializable.
 */
package cn.com.elrotor.mobile.commonutil.util;

import java.io.Serializable;
import java.util.Map;

public class SerializableParams implements Serializable {
    private static final long serialVersionUID = -3056005018493312671L;
    private Map<String, String> params;
    public Map<String, String> getParams() {
        return params;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
