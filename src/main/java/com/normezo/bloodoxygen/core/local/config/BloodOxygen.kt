/*
 * Groups the blood oxygen constants. SubType names each data kind and gives it a lowercase string,
 * OdiValid holds int display modes, and SleepLevel lists three sleep stages.
 */
package com.normezo.bloodoxygen.core.local.config

object BloodOxygen {
    enum class SubType(val string: String) {
        ALL("all"),
        CLICK("click"),
        OSA_PROCESS("osa_process"),
        OSA_EVENT("osa_event"),
        ODI("odi")
    }

    object OdiValid {
        const val SHOW_NOTHING = 0
        const val SHOW_ODI_AND_WEAR_TIP = 1
        const val SHOW_ODI = 2
    }

    enum class SleepLevel {
        AWAKE,
        SHALLOW,
        DEEP
    }

}
