package com.cytenor.bedrock.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.company.activity.CommonSelectActivity;
import com.cytenor.bedrock.company.activity.CompanyDepartmentFileActivity;
import com.cytenor.bedrock.company.activity.CompanyFilesActivity;
import com.cytenor.bedrock.company.activity.SetCompanyFolderShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cytenor.bedrock.company.CompanySteps.click;
import static com.cytenor.bedrock.company.CompanySteps.clickDialogItem;
import static com.cytenor.bedrock.company.CompanySteps.find;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.open;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static org.junit.Assert.assertTrue;

/** The company's folders (seed: 院内制度, managed by 张明): opened on its files, and its sharing set. */
@RunWith(RobolectricTestRunner.class)
public class CompanyFilesTest {
    /** The home screen's 文件 tile opens key "339" with the company's id. */
    private static Activity openFolders() {
        Intent intent = new Intent();
        intent.putExtra("CompanyId", "c1");
        Activity folders = open(CompanySteps.logIn(), "339", intent);
        assertTrue(folders instanceof CompanyDepartmentFileActivity);
        assertTrue(texts(folders).toString(), shows(folders, "院内制度"));
        return folders;
    }

    @Test
    public void folderOpensOnItsFiles() {
        Activity folders = openFolders();
        assertTrue(click(folders, "院内制度"));
        Activity files = next();
        assertTrue(files instanceof CompanyFilesActivity);
        assertTrue(texts(files).toString(), shows(files, "院内制度"));
    }

    @Test
    public void managedFolderOpensItsSharing() {
        Activity folders = openFolders();
        View row = find(folders.getWindow().getDecorView(), "院内制度");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        assertTrue(clickDialogItem("设置共享"));
        Activity share = next();
        assertTrue(share instanceof SetCompanyFolderShareActivity);

        // 添加: the selector, where a department is ticked and confirmed.
        share.findViewById(R.id.btn_more).performClick();
        Activity select = next();
        assertTrue(select instanceof CommonSelectActivity);
        assertTrue(texts(select).toString(), shows(select, "院长办公室 (1)"));
        View department = find(select.getWindow().getDecorView(), "院长办公室 (1)");
        while (department.findViewById(R.id.user_checkbox) == null) {
            department = (View) department.getParent();
        }
        department.findViewById(R.id.user_checkbox).performClick();
        assertTrue(texts(select).toString(), click(select, "确定(1)"));
        returnResult(share, select);
        assertTrue(texts(share).toString(), shows(share, "院长办公室"));
    }
}
