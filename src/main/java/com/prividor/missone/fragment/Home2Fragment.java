package com.prividor.missone.fragment;

import android.support.v4.app.Fragment;

/**
 * The home tab's second page (show-off posts). It has no content yet: its tab only says "coming soon".
 */
public class Home2Fragment extends Fragment {
}
