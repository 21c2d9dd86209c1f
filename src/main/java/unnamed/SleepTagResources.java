/*
 * Maps sleep tag ids, given as numeric strings, to drawable icons and string resources for two tag
 * kinds: sleep behaviours and sleep feelings. Icons come from two fixed maps built once when the
 * class loads; labels come from getSleepTagStringRes, which picks a kind by its type string and
 * then an id. The maps are static, while the label lookup is reached through the single INSTANCE.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.kwatchmanager.component.R;

import java.util.Map;

/**
 * 睡眠标签资源映射工具
 */
public final class SleepTagResources {
    public static final SleepTagResources INSTANCE = new SleepTagResources();
    public static final Map<String, Integer> SLEEP_BEHAVIOR_ICONS;
    public static final Map<String, Integer> SLEEP_FEEL_ICONS;

    static {
        // Behaviour ids 1 to 11 each map to one icon; any other id is absent, so a lookup returns
        // null.
        SLEEP_BEHAVIOR_ICONS = MapsKt.mapOf(new Pair[]{
                new Pair("8", Integer.valueOf(R.drawable.ic_sleep_behav_phone)),
                new Pair("9", Integer.valueOf(R.drawable.ic_sleep_behav_game)),
                new Pair("10", Integer.valueOf(R.drawable.ic_sleep_behav_room)),
                new Pair("11", Integer.valueOf(R.drawable.ic_sleep_behav_bathe)),
                new Pair("1", Integer.valueOf(R.drawable.ic_sleep_behav_drink)),
                new Pair("2", Integer.valueOf(R.drawable.ic_sleep_behav_book)),
                new Pair("3", Integer.valueOf(R.drawable.ic_sleep_behav_music)),
                new Pair("4", Integer.valueOf(R.drawable.ic_sleep_behav_sport)),
                new Pair("5", Integer.valueOf(R.drawable.ic_sleep_behav_meal)),
                new Pair("6", Integer.valueOf(R.drawable.ic_sleep_behav_work)),
                new Pair("7", Integer.valueOf(R.drawable.ic_sleep_behav_other))
        });

        // Feeling ids 1 to 5 each map to one icon.
        SLEEP_FEEL_ICONS = MapsKt.mapOf(new Pair[]{
                new Pair("4", Integer.valueOf(R.drawable.ic_sleep_feel_great)),
                new Pair("2", Integer.valueOf(R.drawable.ic_sleep_feel_sleepy)),
                new Pair("3", Integer.valueOf(R.drawable.ic_sleep_feel_calm)),
                new Pair("5", Integer.valueOf(R.drawable.ic_sleep_feel_sad)),
                new Pair("1", Integer.valueOf(R.drawable.ic_sleep_feel_no_spirit))
        });
    }



    public final int getSleepTagStringRes(String id, String type) {
        // A null id or type throws in Kotlin's null checks before any lookup.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        // The type's hash picks a case and equals then confirms the text; a type matching neither,
        // or whose hash matches but text differs, leaves the switch and gets the fallback.
        switch (type.hashCode()) {
            case -384688626:
                if (type.equals("sleep_feel")) {
                    // Under sleep_feel, ids 2 to 5 have their own labels; "1" and any unknown id
                    // fall to the no-spirit label, the same mood the icon map gives id 1.
                    switch (id) {
                        case "2":
                            return R.string.sleep_feel_sleepy;
                        case "3":
                            return R.string.sleep_feel_calm;
                        case "4":
                            return R.string.sleep_feel_great;
                        case "5":
                            return R.string.sleep_feel_sad;
                        default:
                            return R.string.sleep_feel_no_spirit;
                    }
                }
                break;
            case -12413155:
                if (type.equals("sleep_beh")) {
                    // Under sleep_beh, "7" and any unknown id share the other label, e.g. "12"
                    // returns sleep_behaviour_other.
                    switch (id) {
                        case "1":
                            return R.string.sleep_behaviour_drink;
                        case "2":
                            return R.string.sleep_behaviour_book;
                        case "3":
                            return R.string.sleep_behaviour_music;
                        case "4":
                            return R.string.sleep_behaviour_sport;
                        case "5":
                            return R.string.sleep_behaviour_meal;
                        case "6":
                            return R.string.sleep_behaviour_work;
                        case "7":
                            return R.string.sleep_behaviour_other;
                        case "8":
                            return R.string.sleep_behaviour_watch_mobile_phone;
                        case "9":
                            return R.string.sleep_behaviour_paly_game;
                        case "11":
                            return R.string.sleep_behaviour_bathe;
                        case "10":
                            return R.string.sleep_behaviour_tidy_room;
                        default:
                            return R.string.sleep_behaviour_other;
                    }
                }
                break;
        }
        // Any other type gets the no-spirit feeling label, even for an id that is a valid
        // behaviour.
        return R.string.sleep_feel_no_spirit;
    }
}
