/*
 * Lets the user pick a country dialing code from an indexed, fast-scrolling list. It returns the
 * chosen area code to the caller as the "country_code" extra with RESULT_OK. setupView gives each
 * shared CountryCodeInfo an index letter, sorts the shared GlobalData list and copies it into
 * provinceInfos. searchCountryCode then refills selectProvinceInfos from that copy, and the
 * adapter shows selectProvinceInfos. While it is open, the search bar takes the place of the title
 * and search button, and finish closes the search bar before it closes the activity.
 */
package com.cytenor.bedrock.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.CountryCodeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.HanZiToPinYin;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.adapter.CountryCodeAdapter;
import com.cytenor.bedrock.main.widget.ClearWriteEditText;
import com.cytenor.bedrock.main.widget.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCountryCodeActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Full sorted copy of the global country list, filled once in setupView; every search filters
     * from this list, never from the rows on screen.
     */
    private List<CountryCodeInfo> provinceInfos = new ArrayList<>();
    /**
     * Rows on screen. searchCountryCode clears and refills this same list object in place and then
     * notifies the adapter, so it must stay the instance handed to the adapter in setupView.
     */
    private List<CountryCodeInfo> selectProvinceInfos = new ArrayList<>();

    private Button search_country_code_btn;
    private TextView tv_country_code_title;
    private LinearLayout search_country_code_llt;
    private ClearWriteEditText select_country_code_edit;
    private IndexableListView country_code_listView;

    private CountryCodeAdapter countryCodeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView(){
        setContentView(R.layout.activity_select_country_code);
    }

    @Override
    protected void setupPresenter(){}

    @Override
    protected void setupIntent(){}

    /**
     * While the search bar is visible, a finish call (including the default back handling) only
     * closes the search bar and resets the list, so back from a search returns to the full list; a
     * second call then really finishes.
     */
    @Override
    public void finish()
    {
        if (search_country_code_llt.getVisibility() == View.VISIBLE)
            hideSearchView();
        else super.finish();
    }

    @Override
    protected void setupView(){
        search_country_code_btn = (Button) findViewById(R.id.search_country_code_btn);
        tv_country_code_title = (TextView) findViewById(R.id.tv_country_code_title);
        search_country_code_llt = (LinearLayout) findViewById(R.id.search_country_code_llt);
        select_country_code_edit = (ClearWriteEditText) findViewById(R.id.select_country_code_edit);
        country_code_listView = (IndexableListView) findViewById(R.id.country_code_listView);

        countryCodeAdapter = new CountryCodeAdapter(this);

        // Each entry's index letter is recomputed every time this screen opens and is written onto
        // the shared CountryCodeInfo objects held by GlobalData. Country names must be non-empty,
        // because charAt(0) is read.
        for (CountryCodeInfo countryCodeInfo : GlobalData.getInstace().countryCodeInfos)
        {
            String countryName = countryCodeInfo.getCountryName();
            char ch = countryName.charAt(0);
            Log.e("TAG", "getAllFriendInfos: " + "第一个字符：" + ch);
            String pinyin = HanZiToPinYin.toPinYin(ch);
            // Only the first character of the pinyin result is kept: a result such as "abc" gives
            // "A", while a result that starts with a non-letter, such as a digit, gets "#" below.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            Log.e("TAG", "getAllFriendInfos: " + "汉子" + pinyin + "----" + "首字母" + sortString);
            if (sortString.matches("[a-zA-Z]"))
            {
                countryCodeInfo.setFirstLetter(sortString.toUpperCase());
            } else
            {
                countryCodeInfo.setFirstLetter("#");
            }
        }
        // Sorts the shared GlobalData list itself in place by CountryCodeInfo's natural ordering,
        // after every letter is set and before the list is copied.
        Collections.sort(GlobalData.getInstace().countryCodeInfos);

        provinceInfos.addAll(GlobalData.getInstace().countryCodeInfos);

        selectProvinceInfos.addAll(provinceInfos);

        countryCodeAdapter.setCountryCodeInfos(selectProvinceInfos);
        country_code_listView.setAdapter(countryCodeAdapter);
        country_code_listView.setFastScrollEnabled(true);
    }

    @Override
    protected void setupClick(){
        setupOnClick();
    }

    @Override
    protected void setupData(){}

    private void setupOnClick()
    {
        search_country_code_btn.setOnClickListener(this);

        select_country_code_edit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Every edit refilters the list with the trimmed text, so leading or trailing
                // spaces never change which rows match.
                searchCountryCode(s.toString().trim());
            }
        });

        country_code_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent();
                // The entry comes from the adapter at the clicked position, so during a search it
                // is the filtered row the user tapped.
                intent.putExtra("country_code", countryCodeAdapter.getItem(position).getAreaCode());
                setResult(RESULT_OK, intent);
                // The search bar has to be hidden first; otherwise the overridden finish would
                // only close the search bar, and the activity would stay open with its result
                // already set.
                hideSearchView();
                finish();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The search button is the only view this listener handles.
            case R.id.search_country_code_btn:
                showSearchView();
                break;
        }
    }

    private void showSearchView()
    {
        search_country_code_btn.setVisibility(View.GONE);
        tv_country_code_title.setVisibility(View.GONE);
        search_country_code_llt.setVisibility(View.VISIBLE);

        // Resets to the full list each time the search bar opens, whatever text the edit field
        // still holds.
        searchCountryCode("");
        select_country_code_edit.setFocusable(true);
        select_country_code_edit.setFocusableInTouchMode(true);
        select_country_code_edit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state; here it brings the keyboard up after focus has
        // moved to the edit field.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideSearchView()
    {
        search_country_code_btn.setVisibility(View.VISIBLE);
        tv_country_code_title.setVisibility(View.VISIBLE);
        search_country_code_llt.setVisibility(View.GONE);

        // Restores the full list but leaves the edit field's text unchanged.
        searchCountryCode("");
    }

    /**
     * Keeps the entries whose country name or area code contains the query as a case-sensitive
     * substring, and restores every entry when RUtils.isEmpty reports the query empty. For
     * example, the query "86" keeps each entry whose name or area code contains "86".
     */
    public void searchCountryCode(String productType)
    {

        selectProvinceInfos.clear();

        if (RUtils.isEmpty(productType))
        {
            selectProvinceInfos.addAll(provinceInfos);
        } else
        {
            for (CountryCodeInfo countryCodeInfo : provinceInfos)
            {
                if (countryCodeInfo.getCountryName().contains(productType) || countryCodeInfo.getAreaCode().contains(productType))
                {
                    selectProvinceInfos.add(countryCodeInfo);
                }

            }
        }
        countryCodeAdapter.notifyDataSetChanged();
    }
}
