package unnamed;

import kotlin.jvm.functions.Function0;
import com.normezo.kwatchmanager.bean.SettingInfo;

public final class SettingInfoDescriber implements Function0 {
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
