/*
 * An empty subclass of Fragment that adds no behaviour of its own.
 */
package com.drarinex.mobile.app.activities.base;

import android.app.Fragment;

public class BaseSherlockFragment extends Fragment {
}
