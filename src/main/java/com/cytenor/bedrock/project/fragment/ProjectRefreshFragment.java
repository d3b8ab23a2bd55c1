/*
 * Abstract memo fragment that keeps a reference to its owning ProjectHomeFragment through a getter
 * and setter, and gives empty versions of the four setup hooks for subclasses to override.
 */
package com.cytenor.bedrock.project.fragment;

public abstract class ProjectRefreshFragment extends BaseMemoFragment {
    ProjectHomeFragment projectHomeFragment;

    public ProjectHomeFragment getProjectHomeFragment() {
        return projectHomeFragment;
    }

    public void setProjectHomeFragment(ProjectHomeFragment projectHomeFragment) {
        this.projectHomeFragment = projectHomeFragment;
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }
}
