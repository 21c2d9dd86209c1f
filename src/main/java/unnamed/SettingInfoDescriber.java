package unnamed;

import com.normezo.kwatchmanager.bean.SettingInfo;

public final class SettingInfoDescriber implements NoArgFunction {
    public final SettingInfo settingInfo;

    @Override
    public final Object invoke() {
        return "处理更多类型点击事件" + this.settingInfo.toString();
    }

    public SettingInfoDescriber(SettingInfo $receiver) {
        super();
        this.settingInfo = $receiver;
    }
}
