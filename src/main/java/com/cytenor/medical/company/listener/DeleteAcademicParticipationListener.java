/*
 * Single-method callback interface that only signals an academic participation deletion and passes
 * no data.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface DeleteAcademicParticipationListener extends BaseListener {

    public void onDeleteAcademicParticipationListener();


}
