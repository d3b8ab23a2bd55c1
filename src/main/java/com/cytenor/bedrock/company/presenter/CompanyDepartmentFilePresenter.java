/*
 * Connects a CompanyDepartmentFileView to the company storage model. getCompanyFolderAll asks the
 * model for a company's folders, passing this presenter as the listener. The model reports back
 * through the two listener methods below, which forward the folder list and the storage info to
 * the view unchanged.
 */
package com.cytenor.bedrock.company.presenter;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;
import com.cytenor.bedrock.company.listener.CompanyStorageListener;
import com.cytenor.bedrock.company.model.CompanyStorageModelImpl;
import com.cytenor.bedrock.company.view.CompanyDepartmentFileView;
import com.cytenor.bedrock.project.model.StorageModel;

import java.util.ArrayList;

public class CompanyDepartmentFilePresenter extends BasePresenter implements CompanyStorageListener {
    private StorageModel storageModel;
    private CompanyDepartmentFileView companyDepartmentFileView;

    public CompanyDepartmentFilePresenter(CompanyDepartmentFileView baseView) {
        super(baseView);
        companyDepartmentFileView = baseView;
        // The field is typed as the shared StorageModel interface but is always built as
        // CompanyStorageModelImpl, so every request goes to the company variant.
        storageModel = new CompanyStorageModelImpl();
    }

    public void getCompanyFolderAll(String companyId){
        storageModel.getCompanyFolderAll(companyId,this);
    }

    @Override
    public void onGetFolderListener(ArrayList<ISuspensionInterface> folderInfoArrayList) {
        companyDepartmentFileView.onGetFolderSuccess(folderInfoArrayList);
    }

    @Override
    public void onGetStorage(StorageInfo storageInfo) {
        companyDepartmentFileView.onGetStorageSuccess(storageInfo);
    }
}
