/*
 * Callbacks a view receives after server file steps: a prepare entity is fetched, or a file is
 * added, removed or the file list updated.
 */
package com.cytenor.bedrock.common.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.PrepareEntity;

public interface ServerFileUploadView extends BaseView {
    void onGetPrepareEntitySuccess(PrepareEntity prepareEntity);
    void addServerFileSuccess();
    void removeServerFileSuccess();
    void updateServerFilesSuccess();
}
