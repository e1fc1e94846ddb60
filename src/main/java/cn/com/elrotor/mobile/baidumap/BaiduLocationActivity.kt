/*
 * Lets the user pick a place near their position on a Baidu map and returns that place's name and
 * address to the calling activity. MyLocationListenner receives a location fix about every second
 * and moves the location marker; only the first fix centres the map. Whenever the map stops
 * moving, its centre is reverse geocoded, and the list is filled with two fixed entries followed
 * by nearby places. The isClick flag links list taps and map movement: a tap sets it so the
 * resulting pan does not replace the list, while a map touch or the my-location button clears it.
 * The orientation sensor, registered in onResume and released in onStop, rotates the marker using
 * the stored fix.
 */
package cn.com.elrotor.mobile.baidumap

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_baidu_location.*

class BaiduLocationActivity : AppCompatActivity(), SensorEventListener, View.OnClickListener
        , BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {
    internal lateinit var mBaiduMap: BaiduMap
    private lateinit var mLocClient: LocationClient
    private var mCurrentMode: MyLocationConfiguration.LocationMode? = null
    private var mSensorManager: SensorManager? = null
    // Last applied compass heading in whole degrees. Only onSensorChanged writes it, and
    // MyLocationListenner reads it when building marker data.
    private var mCurrentDirection: Int = 0
    // Latest fix from MyLocationListenner, kept so onSensorChanged can rebuild the marker data
    // with a new heading without waiting for a fix. These values stay zero until the first fix
    // arrives.
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    private var mCurrentAccuracy: Float = 0.toFloat()
    private var uiSettings: UiSettings? = null
    private var mSearch: GeoCoder? = null
    /**
     * 地图中心点移动触发了整个定位事件会dirty的问题
     */
    private var isClick: Boolean = false
    // Cleared by the first fix, so later fixes leave the camera and the list alone.
    internal var isFirstLoc = true
    var firstLatLng: LatLng? = null
    private var locData: MyLocationData? = null
    // Records which of the two list heights is in effect, so repeated scroll events with the same
    // outcome start no new animation.
    var isExpanded = false
    private var mLocationAdapter: LocationRvAdapter? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    // Orientation reading from the previous sensor event. It is set on every event, whether or not
    // the marker was updated.
    private var lastDirection: Double? = 0.0
    private val myListener = MyLocationListenner()

    // Starting list handed to the adapter. setLocationData later replaces the adapter's data with
    // the geocoder results.
    private val mData = mutableListOf<PoiInfo>()
    // Tapping a place selects it and pans the map to it at zoom 18. isClick is set first, so when
    // the pan ends, searchNearBy returns early and the list keeps the new selection.
    var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            isClick = true
            var poi: PoiInfo = adapter.data[position] as PoiInfo
            val builder = MapStatus.Builder()
            builder.target(poi.location).zoom(18f)
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            (adapter as LocationRvAdapter).selectedPosition = position
        }
    }

    //配置属性
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_baidu_location)
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById<View>(R.id.top_bar)!!)
        initRv()
        initMap()
    }


    // When a scroll ends with the first row at position 0 or less, the list collapses. Once the
    // first row has scrolled out of view, the list expands upward over the map.
    private fun initRv() {
        locationRecyclerView.setHasFixedSize(true)
        locationRecyclerView.layoutManager = LinearLayoutManager(this)
        mLocationAdapter = LocationRvAdapter(R.layout.item_location_layout, mData)
        mLocationAdapter?.setOnItemClickListener(mOnItemClickListener)
        locationRecyclerView.adapter = mLocationAdapter
        locationRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                var firstItemPosition: Int? = mLinearLayoutManager?.findFirstVisibleItemPosition()
                if (firstItemPosition!! <= 0) {
                    animateRecyclerExpand(false)
                } else {
                    animateRecyclerExpand(true)
                }
            }

        })
        mLinearLayoutManager = locationRecyclerView.layoutManager as LinearLayoutManager
    }

    private fun initMap() {
        my_location_fl.setOnClickListener(this)
        common_right.setOnClickListener(this)
        common_left.setOnClickListener(this)
        //注册传感器
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        //地图初始化
        mBaiduMap = bmapView.map
        // Any touch by the user clears isClick, so a drag always triggers a new nearby search once
        // the map settles.
        mBaiduMap.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
            override fun onTouch(event: MotionEvent?) {
                isClick = false
            }
        })
        // 开启定位图层
        mBaiduMap.isMyLocationEnabled = true
        //定位初始化
        mLocClient = LocationClient(this)
        mLocClient.registerLocationListener(myListener)
        uiSettings = mBaiduMap.uiSettings
        uiSettings?.isOverlookingGesturesEnabled = false
        bmapView.showScaleControl(false)
        bmapView.showZoomControls(false)
        // Turns GPS on and requests bd09ll coordinates so fixes can be placed directly on the
        // Baidu map. The 1000 ms scan span makes fixes repeat about every second instead of
        // arriving once.
        val option = LocationClientOption()
        option.isOpenGps = true// 打开gps
        option.setCoorType("bd09ll") // 设置坐标类型
        option.setScanSpan(1000)
        mLocClient.locOption = option
        mLocClient.start()
        mBaiduMap.setOnMapStatusChangeListener(this)

        mSearch = GeoCoder.newInstance()
        mSearch?.setOnGetGeoCodeResultListener(this)

    }


    // Animates the list's top margin between the x220 (collapsed) and x150 (expanded) dimensions
    // over 500 ms. The map container gets a negative top margin of x220 minus the current value,
    // so the map slides up by as much as the list rises. For example, if x220 were 300 px and x150
    // were 200 px, expanding moves the list margin from 300 to 200 while the map margin goes from
    // 0 to -100.
    private fun animateRecyclerExpand(expand: Boolean) {
        if (isExpanded == expand)
            return
        isExpanded = expand
        var valueAnimator: ValueAnimator? = null
        if (expand) {
            valueAnimator = ValueAnimator.ofInt(resources.getDimensionPixelOffset(R.dimen.x220), resources.getDimensionPixelOffset(R.dimen.x150))
        } else {
            valueAnimator = ValueAnimator.ofInt(resources.getDimensionPixelOffset(R.dimen.x150), resources.getDimensionPixelOffset(R.dimen.x220))
        }
        valueAnimator!!.addUpdateListener { valueAnimator ->
            var value = valueAnimator.animatedValue as Int
            val layoutParams = locationRecyclerView.layoutParams as RelativeLayout.LayoutParams
            val mapLayoutParams = baiduMapRl.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = value
            mapLayoutParams.topMargin = -(resources.getDimensionPixelOffset(R.dimen.x220) - value)
            locationRecyclerView.requestLayout()
            baiduMapRl.requestLayout()
        }
        valueAnimator!!.duration = 500
        valueAnimator!!.start()

    }

    // Clears isClick so the search for the recentred map goes ahead. The camera returns to the
    // first fix, not the latest one.
    private fun moveCurrentLocation() {
        isClick = false
        val builder = MapStatus.Builder()
        // firstLatLng stays null until the first fix arrives.
        builder.target(firstLatLng).zoom(18f)
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    private fun smoothMoveToPosition(position: Int) {
        mLinearLayoutManager?.scrollToPositionWithOffset(position, 0)
    }

    // Stops any fling in progress first, so the fling does not carry the list past the target row.
    private fun recyclerViewMove(position: Int) {
        locationRecyclerView.stopScroll()
        smoothMoveToPosition(position)
    }

    // Selects the first entry, which is always the placeholder from getDefaultPoiList, because
    // this is only called with lists built in onGetReverseGeoCodeResult.
    private fun setLocationData(list: List<PoiInfo>) {
        mLocationAdapter?.setNewData(list)
        mLocationAdapter?.selectedPosition = 0
        recyclerViewMove(0)
    }

    // Results arrive asynchronously in onGetReverseGeoCodeResult.
    fun searchNearBy(latLng: LatLng) {
        if (isClick) {
            return
        }
        mSearch?.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
    }

    // Builds the two entries shown above every result: a placeholder and an entry named after the
    // given region. Neither has a location or an address set. The returned list is mutable, which
    // onGetReverseGeoCodeResult relies on when it casts the list and appends to it.
    fun getDefaultPoiList(city: String): List<PoiInfo> {
        var list = mutableListOf<PoiInfo>()
        var poiNotSelected: PoiInfo = PoiInfo()
        poiNotSelected.name = "不选择地址"
        var poiMyLocation: PoiInfo = PoiInfo()
        poiMyLocation.name = city
        list.add(poiNotSelected)
        list.add(poiMyLocation)
        return list
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.my_location_fl -> {
                moveCurrentLocation()
            }
            R.id.common_left -> {
                finish()
            }
            // With an empty list this branch does nothing. Choosing one of the two default entries
            // returns whatever address PoiInfo holds by default, since getDefaultPoiList sets
            // none.
            R.id.common_right -> {
                if (mLocationAdapter!!.data != null && mLocationAdapter!!.data.size > 0) {
                    var intent = Intent()
                    intent.putExtra("name", mLocationAdapter!!.data[mLocationAdapter!!.selectedPosition!!].name)
                    intent.putExtra("address", mLocationAdapter!!.data[mLocationAdapter!!.selectedPosition!!].address)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun onGetGeoCodeResult(result: GeoCodeResult?) {

    }

    // Collapses the list before handling the result. On failure a toast is shown and the previous
    // list stays. Otherwise the province and city are joined with no separator to name the second
    // default entry, and the geocoder's nearby places follow it.
    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        animateRecyclerExpand(false)
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            var toast: Toast = Toast.makeText(this, "无法获取您的位置", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        var list: MutableList<PoiInfo> = getDefaultPoiList(result.addressDetail.province + result.addressDetail.city) as MutableList<PoiInfo>
        list.addAll(result.poiList)
        setLocationData(list)
    }

    override fun onMapStatusChangeStart(p0: MapStatus?) {

    }

    override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {

    }

    override fun onMapStatusChange(p0: MapStatus?) {

    }

    // Every settled camera move, whether from a drag, the first fix, a list tap or the my-location
    // button, goes through searchNearBy. Moves from a list tap are filtered out there by isClick.
    override fun onMapStatusChangeFinish(p0: MapStatus?) {
        var latLng = p0!!.target
        searchNearBy(latLng)
    }


    // Treats the sensor's X value as the heading and rebuilds the marker only when the heading
    // differs from the previous event's reading by more than one degree. For example, with
    // lastDirection at 10.0, a reading of 10.6 changes nothing, but 11.4 sets the heading to 11.
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val x = sensorEvent.values[SensorManager.DATA_X].toDouble()
        if (Math.abs(x - lastDirection!!) > 1.0) {
            mCurrentDirection = x.toInt()
            locData = MyLocationData.Builder().accuracy(mCurrentAccuracy)
                    .direction(mCurrentDirection.toFloat())
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build()
            mBaiduMap.setMyLocationData(locData)
        }
        lastDirection = x
    }

    override fun onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        bmapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        bmapView.onResume()
        super.onResume()
        //为系统的方向传感器注册监听器
        if (mSensorManager != null) {
            // Registers at UI rate while the activity is in the foreground. onStop removes the
            // listener.
            mSensorManager!!.registerListener(this, mSensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI)
        }

    }

    override fun onStop() {
        //取消注册传感器监听
        if (mSensorManager != null) {
            mSensorManager!!.unregisterListener(this)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // 退出时销毁定位
        mLocClient.stop()
        mSearch?.destroy()
        // 关闭定位图层
        mBaiduMap.isMyLocationEnabled = false
        // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
        bmapView.onDestroy()
        super.onDestroy()
    }


    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    // For each fix, stores the position and accuracy for onSensorChanged, then pushes marker data
    // that combines the fix with the current heading.
    inner class MyLocationListenner : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation?) {
            // MapView 销毁后不在处理新接收的位置
            if (location == null || bmapView == null) {
                return
            }
            mCurrentLat = location.latitude
            mCurrentLon = location.longitude
            mCurrentAccuracy = location.radius
            locData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection.toFloat()).latitude(location.latitude)
                    .longitude(location.longitude).build()
            mBaiduMap.setMyLocationData(locData)
            // Only the first fix stores firstLatLng, centres the map at zoom 18 and loads nearby
            // places. Later fixes only move the location marker.
            if (isFirstLoc) {
                isFirstLoc = false
                firstLatLng = LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                builder.target(firstLatLng).zoom(18f)
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                searchNearBy(firstLatLng!!)
            }
        }

    }
}
