/*
 * Answers UserInfoRepository queries with fixed values for this app: its package name, unit code
 * 0, friend mode, hidden entrances and a fixed bar config. Only getUserInfo looks data up, through
 * ChildInfoApi.
 */
package com.normezo.kwatchmanager.api

import java.util.Date
import unnamed.TempBarConfig
import unnamed.UserInfo
import unnamed.UserInfoRepository

class TempExternalApiImpl(private val childInfoApi: ChildInfoApi) : UserInfoRepository {

  override fun getAppName(): String {
    return "com.normezo.kwatchmanager"
  }

  override fun getTempUnit(): Int {
    return 0
  }

  override fun getUserInfo(userId: String): UserInfo {
    // The !! throws a NullPointerException when no child info exists for userId.
    val childInfo = childInfoApi.getChildInfo(userId)!!
    // createTime is stored in seconds
    return UserInfo(userId, Date(childInfo.createTime * 1_000))
  }

  fun supportWristTempDevice(): Boolean {
    return false
  }

  override fun isFriend(): Boolean {
    return true
  }

  override fun showHistoryEntrance(): Boolean {
    return false
  }

  override fun showAddEntrance(): Boolean {
    return false
  }

  override fun getBarConfig(): TempBarConfig {
    return TempBarConfig(true, true)
  }
}
