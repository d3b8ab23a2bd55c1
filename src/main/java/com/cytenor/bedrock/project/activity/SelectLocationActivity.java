/*
 * Lets the user pick a point of interest near a given coordinate and returns it to the caller.
 * setupIntent reads the coordinate, city and flags from the launch intent. setupView then builds
 * the list, with an optional placeholder row, and starts a nearby AMap POI search. The
 * asynchronous answers arrive in onPoiSearched and are appended to one shared list. The back,
 * search-toggle and start-search clicks switch between nearby mode and keyword mode; each switch
 * clears the list and resets the page to 0, and load-more asks for the next page in whichever mode
 * is active.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.SelectLocationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class SelectLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, View.OnClickListener,
        SelectLocationAdapter.SelectLocationOnListener, OnRefreshLoadmoreListener{

    private LatLonPoint lp;
    /**
     * Coordinate (0,0) given to the placeholder row that addListHeader puts at the top of the
     * list.
     */
    private LatLonPoint lp0 = new LatLonPoint(0,0);
    private double latitude;
    private double longitude;
    private LinearLayout mBack;
    private EditText mSearchLocationEdit;
    private Button mStartSearchBtn;
    private SmartRefreshLayout mSelectLocationRefresh;
    private RecyclerView mSelectedLocationRV;
    private LinearLayout mSearchLocationLlt;
    private TextView mTvLocationTitle;
    private Button mSearchImage;


    private SelectLocationAdapter selectLocationAdapter;
    private LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private String keyWord = "";
    /**
     * True while the keyword search bar is shown; it decides which search load-more repeats and
     * whether back leaves search mode or closes the screen.
     */
    private boolean isSearch = false;
    /**
     * Read from the "has_unset" extra, true when absent; it controls whether the placeholder row
     * is added.
     */
    private boolean has_unset;
    private String cityName = "";
    private String editType = "";
    /**
     * Pipe-separated POI category names passed as the query type, so both searches only return
     * places in these categories.
     */
    private String selectType = "汽车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|公司企业";
    private String cityCode = "";
    private String selectPoiId = "";
    private ArrayList<PoiItem> poisLists;

    /**
     * Backing list shared with the adapter. It holds the placeholder row, if any, followed by
     * every page of results received since the last reset.
     */
    private ArrayList<PoiItem>  poiItemArrayList;

    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_location);
    }

    /**
     * Copies the launch extras into fields; missing coordinates fall back to 0.0, so lp is never
     * null after this runs. A missing or empty "poiId" becomes "-99", which the adapter then
     * receives as the selected id.
     */
    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("latitude", 0.0);
        longitude = intent.getDoubleExtra("longitude", 0.0);
        cityName = intent.getStringExtra("cityName");
        cityCode = intent.getStringExtra("cityCode");
        editType = intent.getStringExtra("editType");
        selectPoiId = intent.getStringExtra("poiId");
        has_unset = intent.getBooleanExtra("has_unset", true);
        if (RUtils.isEmpty(selectPoiId)){
            selectPoiId = "-99";
        }
        lp = new LatLonPoint(latitude, longitude);

    }

    @Override
    protected void setupPresenter() {

    }
    /**
     * Requests page currentPage, 20 items, of POIs in selectType within 100 metres of lp, sorted
     * by distance, with an empty keyword. The progress dialog stays up until onPoiSearched hides
     * it.
     */
    private void searchAroundPoi() {
        showProgressDialog();
        query = new PoiSearch.Query("", selectType, "");
        query.setPageNum(currentPage);
        query.setPageSize(20);
        poiSearch = new PoiSearch(this, query);
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 100, true));
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * Same request as searchAroundPoi but with the typed keyword, so keyword results are also
     * limited to the 100-metre circle around lp when lp is set.
     */
    private void searchKeyWordPoi(String keyWord) {
        showProgressDialog();
        query = new PoiSearch.Query(keyWord, selectType, "");
        query.setPageNum(currentPage);//设置查询页码
        query.setPageSize(20);//设置每页最多返回多少条poiitem
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        if (lp != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 100, true));
        }
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    protected void setupView() {
        // addListHeader appends to this list, so the list must exist first; addListHeader also
        // relies on has_unset having been read from the intent.
        poiItemArrayList = new ArrayList<>();
        addListHeader();

        mBack = (LinearLayout) findViewById(R.id.llt_back);
        mSearchLocationLlt = (LinearLayout) findViewById(R.id.search_location_llt);
        mTvLocationTitle = findViewById(R.id.tv_location_title);
        mSearchImage = findViewById(R.id.search_location_btn);
        mStartSearchBtn = findViewById(R.id.start_search_btn);
        mSearchLocationEdit = (EditText) findViewById(R.id.select_location_edit);
        mSelectLocationRefresh = (SmartRefreshLayout) findViewById(R.id.select_location_refresh);
        mSelectedLocationRV = (RecyclerView) findViewById(R.id.select_location_rv);
        layoutManager = new LinearLayoutManager(this);
        mSelectedLocationRV.setLayoutManager(layoutManager);
        selectLocationAdapter = new SelectLocationAdapter(this);
        selectLocationAdapter.setSelectLocationOnListener(this);
        // The adapter holds this same list object, so later clear and addAll calls only need a
        // notifyDataSetChanged to show up.
        selectLocationAdapter.setPoiItems(poiItemArrayList);
        selectLocationAdapter.setCityCode(cityCode);
        if(!RUtils.isEmpty(selectPoiId)){
            selectLocationAdapter.setSelectPoiId(selectPoiId);
        }

        mSelectedLocationRV.setAdapter(selectLocationAdapter);
        mSelectedLocationRV.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Pull-to-refresh is off; only the load-more footer is used, and it drives paging through
        // onLoadmore.
        mSelectLocationRefresh.setEnableRefresh(false);
        mSelectLocationRefresh.setOnLoadmoreListener(this);
        mSelectLocationRefresh.setRefreshFooter(new ClassicsFooter(this));
        keyWord = mSearchLocationEdit.getText().toString().trim();
        searchAroundPoi();

    }

    @Override
    protected void setupClick() {
        setupOnClick();
    }

    @Override
    protected void setupData() {

    }

    /**
     * Adds a row with id "-1", the (0,0) point and the "no show location" string, only when
     * has_unset is true. Keyword mode never calls this, so keyword results have no such row.
     */
    private void addListHeader() {
        PoiItem poiItem1 = new PoiItem("-1", lp0, getString(R.string.no_show_location), "");
        if (has_unset)
            poiItemArrayList.add(poiItem1);

    }

    private void setupOnClick() {
        mSearchImage.setOnClickListener(this);
        mStartSearchBtn.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    /**
     * Asynchronous callback for both searches. Only result code 1000 is treated as success; the
     * page is then appended to the existing rows, so a load-more adds page N after pages 0 to N-1.
     * Any other code is shown raw in a toast and the list is left as it is.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        hideProgressDialog();
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                poisLists = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                poiItemArrayList.addAll(poisLists);
                selectLocationAdapter.setPoiItems(poiItemArrayList);
                selectLocationAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(SelectLocationActivity.this, getString(R.string.no_location_data_tip), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SelectLocationActivity.this, String.valueOf(rCode),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_back:
                // Leaving keyword mode restores the title bar, drops the keyword results and
                // starts again from page 0 with the placeholder row and a fresh nearby search.
                // Outside keyword mode, back closes the screen without setting a result.
                if (isSearch) {
                    hideMsgInputKeyboard();
                    mSearchLocationLlt.setVisibility(View.GONE);
                    mStartSearchBtn.setVisibility(View.GONE);
                    mTvLocationTitle.setVisibility(View.VISIBLE);
                    mSearchImage.setVisibility(View.VISIBLE);
                    isSearch = false;
                    poiItemArrayList.clear();
                    currentPage = 0;
                    selectLocationAdapter.notifyDataSetChanged();
                    addListHeader();
                    searchAroundPoi();
                } else {
                    finish();
                }
                break;
            case R.id.search_location_btn:
                // Focuses the edit box and toggles the soft keyboard. Only when not already
                // searching does it swap the title for the search bar and empty the list; no
                // search runs until the start button is pressed.
                mSearchLocationEdit.setFocusable(true);
                mSearchLocationEdit.setFocusableInTouchMode(true);
                mSearchLocationEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if(!isSearch){
                    mSearchLocationLlt.setVisibility(View.VISIBLE);
                    mStartSearchBtn.setVisibility(View.VISIBLE);
                    mTvLocationTitle.setVisibility(View.GONE);
                    mSearchImage.setVisibility(View.GONE);
                    isSearch = true;
                    poiItemArrayList.clear();
                    selectLocationAdapter.notifyDataSetChanged();
                    currentPage = 0;
                }
                break;
            case R.id.start_search_btn:
                // Each press starts a new keyword search from page 0 with the current trimmed
                // text, replacing earlier results.
                poiItemArrayList.clear();
                selectLocationAdapter.notifyDataSetChanged();
                currentPage = 0;
                keyWord = mSearchLocationEdit.getText().toString().trim();
                searchKeyWordPoi(keyWord);
                break;
        }
    }

    /**
     * Adapter callback for a tapped row; it returns that row's PoiItem as the "poiItem" extra with
     * RESULT_OK. If the placeholder row is tapped, the item with id "-1" is what gets returned.
     */
    @Override
    public void selectLocation(int position) {
        PoiItem poiItem = selectLocationAdapter.getItem(position);
        Intent data = new Intent();
        data.putExtra("poiItem", poiItem);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The footer is closed at once rather than when results arrive; the progress dialog covers the
     * wait. The page counter moves forward, for example from 0 to 1, before the search for the
     * current mode is repeated. Keyword mode re-reads the edit box, so edited text is used for the
     * next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(!isSearch){
            mSelectLocationRefresh.finishLoadmore();
            currentPage++;
            searchAroundPoi();
        }else {
            mSelectLocationRefresh.finishLoadmore();
            keyWord = mSearchLocationEdit.getText().toString().trim();
            currentPage++;
            searchKeyWordPoi(keyWord);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }
}
