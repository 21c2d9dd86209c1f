/*
 * Declares an empty utility class with no members.
 */
package com.normezo.kwatchmanager.utils;

public class MessageUtil {
}
