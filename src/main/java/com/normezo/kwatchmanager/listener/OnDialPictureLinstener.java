/*
 * Callback a view uses to report a tapped dial picture item.
 */
package com.normezo.kwatchmanager.listener;

import com.normezo.kwatchmanager.bean.DialPictureInfo;

public interface OnDialPictureLinstener {

    public void dialPictureItemClick(DialPictureInfo bean);
}
