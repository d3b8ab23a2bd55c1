// Stand-in for me.yokeyword.fragmentation_swipeback.SwipeBackFragment (Fragmentation library):
// the base of every fragment. A support Fragment that keeps its host in _mActivity and has the
// onFragmentResult hook (nothing here starts fragments for a result, so it is never called).
package me.yokeyword.fragmentation_swipeback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SwipeBackFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}
