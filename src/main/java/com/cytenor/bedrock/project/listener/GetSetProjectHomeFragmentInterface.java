/*
 * Getter and setter pair that lets a holder store and return a ProjectHomeFragment reference; it
 * does not extend BaseListener.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.project.fragment.ProjectHomeFragment;

public interface GetSetProjectHomeFragmentInterface{
    void setProjectHomeFragment(ProjectHomeFragment fragment);
    ProjectHomeFragment getProjectHomeFragment();
}
