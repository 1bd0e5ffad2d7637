package com.selrovan.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments shown as pages under an indicator's tabs.
 */
public abstract class TabFragment extends Fragment {
}
