/*
 * Holds one app-wide LiveData that carries the selected city and district as a pair. Callers fetch
 * the shared instance through getInstance and push a new pair, and every active observer receives
 * it.
 */
package cn.com.elrotor.mobile.common.livedata;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;
import android.util.Log;

/**
 * 切换地区事件
 */

public class CityDistrictLiveData extends LiveData<CityDistrictLiveData.CityDistrict> {

    private static CityDistrictLiveData instance;

    /**
     * The instance is created on the first call and reused afterwards, so every caller observes
     * and updates the same stream.
     */
    public static CityDistrictLiveData getInstance(){
        if(instance == null){
            instance = new CityDistrictLiveData();
        }
        return instance;
    }


    @MainThread
    public void postCityAndDistrict(String city, String district){
        Log.d("XHN","cityAndDistrict:"+city+district);
        // postValue queues the pair for delivery on the main thread; if several posts happen
        // before it runs, observers see only the last one.
        super.postValue(new CityDistrict(city,district));
    }

    public void setCityAndDistrict(String city, String district){
        // setValue delivers to active observers at once and must run on the main thread.
        super.setValue(new CityDistrict(city,district));
    }

    /**
     * This is a non-static inner class, so each pair holds a reference to the enclosing LiveData
     * instance.
     */
    public class CityDistrict {
        String city = "";
        String district = "";
        CityDistrict(String city, String district){
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
