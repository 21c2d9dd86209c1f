/*
 * Bundles a user id with lambdas, so gender, age and BMI come from whatever those functions return
 * each time they are invoked.
 */
package com.normezo.pai.dto

data class Myself(
    val userId: String,
    val isMale: () -> Boolean,
    val getAge: () -> Int,
    val getBmi: () -> Float
)
