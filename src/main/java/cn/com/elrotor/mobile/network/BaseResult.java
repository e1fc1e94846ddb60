/*
 * Holds a status code, an error ID and a message in public fields set by the constructor.
 */
package cn.com.elrotor.mobile.network;

/**
 * 接口返回的基本结果，statecode为0表示失败
 */
public class BaseResult {

    public int statecode;

    public int ErrorID;

    public String message;

    public BaseResult(int statecode, int ErrorID, String message) {
        this.statecode = statecode;
        this.ErrorID = ErrorID;
        this.message = message;
    }
}
