package com.normezo.kwatchmanager.ui.dialpicture;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.bean.DialPictureInfo;
import com.normezo.kwatchmanager.listener.OnDialPictureLinstener;
import com.normezo.kwatchmanager.logic.oss.OssUpLoadClient;
import com.normezo.kwatchmanager.network.response.SynDialPictureResult;
import com.normezo.kwatchmanager.ui.adapter.DialPictureImageAdapter;
import com.normezo.kwatchmanager.ui.pickphoto.PickPhotoActivity_;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.view.Title;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Dial pictures: a grid of the watch's pictures. A tap sends the picture to the watch; "add" picks
 * a photo, uploads it and adds it; the title's right text turns on choosing, and "delete" then
 * deletes the chosen pictures.
 */
public class DialPictureViewDelegateImp extends SimpleViewDelegate implements DialPictureViewDelegate {

    public BaseActivity context;

    public Title title;
    public RecyclerView dial_picture_list;
    public TextView dial_picture_add_btn;
    public TextView dial_picture_delete_btn;

    private final PublishSubject<DialPictureInfo> uploadSub = PublishSubject.create();
    private final PublishSubject<DialPictureInfo> synSub = PublishSubject.create();
    private final PublishSubject<List<DialPictureInfo>> deleteSub = PublishSubject.create();
    private DialPictureImageAdapter adapter;
    private ActivityResultLauncher<Intent> pickPhoto;
    private boolean synchronizing;

    @Override
    public int getLayoutId() {
        return R.layout.dial_picture_act;
    }

    @Override
    public void afterViews() {
        title.setTitle(R.string.dial_picture_title);
        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        title.setRightText(R.string.dial_picture_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInDelete(!adapter.isInDelete);
            }
        });
        adapter = new DialPictureImageAdapter(context.getLayoutInflater());
        adapter.setOnDialPictureInfoClickLinstener(new OnDialPictureLinstener() {
            @Override
            public void dialPictureItemClick(DialPictureInfo bean) {
                if (adapter.isInDelete) {
                    bean.isSelected = !bean.isSelected;
                    adapter.notifyDataSetChanged();
                } else if (!synchronizing) {
                    synchronizing = true;
                    bean.status = DialPictureImageAdapter.DIALPICTUREINFO_STATE_SYNCHRONIZING;
                    adapter.notifyDataSetChanged();
                    synSub.onNext(bean);
                }
            }
        });
        dial_picture_list.setLayoutManager(new GridLayoutManager(context, 2));
        dial_picture_list.setAdapter(adapter);
        setInDelete(false);
        pickPhoto = context.getActivityResultRegistry().register("dial_picture_pick",
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The picker answers 123 with the chosen file's path.
                        if (result.getResultCode() == 123 && result.getData() != null) {
                            upload(result.getData().getStringExtra("photo_path"));
                        }
                    }
                });
    }

    private void setInDelete(boolean inDelete) {
        adapter.setInDelete(inDelete);
        dial_picture_delete_btn.setVisibility(inDelete ? View.VISIBLE : View.GONE);
        dial_picture_add_btn.setVisibility(inDelete ? View.GONE : View.VISIBLE);
    }

    public void clickAdd() {
        Intent intent = new Intent(context, PickPhotoActivity_.class);
        intent.putExtra("show_capture", false);
        pickPhoto.launch(intent);
    }

    public void clickDelete() {
        List<DialPictureInfo> chosen = new ArrayList<>();
        for (DialPictureInfo info : adapter.getData()) {
            if (info.isSelected) {
                chosen.add(info);
            }
        }
        if (!chosen.isEmpty()) {
            deleteSub.onNext(chosen);
        }
        setInDelete(false);
    }

    private void upload(final String path) {
        if (path == null) {
            return;
        }
        context.add(new OssUpLoadClient().upLoad(context, path, OssUpLoadClient.FILETYPE_DIAL_PICTURE)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        DialPictureInfo info = new DialPictureInfo();
                        info.name = new File(path).getName();
                        info.imgurl = url;
                        uploadSub.onNext(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(context, R.string.network_error);
                    }
                }));
    }

    @Override
    public Observable<DialPictureInfo> uploadDialPicture() {
        return uploadSub;
    }

    @Override
    public Observable<DialPictureInfo> synDialPicture() {
        return synSub;
    }

    @Override
    public Observable<List<DialPictureInfo>> deleteDialPicture() {
        return deleteSub;
    }

    /**
     * States as SynDialPictureResult names them; the list shows the outcome once it is reloaded.
     */
    @Override
    public void updateSynDialPictureState(int state) {
        synchronizing = false;
        if (state == SynDialPictureResult.STATE_SUCCESS) {
            ToastUtils.showToast(context, R.string.dial_picture_sent);
        } else if (state == SynDialPictureResult.STATE_POWER_OFF) {
            ToastUtils.showToast(context, R.string.dial_picture_power_off);
        } else {
            ToastUtils.showToast(context, R.string.dial_picture_send_fail);
        }
        for (DialPictureInfo info : adapter.getData()) {
            if (info.status == DialPictureImageAdapter.DIALPICTUREINFO_STATE_SYNCHRONIZING) {
                info.status = state == SynDialPictureResult.STATE_SUCCESS
                        ? DialPictureImageAdapter.DIALPICTUREINFO_STATE_SYNCED : DialPictureImageAdapter.DIALPICTUREINFO_STATE_UN_SYN;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDialPictureInfo(List<DialPictureInfo> list) {
        adapter.setData(list);
    }

    @Override
    public boolean isSynchronizing() {
        return synchronizing;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
