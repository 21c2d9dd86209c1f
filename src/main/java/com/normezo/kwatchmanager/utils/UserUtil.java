/*
 * Declares a class with no fields or methods of its own.
 */
package com.normezo.kwatchmanager.utils;

public class UserUtil {

}
