/*
 * Lets the user find a place by keyword and hands the choice back to the caller through setResult.
 * Each keystroke sends the keyword to the Baidu SuggestionSearch, scoped to the city in the
 * search_city label. Every suggestion that has an address then gets its own POI detail request,
 * and only entries whose detail request succeeds reach suggest and the drop-down adapter. The tag
 * read in initView decides, in onResume, the hint, whether the city label shows, and whether a
 * city picker opens at once. Code 1 carries data back; code 2 comes from the close icon.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchOption
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.SearchCon
import com.example.administrator.yuexing20.activity.presenter.SearchPre
import com.example.administrator.yuexing20.adapter.MyPoiSearchAdapter
import com.example.administrator.yuexing20.adapter.PoiSearchEntry
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.LocatedCity

import java.util.ArrayList

class SearchActivity : BaseActivity<SearchCon.IView, SearchPre>() , TextWatcher,
    OnGetSuggestionResultListener,AdapterView.OnItemClickListener{

    var mPoiSearch :PoiSearch?= null
    private var mSuggestionSearch: SuggestionSearch? = null
    /**
     * Replaced with a new empty list on each suggestion result and filled only as detail replies
     * succeed. onItemClick indexes it by drop-down position, and the two match because the adapter
     * is given this same list.
     */
    var suggest : MutableList<PoiSearchEntry>? = null  //获取搜索的POI数据信息用来在listview显示数据
    /**
     * Read once in initView; a missing extra reads as 0 and takes the default branch in onResume.
     */
    private var searchActivityTag: Int = -1 //请求码判断请求数据AutoCompleteTextView显示的内容
    private lateinit var adapter: MyPoiSearchAdapter

    /**
     * The result extras are: city, the label text joined directly to the entry key (label X and
     * key Y give XY); city1, the label alone; and district and the coordinates. Setting the box
     * text first fires onTextChanged, which sends one more suggestion request. An entry with a
     * null latLng makes the !! throw, and the empty catch then leaves the screen open with no
     * result set.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {

              try {
                 findViewById<AutoCompleteTextView>(R.id.searchkey).setText(suggest!!.get(position).key)

                  val intent = Intent()
                  intent.putExtra("city",findViewById<TextView>(R.id.search_city).text.toString() + suggest!![position].key.toString())
                  intent.putExtra("city1",findViewById<TextView>(R.id.search_city).text.toString())
                  intent.putExtra("district", suggest!![position].district.toString())
                  intent.putExtra("latitude",suggest!![position].latLng!!.latitude)
                  intent.putExtra("longitude",suggest!![position].latLng!!.longitude)
                  setResult(1, intent)
                  BaseApplication.insctence.finishActivity()
              }catch (e : Exception){

              }

    }

    /**
     * A null result or list returns early and keeps the old list. Otherwise the drop-down is
     * rebuilt asynchronously, in the order detail replies arrive rather than in suggestion order.
     * A suggestion with a null key still yields an entry lacking key and coordinates, and one with
     * a null address is dropped.
     */
    override fun onGetSuggestionResult(res: SuggestionResult?) {
        if(res?.getAllSuggestions() == null){
            return
        }
        suggest = ArrayList()
        for (info in res.allSuggestions) {
            val poiInfos = PoiSearchEntry()
            if (info.key != null) {
                poiInfos.key = info.key
                poiInfos.latLng = info.pt
                poiInfos.district = info.district
            }
            if (info.address != null) {
                // A PoiSearch keeps only the last listener set, so each entry asks through its own
                // and its detail result is paired with its own poiInfos.
                val poiSearch = PoiSearch.newInstance()
                poiSearch.searchPoiDetail(
                        PoiDetailSearchOption()
                                .poiUid(info.uid)
                )
                poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {

                    override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {

                    }
                    override fun onGetPoiDetailResult(p0: PoiDetailResult?) {
                        // Each success pushes the whole list to the adapter again, so the
                        // drop-down grows by one row per reply.
                        if (p0!!.error === SearchResult.ERRORNO.NO_ERROR) {
                            poiInfos?.address = (p0!!.address)
                            suggest?.add(poiInfos)
                            adapter.setData(suggest!!)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onGetPoiResult(p0: PoiResult?) {

                    }

                    override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {

                    }
                })
            }
        }

    }

    /**
     * Empty text sends nothing and leaves the last suggestions in place. The current city label is
     * sent as the city, so relabelling it through onClick changes later results.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s!!.isEmpty()) {
            return
        }
        mSuggestionSearch!!.requestSuggestion(
                SuggestionSearchOption()
                        .keyword(s.toString())
                        .city(findViewById<TextView>(R.id.search_city)?.text as String?)
        )

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onResume() {
        super.onResume()
        // 1000 and 1001 differ only in hint text; 1002 hides the label and opens the city picker;
        // 1003 and any other value keep the label visible. This runs on every resume, so in mode
        // 1002 the picker opens again each time the screen returns.
        when (searchActivityTag) {
            1000 -> {
                //显示城市按钮
               findViewById<TextView>(R.id.search_city).visibility = View.VISIBLE
                findViewById<AutoCompleteTextView>(R.id.searchkey).hint = "您从哪儿出发"
            }
            1001 -> {
                //显示城市按钮
                findViewById<TextView>(R.id.search_city).visibility = View.VISIBLE
                findViewById<AutoCompleteTextView>(R.id.searchkey).hint = "您到哪儿去"
            }
            1002 -> {
                findViewById<TextView>(R.id.search_city).visibility = View.GONE
                findViewById<AutoCompleteTextView>(R.id.searchkey).hint = "请输入地址"
                CityPicker.from(this)
                    .setLocatedCity(LocatedCity(BaseApplication.bdLocation?.city, BaseApplication.bdLocation?.province, BaseApplication.bdLocation?.cityCode))
                    .setOnPickListener(object : OnPickListener {
                        // In mode 1002 the pick is the answer: the name goes back as the city
                        // extra with code 1, while onCancel finishes with no result set.
                        override fun onPick(position: Int, data: City?) {
                            findViewById<TextView>(R.id.search_city).text = data?.name
                            val intent = Intent()
                            intent.putExtra("city", data?.name.toString())
                            setResult(1, intent)
                            BaseApplication.insctence.finishActivity()

                        }
                        override fun onLocate() {

                        }
                        override fun onCancel() {
                            BaseApplication.insctence.finishActivity()

                        }
                    }).show()
            }
            1003 -> {
                findViewById<TextView>(R.id.search_city).visibility = View.VISIBLE
                findViewById<AutoCompleteTextView>(R.id.searchkey).hint = "请输入地址"
            }
            else -> findViewById<TextView>(R.id.search_city).visibility = View.VISIBLE
        }
    }

    override fun createPresenter(): SearchPre = SearchPre()

    override fun getView(): Int {
        return R.layout.activity_search
    }

    override fun initData() {
    }

    /**
     * The launching intent must have extras, or bundle!! throws.
     */
    override fun initView() {
        mPoiSearch = PoiSearch.newInstance()
        val intent = intent
        val bundle = intent.extras
        searchActivityTag = bundle!!.getInt("SearchActivityTag")
        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch!!.setOnGetSuggestionResultListener(this)
        findViewById<TextView>(R.id.search_city).setOnClickListener(this)
        findViewById<ImageView>(R.id.image_finsh).setOnClickListener(this)
        adapter = MyPoiSearchAdapter(this)
        findViewById<AutoCompleteTextView>(R.id.searchkey).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(R.id.searchkey).dropDownHorizontalOffset = -10

        findViewById<AutoCompleteTextView>(R.id.searchkey).dropDownVerticalOffset = 28


        // Threshold 1 lets the drop-down open after one character, matching onTextChanged, which
        // queries on any non-empty text.
        findViewById<AutoCompleteTextView>(R.id.searchkey).threshold = 1
        findViewById<AutoCompleteTextView>(R.id.searchkey).addTextChangedListener(this)
        findViewById<AutoCompleteTextView>(R.id.searchkey).onItemClickListener = this
        // Seeds the label with the located city; this label scopes every suggestion request and is
        // the prefix of the city extra.
        findViewById<TextView>(R.id.search_city).text = BaseApplication.bdLocation?.city

    }




    /**
     * The city label opens a picker that only relabels the city, which scopes later searches, and
     * returns nothing. The close icon returns code 2 with no intent.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.search_city)) {
            CityPicker.from(this).setLocatedCity(LocatedCity(BaseApplication.bdLocation?.city, BaseApplication.bdLocation?.province, BaseApplication.bdLocation?.cityCode))
                .setOnPickListener(object : OnPickListener {
                    override fun onPick(position: Int, data: City?) {
                        findViewById<TextView>(R.id.search_city).text = data?.name
                    }

                    override fun onLocate() {
                    }

                    override fun onCancel() {
                    }
                }).show()

        } else if (v == findViewById<ImageView>(R.id.image_finsh)) {
            setResult(2)
            BaseApplication.insctence.finishActivity()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        mSuggestionSearch?.destroy()
    }

}
