/*
 * Static helpers for the watch-management screens. They choose avatar images for family members,
 * either from an uploaded image URL or from a relation label, and choose default child icons. They
 * also classify 16-character device ids by their last character, convert between image type codes
 * and file extensions, and pick a group member by open id. No state is kept, and getUserIcon falls
 * back to getUserIconByRelation, which compares the label against the app's localized string
 * resources.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QueryGroupInfoResult;
import com.normezo.kwatchmanager.utils.ImageUris;

import java.util.List;

import unnamed.BlankCheckUtil;

public class Controller {

    /**
     * The result depends only on position; this overload delegates to getDefaultIcon(int).
     */
    public static int getDefaultIcon(Terminal terminal, String phoneUserCid, int position) {
        return getDefaultIcon(position);
    }


    /**
     * A non-empty image URL wins; otherwise the relation label is mapped to a bundled drawable and
     * wrapped as a resource Uri by ImageUris.
     */
    public static Uri getUserIcon(Terminal terminal, Context context) {
        if (!TextUtils.isEmpty(terminal.phoneuserimageurl)) {
            return Uri.parse(terminal.phoneuserimageurl);
        } else {
            return ImageUris.getResUri(getUserIconByRelation(context, terminal.relation));
        }
    }

    /**
     * Same rule as the Terminal overload, reading userimageurl and relation from a group member
     * record.
     */
    public static Uri getUserIcon(QueryGroupInfoResult.Data data, Context context) {
        if (!TextUtils.isEmpty(data.userimageurl)) {
            return Uri.parse(data.userimageurl);
        } else {
            return ImageUris.getResUri(getUserIconByRelation(context, data.relation));
        }
    }

    public static int getDefaultIcon(int position) {

        // Position 1 gives the boy icon and 2 the girl icon; any other value, including 0 or a
        // negative, falls back to the boy icon.
        switch (position) {
            case 1:
                return R.drawable.default_icon_boy;
            case 2:
                return R.drawable.default_icon_girl;
        }
        return R.drawable.default_icon_boy;
    }

    public static int getUserIconByRelation(Context context, String relation) {

        // Blank labels go straight to the generic icon. Any other label must equal one of the
        // localized invite_relation strings exactly, so matching follows the device language and
        // is case-sensitive. Label 10 and any unmatched text both give default_icon_other.
        if (BlankCheckUtil.isBlank(relation)) {
            return R.drawable.default_icon_other;
        }
        if (relation.equals(context.getString(R.string.invite_relation_1))) {
            return R.drawable.default_icon_dad;
        }

        if (relation.equals(context.getString(R.string.invite_relation_2))) {
            return R.drawable.default_icon_mom;
        }
        if (relation.equals(context.getString(R.string.invite_relation_3))) {
            return R.drawable.default_icon_sister;
        }
        if (relation.equals(context.getString(R.string.invite_relation_4))) {
            return R.drawable.default_icon_grandpa;
        }
        if (relation.equals(context.getString(R.string.invite_relation_5))) {
            return R.drawable.default_icon_grandma;
        }
        if (relation.equals(context.getString(R.string.invite_relation_6))) {
            return R.drawable.default_icon_brother;
        }
        if (relation.equals(context.getString(R.string.invite_relation_7))) {
            return R.drawable.default_icon_grandfather;
        }
        if (relation.equals(context.getString(R.string.invite_relation_8))) {
            return R.drawable.default_icon_grandmother;
        }
        if (relation.equals(context.getString(R.string.invite_relation_9))) {
            return R.drawable.default_icon_teacher;
        }
        if (relation.equals(context.getString(R.string.invite_relation_10))) {
            return R.drawable.default_icon_other;
        }

        return R.drawable.default_icon_other;
    }


    public static boolean isOldCid(String cid) {
        // True only for ids of exactly 16 characters whose last character is '1'; a 15-character
        // id ending in '1' gives false.
        if (cid.length() == 16 && cid.endsWith("1")) {
            return true;
        }
        return false;
    }

    public static boolean isPetCid(String cid) {
        // Upper-casing first lets a trailing 'a' or 'A' match; the length must still be exactly
        // 16.
        if (cid.length() == 16 && cid.toUpperCase().endsWith("A")) {
            return true;
        }
        return false;
    }

    public static String type2ExtName(int type){
        // Inverse of extName2Type: codes 1, 2 and 3 map to png, jpg and bmp, and any other code
        // returns the text unknown.
        switch (type){
            case 1:
                return "png";
            case 2:
                return "jpg";
            case 3:
                return "bmp";

        }
        return "unknown";
    }

    public static int extName2Type(String extName){
        // Matching is exact and lower-case, so "PNG" or "jpeg" give 0. A null extName throws
        // NullPointerException, because a switch on a String calls its hashCode.
        switch (extName){
            case "png":
                return 1;
            case "jpg":
                return 2;
            case "bmp":
                return 3;
        }
        return 0;
    }

    public static QueryGroupInfoResult.Data findByOpenId(List<QueryGroupInfoResult.Data> result,String openId){
        // With no members, a placeholder with empty ids and phone and isoneself "0" is returned
        // instead of null, so callers can read its fields directly.
        if(result == null || result.size() == 0 ){
            QueryGroupInfoResult.Data data = new QueryGroupInfoResult.Data();
            data.userterminalid = "";
            data.isoneself = "0";
            data.phone = "";
            data.careonlyuserid = "";
            data.relation = "";
            return data;
        }
        // The first member whose careonlyuserid equals openId wins. If none matches, the first
        // list entry is returned, e.g. members [A, B] with an unknown openId give A.
        for( QueryGroupInfoResult.Data data:result){
            if(data.careonlyuserid.equals(openId)){
                return data;
            }
        }
        return result.get(0);
    }
}
