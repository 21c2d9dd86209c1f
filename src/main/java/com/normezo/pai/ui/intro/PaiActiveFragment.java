/*
 * An introductory fragment whose layout is passed to the Fragment constructor, so no onCreateView
 * override is needed; it only clears its view cache when its view is destroyed.
 */
package com.normezo.pai.ui.intro;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

public final class PaiActiveFragment extends Fragment {
	public HashMap _$_findViewCache;

	public PaiActiveFragment() {
		super(R.layout.fragment_pai_active);
	}

	public void _$_clearFindViewByIdCache() {
		HashMap cache = this._$_findViewCache;
		if(cache != null) {
			cache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}
}
