package com.cytenor.bedrock.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.CountryCodeInfo;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Country list of the country-code picker: name and "+area code" per row, with the first-letter
 * header shown on the first row of each letter. The list must already be sorted by first letter.
 */
public class CountryCodeAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * 27 sections, with '#' after Z.
     */
    private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private List<CountryCodeInfo> countryCodeInfos = new ArrayList<>();

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so a caller that changes it only has to notify.
     */
    public void setCountryCodeInfos(List<CountryCodeInfo> countryCodeInfos) {
        this.countryCodeInfos = countryCodeInfos;
    }

    @Override
    public int getCount() {
        return countryCodeInfos.size();
    }

    @Override
    public CountryCodeInfo getItem(int position) {
        return countryCodeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.country_code_item, null);
        }
        TextView letter = (TextView) RblViewHolder.get(convertView, R.id.letter);
        TextView countryName = (TextView) RblViewHolder.get(convertView, R.id.country_name);
        TextView areaCode = (TextView) RblViewHolder.get(convertView, R.id.area_code);

        CountryCodeInfo countryCodeInfo = getItem(position);
        String firstLetter = countryCodeInfo.getFirstLetter();
        // The letter shows only on the first row of its letter.
        if (position == 0 || !firstLetter.equals(getItem(position - 1).getFirstLetter())) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(firstLetter);
        } else {
            letter.setVisibility(View.GONE);
        }
        countryName.setText(countryCodeInfo.getCountryName());
        areaCode.setText("+" + countryCodeInfo.getAreaCode());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[mSections.length()];
        for (int i = 0; i < mSections.length(); i++) {
            sections[i] = String.valueOf(mSections.charAt(i));
        }
        return sections;
    }

    /**
     * Walks back from the requested section, so a letter with no country lands on the nearest
     * earlier letter that has one; 0 when none does.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = sectionIndex; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                String firstLetter = getItem(j).getFirstLetter();
                if (firstLetter.length() > 0 && firstLetter.charAt(0) == mSections.charAt(i)) {
                    return j;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        String firstLetter = getItem(position).getFirstLetter();
        int index = firstLetter.length() > 0 ? mSections.indexOf(firstLetter.charAt(0)) : -1;
        return index < 0 ? mSections.length() - 1 : index;
    }
}
