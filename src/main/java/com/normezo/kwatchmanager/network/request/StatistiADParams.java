/*
 * Parameter object for the countappguanggaoopennum command, carrying one public advertype string
 * set by the constructor.
 */
package com.normezo.kwatchmanager.network.request;

import com.normezo.kwatchmanager.base.BaseParams;

public class StatistiADParams  extends BaseParams{
    public 	String cmd ="countappguanggaoopennum";//广告打开统计
    public 	String advertype;



    public StatistiADParams(String advertype){
        this.advertype = advertype;
    }
}
