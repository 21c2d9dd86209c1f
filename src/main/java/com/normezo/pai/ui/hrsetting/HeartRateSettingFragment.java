/*
 * Shows a heart-rate warning panel only when the connected watch is supported, and lets the user
 * turn heart rate on from an icon. The heart rate setting is looked up in the dependency container
 * once, on the first call to getIHeartRateDevice. onViewCreated binds the views, registers this
 * fragment as the icon's click listener and then calls refreshWarning. The panel and warning text
 * must be bound before refreshWarning or the click observer reads them, or an
 * uninitialized-property exception is thrown. A click calls enableHeartRate and observes its
 * LiveData, hiding the panel while it reports true.
 */
package com.normezo.pai.ui.hrsetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;

import java.util.HashMap;
import java.util.Objects;

import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.ClientProvider;
import unnamed.IHeartRateSetting;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

/** @noinspection unused*/
public final class HeartRateSettingFragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds a single property reference for iHeartRateDevice; getIHeartRateDevice reads it, but
	 * the returned value comes only from the lazy delegate.
	 */
	public static final KProperty[] $$delegatedProperties;
	public TypefaceTextView iconOpen;
	public TypefaceTextView mWarningInfo2;
	public View mParentContainer;
	public HashMap viewCache;
	/**
	 * The lookup runs once, on the first getIHeartRateDevice call, so the container is not touched
	 * while the fragment is only being constructed.
	 */
	public final Lazy iHeartRateDevice$delegate;

	static {
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HeartRateSettingFragment.class), "iHeartRateDevice",
				"getIHeartRateDevice()Lcom/normezo/pai/ui/hrsetting/IHeartRateSetting;");
		Objects.requireNonNull(unnamed.Reflection.factory);
		properties[0] = reference;
		$$delegatedProperties = properties;
	}

	public HeartRateSettingFragment() {
		// Resolves the heart rate setting from the dependency container on first use.
		final class DeviceProvider extends Lambda<IHeartRateSetting> implements Function0<IHeartRateSetting> {
			@Override
			public final IHeartRateSetting invoke() {
				// Finds the container through this fragment, gets the ClientProvider from it, and
				// asks that provider for the heart rate setting; all of this runs only when the
				// lazy value is first read.
				return ((ClientProvider) AppUtils.getPaiDefinition(AppUtils.getKoin(HeartRateSettingFragment.this)).get(Reflection.getOrCreateKotlinClass(ClientProvider.class), null, null)).getHeartRateSetting();
			}

			public DeviceProvider() {
				super(0);
			}
		}
		iHeartRateDevice$delegate = LazyKt.lazy(new DeviceProvider());
	}

	/**
	 * Used by the click observer; it throws rather than returning null when the panel is read
	 * before onViewCreated has assigned it.
	 */
	public static final View access$getMParentContainer$p(HeartRateSettingFragment fragment) {
		View mParentContainer = fragment.mParentContainer;
		if (mParentContainer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mParentContainer");
			throw null;
		}
		return mParentContainer;
	}

	public final IHeartRateSetting getIHeartRateDevice() {
		Lazy delegate = this.iHeartRateDevice$delegate;
		KProperty property = $$delegatedProperties[0];
		return (IHeartRateSetting) delegate.getValue();
	}

	public final void refreshWarning() {
		View mParentContainer = this.mParentContainer;
		if (mParentContainer == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mParentContainer");
			throw null;
		}
		// getContext is null when the fragment is not attached; that case counts as unsupported,
		// so the panel is hidden.
		Context context = getContext();
		boolean watchSupported;
		if (context != null) {
			watchSupported = getIHeartRateDevice().isWatchSupported(context);
		} else {
			watchSupported = false;
		}
		// For example, a supported watch gives true and the panel is shown, while an unsupported
		// watch or a missing context gives false and the panel is hidden.
		AppUtils.setVisible(mParentContainer, watchSupported);
		TextView warningInfo2 = this.mWarningInfo2;
		if (warningInfo2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mWarningInfo2");
			throw null;
		}
		// The second warning line is reset on every refresh, whether or not the panel is visible.
		warningInfo2.setText(R.string.pai_warning_watch_info2);
	}

	/**
	 * A null cache means nothing was ever stored, so there is nothing to clear.
	 */
	public void _$_clearFindViewByIdCache() {
		HashMap cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.icon_hr_open) {
			// enableHeartRate may return null, and then no observer is attached and the panel
			// keeps its current visibility.
			LiveData liveData = getIHeartRateDevice().enableHeartRate(this.getContext());
			if (liveData != null) {
				// The observer is tied to the fragment's own lifecycle owner, so it keeps
				// receiving values until the fragment itself is destroyed.
				liveData.observe(this, new Observer() {
					@Override
					public final void onChanged(Object team) {
						boolean enabled = (Boolean) team;
						// true hides the warning panel and false shows it again, the reverse of
						// the mapping used in refreshWarning.
						AppUtils.setVisible(HeartRateSettingFragment.access$getMParentContainer$p(HeartRateSettingFragment.this), !enabled);
					}
				});
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_heartrate_setting, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View parentContainer = view.findViewById(R.id.pai_hr_warning);
		this.mParentContainer = parentContainer;
		// Both casts require these layout ids to be TypefaceTextView instances, or a
		// ClassCastException is thrown here.
		this.mWarningInfo2 = (TypefaceTextView) view.findViewById(R.id.pai_hr_warning_info_2);
		this.iconOpen = (TypefaceTextView) view.findViewById(R.id.icon_hr_open);
		this.iconOpen.setOnClickListener(this);
		// Called last because it needs both mParentContainer and mWarningInfo2 to be set.
		this.refreshWarning();
	}
}
