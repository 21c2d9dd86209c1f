package com.xiaomi.hm.health.dataprocess

/**
 * data class
 */
data class ModifySleepData(
        /**
         * 开始时间
         */
        val start:Int,

        /**
         * 结束时间
         */
        val stop:Int
)
