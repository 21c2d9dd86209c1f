package com.normezo.bodymeasurements.temperature.model.local

/**
 * The type converters named by TemperatureDb. Every temperature column is a number or text that
 * Room stores as it is, so there is nothing to convert.
 */
class Temperatures
