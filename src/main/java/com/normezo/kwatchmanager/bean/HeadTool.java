/*
 * Integer codes for settings-list entries and for row view types. Entry codes sit in 1 to 19,
 * group codes in 101 to 103 and view-type codes in 201 to 204. Because the ranges never overlap,
 * an entry code can never equal a view-type code.
 */
package com.normezo.kwatchmanager.bean;

public class HeadTool {
    //1.已绑定终端
    public static final int BOUND_TERMINAL = 1;
    //2.通讯录
    public static final int CONTACTS = 2;
    //3.终端开机画面
    public static final int TERMINAL_LAUNCHER_PICTURE = 3;
    //4.健康监测
    public static final int HEALTH_MONITORING = 4;
    //5.话费查询
    public static final int TELEPHONE_FEE = 5;
    //6.卡信箱
    public static final int SMS_COLLECTION = 6;
    //7.SOS地址
    public static final int SOS_MESSAGE = 7;
    //8.固件
    public static final int FIRMWARE_VERSION = 8;
    //9.预约上课禁用
    public static final int FORBIDDEN = 9;
    public static final int REFUSE = 10;
    //11.分时开关机
    public static final int TIME_SWITCH = 11;
    //12.表盘推送
    public static final int DIALS = 12;
    //13.自动接听
    public static final int AUTO_ANSWER = 13;
    //14.电子书包预约
    public static final int RESERVED_POWER = 14;
    //15.时制模式
    public static final int HOUR_TYPE = 15;
    //16.VOLTE开关...
    public static final int VOLTE = 16;
    // 其他设置
    public static final int OTHER = 103;
    /**
     * These share the 101 to 103 range with OTHER, numbered out of declaration order.
     */
    public static final int TOOL_BOX = 101;
    public static final int WATCH_MANAGEMENT = 102;


    // 常见问题
    public static final int COMMON_PROBLEM = 17;
    //18.app信息
    public static final int APP_INFO = 18;
    //19.意见反馈
    public static final int FEEDBACK = 19;


    //设置当前显示的view类型
    public static final int VIEWTYPE_TITLE = 201;//标题
    /**
     * Each row kind has its own code in the 201 to 204 range, next to VIEWTYPE_TITLE.
     */
    public static final int VIEWTYPE_HASMORE = 202;//带更多箭头的
    public static final int VIEWTYPE_SWITCH = 203;//带站态按钮的
    public static final int VIEWTYPE_GRID = 204;//带gridview的
}
