package unnamed;

import com.normezo.kwatchmanager.bean.SettingInfo;

/**
 * Builds a grid-click log message with the item type. The text is created only when invoked.
 */
public final class GridClickAction implements Invokable0 {
    public final SettingInfo settingInfo;

    @Override
    public final Object invoke() {
        return "处理grid 点击事件 settingInfo.itemType=" + this.settingInfo.itemType;
    }

    public GridClickAction(SettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }
}
