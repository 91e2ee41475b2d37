package com.lorderex.ydl.fragment;

import android.app.Fragment;

/**
 * 模板页 tabs: platform fragments, as TempleActivity adds them with getFragmentManager().
 */
public class BaseFragment extends Fragment {
}
