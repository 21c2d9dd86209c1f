/*
 * Shows one day's sleep data from two sources, the mili and the earbud, and lets the user switch
 * which one is the main source. onCreate reads the date and user id extras, wires the two source
 * rows, registers observers on the view model's LiveData, then asks the view model which source
 * the date uses; those observers fill the row texts and the icon. Tapping the unselected row
 * checks the network, shows a loading dialog and asks the view model to change the source, and the
 * changeResult observer then refreshes the screen or reports failure. The date and user id must be
 * read before the observers and the first load run.
 */
package com.normezo.sleep.selectmainsource.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.selectmainsource.viewmodel.SleepMainSourceViewModel;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.util.HashMap;

import kotlin.LazyKt;
import unnamed.ApplicationProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StatusDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import unnamed.LogHelpers;
import com.normezo.kwatchmanager.utils.NetworkHelper;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class SleepSelectMainSourceActivity extends BaseTitleActivity {
    /**
     * Built on first use by LoadingDialogFactory and then reused, so every show, dismiss and
     * failure call acts on the same dialog.
     */
    public final Lazy loadingDialogLazy = LazyKt.lazy(new LoadingDialogFactory());
    /**
     * Resolves the view model only on the first getViewModel call, with this activity as lifecycle
     * owner.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelLazyInit(this, null, null));
    /**
     * Both hold the intent extras, or an empty string when absent; they are null only until
     * readIntentExtras runs, and the methods that need them throw if they read them earlier.
     */
    public String date;
    public String userId;
    public HashMap viewCache;
    /**
     * Kotlin property references for the two lazies; the getters below read index 0 for the dialog
     * and 1 for the view model.
     */
    public static final KProperty[] properties = new KProperty[] {
        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepSelectMainSourceActivity.class), "mDialog", "getMDialog()Lcom/normezo/android/design/dialog/loading/LoadingDialog;"), 
        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SleepSelectMainSourceActivity.class), "mViewModel", "getMViewModel()Lcom/normezo/sleep/selectmainsource/viewmodel/SleepMainSourceViewModel;")
    };
    public static final SleepSelectMainSourceActivity.Companion Companion = new SleepSelectMainSourceActivity.Companion((DefaultConstructorMarker)null);
    
    /**
     * Looks a view up once and keeps it in viewCache by id, creating the map on the first call. A
     * null result is stored but reads as a miss, so a missing view is searched for again on each
     * call.
     */
    public View findCachedView(int id) {
       if (this.viewCache == null) {
          this.viewCache = new HashMap();
       }

       View view = (View)this.viewCache.get(id);
       if (view == null) {
          view = this.findViewById(id);
          this.viewCache.put(id, view);
       }

       return view;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, ContextCompat.getColor(this, R.color.white), this.getString(R.string.sleep_select_source), true);
      this.setContentView(R.layout.slp_activity_data_source_select_layout);
      // Extras are read first because observeViewModel needs userId and loadDateData needs date,
      // and both throw on null.
      this.readIntentExtras();
      this.setClickListeners();
      // Observers are registered before the first load so the earbud check's result reaches the
      // icon and the row texts.
      this.observeViewModel();
      this.loadDateData();
   }
    
    /**
     * Exactly one icon is shown. View.INVISIBLE keeps the hidden icon's layout space.
     */
    public final void updateEarbudIcon(boolean isEarbud) {
      ImageView icon;
      if(isEarbud) {
         icon = (ImageView)this.findCachedView(R.id.miliIcon);
         Intrinsics.checkNotNullExpressionValue((Object)icon, "miliIcon");
         icon.setVisibility(View.INVISIBLE);
         icon = (ImageView)this.findCachedView(R.id.earbudIcon);
         Intrinsics.checkNotNullExpressionValue((Object)icon, "earbudIcon");
         icon.setVisibility(View.VISIBLE);
      } else {
         icon = (ImageView)this.findCachedView(R.id.miliIcon);
         Intrinsics.checkNotNullExpressionValue((Object)icon, "miliIcon");
         icon.setVisibility(View.VISIBLE);
         icon = (ImageView)this.findCachedView(R.id.earbudIcon);
         Intrinsics.checkNotNullExpressionValue((Object)icon, "earbudIcon");
         icon.setVisibility(View.INVISIBLE);
      }

   }
    
    /**
     * Switches the main source to the earbud when useEarbud is true, else to the mili. Without a
     * connection it shows a toast and returns before any dialog or request; otherwise the loading
     * dialog stays up until the changeResult observer dismisses it or shows a failure.
     */
    public final void loadData(boolean useEarbud) {
      Intrinsics.checkNotNullExpressionValue(NetworkHelper.class.getSimpleName(), "this::class.java.simpleName");
      // The connectivity service comes from the application rather than this activity; a missing
      // or wrongly typed service counts as no network.
      Object service = ((Application)LazyKt.lazy(ApplicationProvider.INSTANCE).getValue()).getSystemService("connectivity");
      ConnectivityManager manager;
      if(service != null && service instanceof ConnectivityManager) {
         manager = (ConnectivityManager)service;
      } else {
         manager = null;
      }

      NetworkInfo networkInfo;
      // Counts as connected only when there is a manager, an active network, and that network
      // reports itself connected.
      boolean connected = manager != null && (networkInfo = manager.getActiveNetworkInfo()) != null && networkInfo.isConnected();
      if(!connected) {
         Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
         return;
      }

      StatusDialog dialog = this.getLoadingDialog();
      String message = this.getString(R.string.loading);
      // The text is set before show so the dialog opens with the loading message.
      dialog.messageView.setText(message);
      this.getLoadingDialog().show();
      SleepMainSourceViewModel model = this.getViewModel();
      String currentDate = this.date;
      if(currentDate != null) {
         model.changeDataSource(currentDate, useEarbud);
      } else {
         // Reached only if date was never set, that is, before readIntentExtras has run.
         Intrinsics.throwUninitializedPropertyAccessException("mDate");
         throw null;
      }
   }
    
    /**
     * Gives userId to the view model as the device address, then ties four LiveData streams to
     * this activity's lifecycle.
     */
    public final void observeViewModel() {
      SleepMainSourceViewModel model = this.getViewModel();
      String currentUserId = this.userId;
      if(currentUserId != null) {
         model.setDeviceAddress(currentUserId);
         model.getChangeResult().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean result) {
               ChangeResultLogger logger = new ChangeResultLogger(result);
               LogHelpers.log("SleepDataSourceSelectActivity", logger);
               Intrinsics.checkNotNullExpressionValue(result, "it");
               // On success the earbud check runs again so earbudLiveData moves the icon to the
               // new source, analysis starts for the date, and the dialog closes. On failure the
               // dialog switches to an error message instead of closing. A null emission throws at
               // the check above.
               if(result.booleanValue()) {
                  SleepSelectMainSourceActivity.this.getViewModel().checkIsEarBud(SleepSelectMainSourceActivity.this.date);
                  SleepSelectMainSourceActivity.this.getViewModel().startDataAnalysis(SleepSelectMainSourceActivity.this.date);
                  SleepSelectMainSourceActivity.this.getLoadingDialog().dismiss();
               } else {
                  SleepSelectMainSourceActivity.this.getLoadingDialog().showFailure(SleepSelectMainSourceActivity.this.getString(R.string.earbud_net_error_toast), null);
               }

            }
         });
         // Each earbud value picks which of the two icons is shown.
         model.getEarbudLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isEarbud) {
               SleepSelectMainSourceActivity activity = SleepSelectMainSourceActivity.this;
               Intrinsics.checkNotNullExpressionValue(isEarbud, "it");
               activity.updateEarbudIcon(isEarbud.booleanValue());
            }
         });
         // The two text streams fill the mili row and the earbud row respectively.
         model.getSleepData().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String text) {
               TextView view = (TextView)SleepSelectMainSourceActivity.this.findCachedView(R.id.sourceMili);
               Intrinsics.checkNotNullExpressionValue(view, "sourceMili");
               view.setText(text);
            }
         });
         model.getEarbudSleepData().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String text) {
               TextView view = (TextView)SleepSelectMainSourceActivity.this.findCachedView(R.id.sourceEarbud);
               Intrinsics.checkNotNullExpressionValue(view, "sourceEarbud");
               view.setText(text);
            }
         });
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mUserId");
         throw null;
      }
   }
    
    /**
     * Missing extras become empty strings, so after this call date and userId are never null; the
     * keys match those written by Companion.start.
     */
    public final void readIntentExtras() {
      String extra = this.getIntent().getStringExtra("dateKey");
      String value = "";
      if(extra != null) {
         value = extra;
      }

      this.date = value;
      value = "";
      extra = this.getIntent().getStringExtra("user_id");
      if(extra != null) {
         value = extra;
      }

      this.userId = value;
   }
    
    public final void setClickListeners() {
      ((TextView)this.findCachedView(R.id.sourceMili)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The mili row acts only when the earbud is the current source, switching to the mili;
            // the earbud row below acts on any value but TRUE. For example, if the value is null,
            // a mili tap does nothing and an earbud tap calls loadData(true).
            if(Intrinsics.areEqual((Boolean)SleepSelectMainSourceActivity.this.getViewModel().getEarbudLiveData().getValue(), Boolean.TRUE)) {
               SleepSelectMainSourceActivity.this.loadData(false);
            }

         }
      });
      ((TextView)this.findCachedView(R.id.sourceEarbud)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if(!Intrinsics.areEqual((Boolean)SleepSelectMainSourceActivity.this.getViewModel().getEarbudLiveData().getValue(), Boolean.TRUE)) {
               SleepSelectMainSourceActivity.this.loadData(true);
            }

         }
      });
   }
    
    /**
     * Gives the view model the date, then asks which source that date uses; the answer arrives
     * through the earbudLiveData observer registered earlier.
     */
    public final void loadDateData() {
      SleepMainSourceViewModel model = this.getViewModel();
      String currentDate = this.date;
      if(currentDate != null) {
         model.setDate(currentDate);
         currentDate = this.date;
         if(currentDate != null) {
            model.checkIsEarBud(currentDate);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDate");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mDate");
         throw null;
      }
   }
    
    /**
     * Returns the shared dialog, creating it on the first call.
     */
    public final StatusDialog getLoadingDialog() {
      Lazy lazy = this.loadingDialogLazy;
      KProperty property = properties[0];
      return (StatusDialog)lazy.getValue();
   }
    
    public final SleepMainSourceViewModel getViewModel() {
      Lazy lazy = this.viewModelLazy;
      KProperty property = properties[1];
      return (SleepMainSourceViewModel)lazy.getValue();
   }

    private final class LoadingDialogFactory extends Lambda<StatusDialog> implements Function0<StatusDialog> {
      LoadingDialogFactory() {
         super(0);
      }

      @Override
      public final StatusDialog invoke() {
         // The dialog takes the enclosing activity as its context.
         return new StatusDialog(SleepSelectMainSourceActivity.this);
      }
   }
    
    /** The companion's start, as a static call from Kotlin. */
    public static void start(Context context, String userId, String date) {
        Companion.start(context, userId, date);
    }

    public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

       /**
        * Each argument must be non-null or the check throws before anything is started. The date
        * is logged, then stored with the user id under the keys that readIntentExtras reads.
        */
       public final void start(Context context, String userId, String date) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(userId, "userId");
         Intrinsics.checkNotNullParameter(date, "date");
         LogHelpers.log("SleepDataSourceSelectActivity", new DateLogger(date));
         Intent intent = new Intent(context, SleepSelectMainSourceActivity.class);
         intent.putExtra("dateKey", date);
         intent.putExtra("user_id", userId);
         context.startActivity(intent);
      }
   }
}
