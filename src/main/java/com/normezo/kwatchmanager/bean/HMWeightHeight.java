/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.normezo.kwatchmanager.bean;

public class HMWeightHeight {
}
