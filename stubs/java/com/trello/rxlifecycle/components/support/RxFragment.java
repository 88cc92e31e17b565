// Stand-in for RxLifecycle 1.0's com.trello.rxlifecycle.components.support.RxFragment: the served
// one extends the old support-library Fragment, this one androidx's Fragment. The code calls none
// of its lifecycle-binding members.
package com.trello.rxlifecycle.components.support;

import androidx.fragment.app.Fragment;

public class RxFragment extends Fragment {
}
