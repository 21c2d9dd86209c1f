/*
 * Holds one app message record: an id, the owning user id, title, content and picture fields,
 * start and end times as plain strings, several int codes, a read flag and a public date. Callers
 * either fill it field by field through the setters after the empty constructor or all at once
 * through the full constructor, and toString prints every field, date included, for logging.
 */
package com.normezo.kwatchmanager.entities;

import java.util.Date;

public class AppMessage {

    /**
     * Boxed Long, so it is null until an id is assigned; the accessors keep the underscore name as
     * written.
     */
    private Long _id;
    private String userId;          //用户id
    private String advertype;       // 消息类型
    private String atitle;          // 广告的标题
    private String bannerpicurl;    // 大图url
    private String bannerurl;       // 广告图详情链接
    /**
     * The begin and end times are stored exactly as given; nothing in this class parses, checks or
     * compares them.
     */
    private String begintime;       // 广告开始时间
    private String btitle;          // 广告的内容
    private String endtime;         // 广告结束时间
    /**
     * These four int codes are 0 on an instance made with the empty constructor until their
     * setters run.
     */
    private int gtype;                // 广告的类型
    private int guanggaoinfoid;     // 广告的信息id
    private int ordernum;           // 广告的序号
    private int reddot;               // 是否显示小红点
    /**
     * False on a new empty instance; reached through getIsRead and setIsRead rather than an
     * isRead-style getter.
     */
    private boolean isRead;               // 是否已读
    /**
     * Public and set by neither constructor, so it stays null until assigned directly; toString
     * still prints it, as null when unset.
     */
    public Date date;

    public String getAdvertype() {
        return advertype;
    }

    public String getAtitle() {
        return atitle;
    }

    public String getBannerpicurl() {
        return bannerpicurl;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getBtitle() {
        return btitle;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getGtype() {
        return gtype;
    }

    public int getGuanggaoinfoid() {
        return guanggaoinfoid;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public int getReddot() {
        return reddot;
    }

    public String getUserId() {
        return userId;
    }

    public Long get_id() {
        return _id;
    }

    public void setAdvertype(String advertype) {
        this.advertype = advertype;
    }

    public void setAtitle(String atitle) {
        this.atitle = atitle;
    }

    public void setBannerpicurl(String bannerpicurl) {
        this.bannerpicurl = bannerpicurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setGtype(int gtype) {
        this.gtype = gtype;
    }

    public void setGuanggaoinfoid(int guanggaoinfoid) {
        this.guanggaoinfoid = guanggaoinfoid;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setReddot(int reddot) {
        this.reddot = reddot;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public AppMessage() {

    }

    /**
     * Arguments map one to one onto the fields in declaration order, every field except date.
     * Same-typed neighbours such as the three time and content strings or the four ints compile
     * fine if swapped, so callers must keep this order exactly.
     */
    public AppMessage(Long _id, String userId, String advertype, String atitle, String bannerpicurl, String bannerurl, String begintime, String btitle, String endtime, int gtype, int guanggaoinfoid, int ordernum, int reddot, boolean isRead) {
        this._id = _id;
        this.userId = userId;
        this.advertype = advertype;
        this.atitle = atitle;
        this.bannerpicurl = bannerpicurl;
        this.bannerurl = bannerurl;
        this.begintime = begintime;
        this.btitle = btitle;
        this.endtime = endtime;
        this.gtype = gtype;
        this.guanggaoinfoid = guanggaoinfoid;
        this.ordernum = ordernum;
        this.reddot = reddot;
        this.isRead = isRead;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not, so a record prints like _id=5,
     * userId='u1', gtype=2; a null field prints as null.
     */
    @Override
    public String toString() {
        return "AppMessage{" +
                "_id=" + _id +
                ", userId='" + userId + '\'' +
                ", advertype='" + advertype + '\'' +
                ", atitle='" + atitle + '\'' +
                ", bannerpicurl='" + bannerpicurl + '\'' +
                ", bannerurl='" + bannerurl + '\'' +
                ", begintime='" + begintime + '\'' +
                ", btitle='" + btitle + '\'' +
                ", endtime='" + endtime + '\'' +
                ", gtype=" + gtype +
                ", guanggaoinfoid=" + guanggaoinfoid +
                ", ordernum=" + ordernum +
                ", reddot=" + reddot +
                ", isRead=" + isRead +
                ", date=" + date +
                '}';
    }
}
