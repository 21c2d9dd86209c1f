package unnamed;

import cn.brinobex.product.base.ProductBaseFragment;
import cn.brinobex.product.base.ProductBaseFragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * The subscriber index of the app's EventBus: the base activity and fragment take EventBusData in
 * onEventBus on the main thread.
 */
public class EventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<>();

    static {
        putIndex(new SimpleSubscriberInfo(ProductBaseFragmentActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventBus", EventBusData.class, ThreadMode.MAIN)}));
        putIndex(new SimpleSubscriberInfo(ProductBaseFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventBus", EventBusData.class, ThreadMode.MAIN)}));
    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return SUBSCRIBER_INDEX.get(subscriberClass);
    }
}
