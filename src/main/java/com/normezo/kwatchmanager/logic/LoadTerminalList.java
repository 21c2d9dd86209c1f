/*
 * Produces the current user's terminal list as an RxJava observable source. subscribe makes a
 * blocking socket request with the saved userid and userkey. A good response is turned into
 * Terminal objects, each cached as it is built, and their ids are saved in UserDefault as a
 * semicolon-joined string before the list is emitted. A failed request instead rebuilds the list
 * from the parcel cache using those saved ids, so both paths share the ACache "network" store and
 * the id string. Each branch of subscribe emits one list and then completes, unless the emitter is
 * already disposed.
 */
package com.normezo.kwatchmanager.logic;

import android.text.TextUtils;

import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.utils.ACache;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.ImageUris;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.ParcelableUtil;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LoadTerminalList implements ObservableOnSubscribe<List<Terminal>> {

    public LoadTerminalList() {
    }

    /**
     * Stores a terminal twice: through AppUtil.saveTerminal, and as marshalled parcel bytes in the
     * "network" ACache under its userterminalid, the key that cachedTerminals reads back.
     */
    public static void cache(Terminal t) {
        AppUtil.saveTerminal(t);
        byte[] bytes = ParcelableUtil.marshall(t);
        ACache cache = ACache.get("network");
        cache.put(t.userterminalid, bytes);
    }

    /**
     * Ids with no cached bytes are skipped, so the result can be shorter than ids or empty, but
     * never null.
     */
    private List<Terminal> cachedTerminals(String userid, String[] ids) {
        ACache cache = ACache.get("network");
        ArrayList<Terminal> list = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            byte[] data = cache.getByteArray(ids[i]);
            if (data != null) {
                Terminal t = ParcelableUtil.unmarshall(data, Terminal.CREATOR);
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Emits the cached terminals without completing, and only when at least one is found; an empty
     * or missing id string emits nothing.
     */
    private void postCachedTerminals(ObservableEmitter<List<Terminal>> emitter, UserDefault userDefault) {
        String terminals = userDefault.getTerminals();
        if (TextUtils.isEmpty(terminals))
            return;

        String[] ids = terminals.split(";");
        List<Terminal> list = cachedTerminals(userDefault.getUserid(), ids);
        if (!emitter.isDisposed() && list != null && list.size() > 0) {
            emitter.onNext(list);
            Logger.n("返回缓存" + list.size());
        }
    }

    /**
     * Fallback on a failed request: send whatever is cached for the saved ids, possibly an empty
     * list, to emitter.onNext and then emitter.onComplete.
     */
    private void postError(ObservableEmitter<List<Terminal>> emitter, UserDefault userDefault) {
        String terminals = userDefault.getTerminals();
        // An empty saved id string yields no ids, so an empty list is still emitted and the stream
        // still completes.
        String[] ids = TextUtils.isEmpty(terminals) ? new String[0] : terminals.split(";");
        List<Terminal> list = cachedTerminals(userDefault.getUserid(), ids);
        Logger.n("postError=" + list.size());
        if (!emitter.isDisposed()) {
            emitter.onNext(list);
            emitter.onComplete();
        }
    }

    private void postResult(ObservableEmitter<List<Terminal>> emitter, UserDefault userDefault, List<Terminal> terminals) {
        Logger.n("postResult.size=" + terminals.size());
        // An empty list clears the saved ids instead of building a string, because deleteCharAt(0)
        // would throw on an empty builder.
        if (terminals.size() == 0)
            userDefault.setTerminals(null);
        else {
            // Ids are joined with a leading separator that is removed afterwards: ids a and b give
            // ";a;b" and then "a;b", the format that split(";") reads back.
            StringBuilder sb = new StringBuilder();
            for (Terminal t : terminals) {
                sb.append(";").append(t.userterminalid);
            }
            sb.deleteCharAt(0);
            userDefault.setTerminals(sb.toString());
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(terminals);
            emitter.onComplete();
        }
    }

    /**
     * Maps each server entry to a Terminal by copying fields from its children info and its config
     * info, both of which must be non-null. Ages are derived from the birthday. An entry without
     * an image url gets a default resource icon from Controller and leaves icon_url unset.
     */
    private List<Terminal> process(TerminallistResult t) {
        ArrayList<Terminal> list = new ArrayList<>();
        int size = t.result.size();
        for (int i = 0; i < size; i++) {
            TerminallistResult.ResultBean b = t.result.get(i);
            TerminallistResult.ResultBean.TerminalchildreninfoBean info = b.terminalchildreninfo;
            TerminallistResult.ResultBean.TerminalconfiginfoBean config = b.terminalconfiginfo;
            Terminal terminal = new Terminal();
            terminal.terminalid = info.terminalid;
            terminal.userterminalid = info.userterminalid;
            terminal.videoterminalid = info.videoterminalid;
            terminal.childrenid = info.childrenid;
            terminal.phoneuserimageurl = info.phoneuserimageurl;
            terminal.onlyterminalid = info.onlyterminalid;
            terminal.isowner = info.isowner;
            terminal.imei = config.imei;
            terminal.name = info.terminalname;
            terminal.relation = info.relation;
            terminal.birthday = info.birthday;
            terminal.createtime = info.createtime;
            terminal.height = info.height;
            terminal.weight = info.weight;
            terminal.gender = info.gender;
            terminal.mobile = info.terminalmobile;
            terminal.mobile2 = info.duanhaomobile;

            terminal.grade = info.grade;

            terminal.age = AppUtil.getBabyAge(terminal.birthday);
            terminal.ageHM = AppUtil.getHMBabyAge(info.birthday);
            terminal.terver = config.terver;

            if (TextUtils.isEmpty(info.terminalimageurl)) {
                terminal.icon = ImageUris.getResUri(Controller.getDefaultIcon(terminal, terminal.imei, terminal.gender));
            } else {
                terminal.icon_url = info.terminalimageurl;
            }

            terminal.whitenum = config.whitenum;
            terminal.confirmstate = config.confirmstate;
            terminal.antioff = config.antioff;
            terminal.pedometer = config.pedometer;
            terminal.schpower = config.schpower;
            terminal.shake = config.shake;
            terminal.volume = config.volume;
            terminal.wechat = config.wechat;
            terminal.workmode = config.workmode;
            terminal.call_vol = config.call_vol;
            terminal.ring_vol = config.ring_vol;
            terminal.temperature = config.temperature;
            terminal.camera = config.camera;
            terminal.monitor = config.monitor;
            terminal.check_bill = config.check_bill;
            terminal.time_set = config.time_set;
            terminal.make_call = config.make_call;
            terminal.search_terminal = config.search_terminal;
            terminal.alarm = config.alarm;
            terminal.silent = config.silent;
            terminal.behavior_mode = config.behavior_mode;
            terminal.url_download = config.url_download;
            terminal.voice_notice = config.voice_notice;
            // Always set to 1 rather than copied from the config.
            terminal.q_a = 1;
            terminal.gps = config.gps;
            terminal.reboot = config.reboot;
            terminal.relatives = config.relatives;
            terminal.heart_rate = config.heart_rate;
            terminal.video_jf = config.video_jf;
            terminal.wifi_setting = config.wifi_setting;
            terminal.app_manage = config.appmanage;
            terminal.appmarket = config.appmarket;

            // Cached as soon as it is built, so a later failed request can still find this
            // terminal by its id.
            cache(terminal);
            list.add(terminal);
        }
        return list;
    }

    @Override
    public void subscribe(ObservableEmitter<List<Terminal>> e) throws Exception {
        long t1 = System.currentTimeMillis();
        AppDefault appDefault = new AppDefault();
        String userid = appDefault.getUserid();
        String userkey = appDefault.getUserkey();
        UserDefault userDefault = new UserDefault(userid);
        // Blocks the subscribing thread until the socket request returns.
        TerminallistResult result = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(TerminallistResult.class, new TerminalListParams(userkey, userid));
        // A null result or a non-zero code falls back to the cache. Code 0 with a null or empty
        // result counts as a real empty list: it clears the saved ids and emits an empty list.
        if (result == null || result.code != 0 || result.result == null || result.result.size() == 0) {
            if (result != null && result.code == 0) {
                postResult(e, userDefault, new ArrayList<Terminal>());
            } else {
                postError(e, userDefault);
            }
        } else {
            List<Terminal> list = process(result);
            // Logs the time taken by the request and the conversion together.
            Logger.i("耗时=" + (System.currentTimeMillis() - t1));
            postResult(e, userDefault, list);
            return;
        }
    }

}
