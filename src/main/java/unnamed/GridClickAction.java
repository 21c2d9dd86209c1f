package unnamed;

import com.normezo.kwatchmanager.bean.SettingInfo;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log text only when invoked: the settings row that was used.
 */
public final class GridClickAction implements Function0 {
    public final SettingInfo settingInfo;

    public GridClickAction(SettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    @Override
    public final Object invoke() {
        return settingInfo == null ? "settingInfo=null"
                : "settingInfo type=" + settingInfo.itemType + " content=" + settingInfo.settingContent;
    }
}
