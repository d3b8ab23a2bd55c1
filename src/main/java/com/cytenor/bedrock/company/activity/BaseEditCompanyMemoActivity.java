/*
 * Base editor for company memos, used both to write new items and to edit existing ones. An
 * existing item arrives as the "ModuleInfo" extra; when it is present, the title, content and
 * attached files are filled in from it. The title field is limited to 50 characters, and tapping
 * or focusing either text field calls showInputPostView. The title bar's more-text action calls
 * onSave. Two helpers turn selected members into a comma-joined name string or a JSON id array
 * filtered by type.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.view.UploadProjectModuleFileView;

import java.util.ArrayList;

import org.json.JSONArray;

public abstract class BaseEditCompanyMemoActivity extends BaseWriteMemoActivity implements UploadProjectModuleFileView {

    @BindView(R.id.m_base_edit_company_tt)
    TemplateTitle mBaseEditCompanyTt;
    @BindView(R.id.et_memo_title)
    MyEditText etMemoTitle;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    private ArrayList<CommonSelectInfo> selectedMembers = new ArrayList<>();
    /**
     * The first entry of GlobalData's company list, or null when that list is empty.
     */
    public CompanyInfo companyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_base_edit_company_memo);
        // Binding must come after setContentView so that the annotated views exist in the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // The presence of this extra decides between edit mode (newsUpdateInfo set) and create
        // mode (it stays null).
        if (intent.hasExtra("ModuleInfo"))
            newsUpdateInfo = (NewsUpdateInfo) intent.getSerializableExtra("ModuleInfo");
        if(GlobalData.getInstace().companyInfos.size()>0)
            companyInfo = GlobalData.getInstace().companyInfos.get(0);
    }

    @Override
    protected void setupView() {
        super.setupView();
        if (newsUpdateInfo != null) {
            // Editing starts with an empty member selection even though the item is loaded. Its
            // files are appended to selectFileInfos so they show in the file grid.
            selectedMembers = new ArrayList<>();
            selectFileInfos.addAll(newsUpdateInfo.fileInfos);
            etMemoTitle.setText(EmojiUtil.getInstace().getSpannableString(this, newsUpdateInfo.getTitle(), false));
            etMemoContent.setText(EmojiUtil.getInstace().getSpannableString(this, newsUpdateInfo.getMemo(), false));
        }
        etMemoTitle.setTotalLength(50);
        // Applied in both modes, after the optional prefill.
        etMemoTitle.setTextWatcher();
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        // Focus and click both open the input view; click also covers a second tap on a field that
        // already has focus.
        etMemoTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });

        etMemoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });

        etMemoContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });

        etMemoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });

        mBaseEditCompanyTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });
    }

    @Override
    protected void setupData() {
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
    }

    /**
     * Joins the names with commas and strips the trailing comma, so ["A","B"] gives "A,B" and an
     * empty list gives "". A null list throws here, unlike in buildIdArray.
     */
    public String getSingerNames(ArrayList<CommonSelectInfo> commonSelectInfos)
    {
        String name = "";
        for(CommonSelectInfo commonSelectInfo:commonSelectInfos)
            name += commonSelectInfo.getName() + ",";

        if(name.length()>0)
            name = name.substring(0, name.length()-1);

        return name;
    }

    /**
     * Keeps only the entries whose type equals the type argument, in list order. For example,
     * types [1,2,1] with type=1 give the first and third ids. A null list gives an empty array.
     */
    public JSONArray buildIdArray(ArrayList<CommonSelectInfo> commonSelectInfos, int type)
    {
        JSONArray jsonArray = new JSONArray();

        if(commonSelectInfos!=null)
        {
            for(CommonSelectInfo c:commonSelectInfos)
            {
                if(c.getType() == type)
                    jsonArray.put(c.getId());
            }
        }

        return jsonArray;
    }


}
