/*
 * Enumerates the places a piece of data can come from.
 */
package com.normezo.activitydata.dc.dto;

public enum DataFrom {
        DEVICE,
        NET,
        DB,
        NB
    }
